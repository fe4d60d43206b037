package com.fz.lib.trans.data.download2;

/**
 * 下载监听
 */
public interface IDownloadListener2 {

    /**
     * 进入等待队列
     */
    default void onWaiting() {}

    /**
     * 下载失败
     * @param msg
     */
    void onError(String msg);

    /**
     * 读取到的字节数
     * @param bytes
     */
    void onBytesRead(long bytes);

    /**
     * 下载开始
     */
    void onStart();

    /**
     * 下载进度
     * @param progress 实际进度
     * @param percent 从0到100
     */
    void onProgress(float progress, int percent);

    /**
     * 下载暂停
     */
    void onPause();

    /**
     * 下载取消
     */
    void onCancel();

    /**
     * 下载成功
     */
    void onSuccess(String downloadPath);
}
