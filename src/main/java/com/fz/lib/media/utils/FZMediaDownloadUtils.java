/*
 * Checks on a background thread whether a media URL can be fetched, and reports the result through
 * a listener. Empty URLs fail at once. URLs starting with "file" succeed without any access. Other
 * URLs are opened with HttpURLConnection, and their whole body is read and thrown away: success is
 * reported only after the stream ends, and failure on any exception. A null listener is skipped,
 * and callbacks run on the worker thread, not the caller's.
 */
package com.fz.lib.media.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 判断视频是否存在
 */

public class FZMediaDownloadUtils {

    private static FZMediaDownloadUtils instance;

    public static FZMediaDownloadUtils getInstance() {
        if (null == instance) {
            instance = new FZMediaDownloadUtils();
        }
        return instance;
    }

    private FZMediaDownloadUtils() {

    }

    /**
     * Returns at once; the result arrives later through the listener.
     */
    public void download(final String url, final MediaDownloadListener downloadListener) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (TextUtils.isEmpty(url)) {
                    if (null != downloadListener) {
                        downloadListener.onFailure();
                    }
                    return;
                }

                // Any URL with this prefix counts as present, and the file itself is not checked.
                if (url.startsWith("file")) {
                    if (null != downloadListener) {
                        downloadListener.onSuccess();
                    }
                } else {
                    InputStream is = null;
                    try {
                        //建立一个新的连接
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        //连接
                        connection.connect();

                        is = connection.getInputStream();
                        // Reads in 1 KB chunks until end of stream, so a broken transfer surfaces
                        // as an exception and becomes onFailure.
                        byte[] buf = new byte[1024];
                        while (is.read(buf) != -1) {
                        }

                        if (null != downloadListener) {
                            downloadListener.onSuccess();
                        }

                    } catch (Exception e) {
                        if (null != downloadListener) {
                            downloadListener.onFailure();
                        }
                    } finally {
                        // Errors while closing are swallowed, so they cannot change an outcome
                        // that was already reported.
                        try {
                            if (null != is) {
                                is.close();
                            }
                        } catch (IOException e) {

                        }
                    }
                }

            }
        }.start();
    }

    public interface MediaDownloadListener {
        void onSuccess();

        void onFailure();
    }

}
