/*
 * A debug logging gate: messages reach logcat under the tag weblib only while FZWebSDK.debug is
 * true.
 */
package com.fz.lib.web.utils;

import com.fz.lib.web.FZWebSDK;

public class Log {
    public static void debug(String msg) {
        if (FZWebSDK.debug) {
            android.util.Log.d("weblib", msg);
        }
    }
}
