package com.fz.lib.trans.download3;

/**
 * 下载 Listener
 */
public interface DownloadListener {
    // 进入等待队列
    void onWaiting();
    // 队列中开始执行
    void onStart();
    // 获取ContentLength
    void onContentLength(long contentLength);
    // 下载进度
    void onProgress(float progress, int downloadedBytes);
    /**
     * @param completed true表示正常完成, false表示未完成
     * @param path 目标文件或临时文件路径, 可能为null
     */
    default void onFinished(boolean completed, String path) {}
    // 任务被取消
    void onCancel();

    /**
     * Deprecated; onFinished also reports completion, along with whether the task finished
     * normally.
     */
    @Deprecated
    void onCompleted(String path);

    default void onRenamed(String oldPath, String newPath) {}

    void onError(String path);



}
