/*
 * Represents a download that failed validation. Its start only logs and never queues, and every
 * such task reports the same fixed id, InvalidTask.
 */
package com.fz.lib.trans.data.download2;

import com.fz.lib.trans.utils.FZTransLog;

import java.net.URL;

public class InvalidDownloadTask extends DownloadTask{
    public InvalidDownloadTask(URL url, String savePath) {
        super(url, savePath);
    }

    @Override
    public void start() {
        FZTransLog.debug("无效下载任务，start失败");
    }

    @Override
    public String getTaskId() {
        return "InvalidTask";
    }
}
