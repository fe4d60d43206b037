/*
 * Lazily created singleton that backs BaseSchedulerProvider with the Android main-thread scheduler
 * and RxJava's shared io pool.
 */
package com.fz.module.common.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider implements BaseSchedulerProvider {

    private static SchedulerProvider instance;

    private SchedulerProvider() {

    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static SchedulerProvider getInstance() {
        if (instance == null) {
            instance = new SchedulerProvider();
        }
        return instance;
    }

    @Override
    public Scheduler mainThread() {
        // Use for observing results on the UI thread.
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler io() {
        // The io pool is the one shared by the whole process, not a pool per provider.
        return Schedulers.io();
    }
}
