/*
 * Keyboard and click helpers reached through FZUtils; isFastDoubleClick keeps its timing in one
 * static field.
 */
package com.fz.lib.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class FZViewUtils {

    /**
     * Time of the last isFastDoubleClick call in milliseconds, starting at 0.
     */
    private static long lastClickTime;

    /**
     * 隐藏虚拟键盘
     *
     * @param v 当前窗口中的 View
     */
    static void hideSoftInput(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 验证是否快速双击
     *
     * @return 距上次调用不足 500 毫秒时返回 true
     */
    static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // Calls at 1000 and 1300 ms give a gap of 300 and return true. The first call measures
        // from 0 and returns false, and a clock that moves backwards gives a negative gap and
        // false.
        long timeD = currentTime - lastClickTime;
        lastClickTime = currentTime;
        return 0 < timeD && timeD < 500;
    }
}
