/*
 * Writes the active uploader's name to the LibTrans debug log, only when SDK logging is enabled.
 */
package com.fz.lib.trans.upload;

import com.fz.lib.trans.utils.FZTransLog;

/**
 * Description: 提供统一形式，日志
 */

public final class UploaderLogger {

    public static void logUploaderName(IUploadListener listener, String name) {
        FZTransLog.debugTag("LibTrans", "当前使用的上传者是:" + name);
    }
}
