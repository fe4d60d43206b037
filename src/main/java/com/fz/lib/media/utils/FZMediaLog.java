/*
 * Thin wrappers over Android's Log that print debug, error and info messages only while FZMediaSDK
 * reports debug mode. Any exception from the check or the log call is swallowed, so logging never
 * throws to the caller.
 */
package com.fz.lib.media.utils;

import android.util.Log;

import com.fz.lib.media.FZMediaSDK;

public class FZMediaLog {

    public static void debug(String tag, String msg) {
        try {
            if (FZMediaSDK.isDebug()) {
                Log.d(tag, msg);
            }
        } catch (Exception e) {

        }
    }

    public static void error(String tag, String msg) {
        try {
            if (FZMediaSDK.isDebug()) {
                Log.e(tag, msg);
            }
        } catch (Exception e) {

        }
    }

    public static void info(String tag, String msg) {
        try {
            if (FZMediaSDK.isDebug()) {
                Log.i(tag, msg);
            }
        } catch (Exception e) {

        }
    }
}
