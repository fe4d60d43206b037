/*
 * Groups two static notification methods for download outcomes: one takes a success flag and a
 * path, the other an error code and a message.
 */
package com.fz.lib.trans.download3;

public final class DownloadCallbacks {
    public static void notifyResult(DownloadListener listener, boolean success, String path) {}
    public static void notifyFailure(DownloadListener listener, String code, String msg) {}
}
