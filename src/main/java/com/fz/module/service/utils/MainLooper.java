/*
 * Runs work on the Android main thread, and runs it at once when the caller is already on that
 * thread.
 */
package com.fz.module.service.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行任务
 */
public final class MainLooper {
    /**
     * Created when the class loads. Because it is bound to the main looper, posts made from any
     * thread run on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainLooper() {
    }

    /**
     * 已在主线程时立即执行，否则投递到主线程
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
