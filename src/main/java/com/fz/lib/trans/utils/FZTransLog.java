/*
 * Thin wrappers over android.util.Log that drop every message unless FZTransSDK reports logging as
 * enabled. debug() always uses the LibTrans tag, while the other methods take the tag from the
 * caller.
 */
package com.fz.lib.trans.utils;

import android.util.Log;

import com.fz.lib.trans.FZTransSDK;

public class FZTransLog {

    public static void debug(String message) {
        // The enabled flag is read on each call, so switching it takes effect for the next
        // message.
        if (FZTransSDK.getInstance().isEnabled()) {
            Log.d("LibTrans", message);
        }
    }

    public static void debugTag(String tag, String message) {
        if (FZTransSDK.getInstance().isEnabled()) {
            Log.d(tag, message);
        }
    }

    public static void errorTag(String tag, String message) {
        if (FZTransSDK.getInstance().isEnabled()) {
            Log.e(tag, message);
        }
    }

    public static void warnTag(String tag, String message) {
        if (FZTransSDK.getInstance().isEnabled()) {
            Log.w(tag, message);
        }
    }
}
