/*
 * Static front for FZLogger that also acts as the HTTP log interceptor's logger. The level methods
 * pass straight through, appending "" so that a null message is logged as the text "null".
 * initLogan builds the logger's options, including the log directory and whether encryption is on.
 */
package com.prilavex.genius.common.utils;

import android.content.Context;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.logger.LogOptions;
import com.fz.lib.utils.FZUtils;
import com.prilavex.genius.common.constants.FZAppConstants;
import com.prilavex.genius.data.source.HttpLogInterceptor;

import java.io.File;

public class FZLog implements HttpLogInterceptor.Logger {
    public static void logInfo(String tag, String msg) {
        FZLogger.info(tag, msg + "");
    }

    public static void logDebug(String msg) {
        FZLogger.debug(msg);
    }

    public static void d(String tag, String msg) {
        FZLogger.debug(tag, msg + "");
    }

    public static void e(String msg) {
        FZLogger.error(msg + "");
    }

    public static void logError(String tag, String msg) {
        FZLogger.error(tag, msg + "");
    }

    public static void logFlush(String path) {
        FZLogger.flush(path);
    }

    public static void logWarn(String tag, String msg) {
        FZLogger.warn(tag, msg + "");
    }

    public static void initLogan(Context context, boolean flag) {
        String secret = "0123456789012345";

        // getExternalFilesDir returns null when shared storage is unavailable; the path then falls
        // back to the shared "other" directory.
        File f = context.getExternalFilesDir(null);
        String path;
        if (f != null) {
            path = f.getAbsolutePath() + File.separator + "logan_v1";
        } else {
            path = FZAppConstants.otherDirPath + File.separator + "logan_v1";
        }

        LogOptions.Builder builder = new LogOptions.Builder();
        // flag decides whether the logs are encrypted.
        builder.setEncrypt(flag);
        builder.setDebuggable(false);
        builder.setTag("qpy");
        builder.setMaxFileSize(0);
        builder.setName(context.getFilesDir().getAbsolutePath());
        builder.setSecret(path);
        builder.setKey(secret.getBytes());
        builder.setIv(secret.getBytes());

        FZLogger.init(builder.build());
    }

    public static void logJson(String tag, String msg) {
    }

    @Override
    public void log(String tag, String content) {
        // Empty or null content is dropped. Content that starts with "{" is treated as JSON and
        // routed to logJson, and anything else is logged at warn level.
        if (!FZUtils.isStringEmpty(content)) {
            if (content.startsWith("{")) {
                logJson(tag, content);
            } else {
                logWarn(tag, content);
            }
        }
    }
}
