package com.fz.lib.trans.download3;

/**
 * 下载执行者, 由FZFileDownloader按任务id登记并在线程池中执行
 */
public interface DownloadConsumer extends Runnable {
}
