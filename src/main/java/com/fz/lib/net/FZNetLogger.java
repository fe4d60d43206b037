/*
 * A static gate over FZLogger: each method forwards tag and message at its own level only while
 * enabled is true.
 */
package com.fz.lib.net;

import com.fz.lib.logger.FZLogger;

public class FZNetLogger {

    /**
     * Starts false, so every log method does nothing until code elsewhere sets it true.
     */
    public static boolean enabled = false;

    public static void logVerbose(String tag, String msg) {
        if (enabled) {
            FZLogger.verbose(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            FZLogger.info(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (enabled) {
            FZLogger.debug(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (enabled) {
            FZLogger.error(tag, msg);
        }
    }
}
