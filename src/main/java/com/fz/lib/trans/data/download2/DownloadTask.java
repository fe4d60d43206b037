/*
 * Holds the state of one download: its fixed source URL and save path, byte counters, progress
 * figures, flags and listeners. The constructor derives a task id from the URL and path. Calling
 * start hands the task to the shared DownloadCPU queue. addDownloadedBytes and updateProgress
 * change the counters and send the figures to the main listener and to each extra listener.
 */
package com.fz.lib.trans.data.download2;

import android.text.TextUtils;

import com.fz.lib.trans.download2.DownloadCPU;
import com.fz.lib.trans.utils.MD5Utils;

import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;

public class DownloadTask {

    /**
     * 下载地址
     */
    public final URL url;
    /**
     * 保存文件名
     */
    public final String savePath;
    /**
     * 最大百分比。默认100。
     */
    public long maxPercent = 100;
    /**
     * 总共大小
     */
    public long totalSize;
    /**
     * 已下载的大小
     */
    public long downloadedSize;
    /**
     * 当前进度
     */
    public float progress;
    /**
     * 当前百分比
     */
    public int percent;


    /**
     * Adds to the running total with no bounds check; progress is not recomputed until
     * updateProgress runs.
     */
    public void addDownloadedBytes(long bytes){
        this.downloadedSize += bytes;
    }

    /**
     * 下载监听
     */
    public IDownloadListener2 listener;

    /**
     * 其他监听
     */
    public List<IDownloadListener2> listeners;

    /**
     * 是否已开启
     */
    public boolean started = false;

    /**
     * 是否已取消
     */
    public boolean cancelled = false;

    /**
     * 任务id
     */
    private String taskId;

    public void addListener(IDownloadListener2 downloadListener){
        // The list of extra listeners is created on first use, so it stays null until a listener
        // is added.
        if (listeners == null){
            listeners = new LinkedList<>();
        }
        // Null listeners and listeners already in the list, compared with equals, are ignored.
        if (downloadListener != null && !listeners.contains(downloadListener)){
            listeners.add(downloadListener);
        }
    }

    public String getTaskId() {
        return taskId;
    }

    public DownloadTask(URL url, String savePath) {
        this.url = url;
        this.savePath = savePath;
        String id = null;
        try {
            // String concatenation turns a null URL into the text "null" followed by the path, so
            // invalid tasks still get a hash.
            id = MD5Utils.md5(url + savePath);
        } catch (NoSuchAlgorithmException e) {
            // Falls back to whole seconds since the epoch, so two tasks created in the same second
            // would get the same id.
            id = System.currentTimeMillis() / 1000 + "";
        }
        this.taskId = id;
    }

    /**
     * 校验任务是否合法
     * @return
     */
    public boolean isValid(){
        // TextUtils.isEmpty counts null as empty, so a null save path or "" fails the check.
        return (url != null && !TextUtils.isEmpty(url.toString())
         && !TextUtils.isEmpty(savePath));
    }

    /**
     * 开始下载
     */
    public void start() {
        // Clears the started flag before queueing the task.
        started = false;
        DownloadCPU.getInstance().enqueueTask(this);
    }

    /**
     * 更新百分比
     */
    public void updateProgress() {
        // When the size is unknown, progress is set to 100 while percent keeps its previous value.
        if (totalSize == 0) {
            this.progress = 100;
        } else {
            // For example, 50 of 200 bytes gives a ratio of 0.25, so progress is 25.0 and percent
            // is 25.
            this.progress = Math.min(downloadedSize * 1.0f / totalSize * 1.0f, 100) * 100;
            this.percent = (int) this.progress;
        }
        if (listener != null) {
            listener.onProgress(this.progress, this.percent);
        }
        if (listeners != null){
            for (IDownloadListener2 downloadListener : listeners) {
                if (downloadListener != null){
                    downloadListener.onProgress(this.progress, this.percent);
                }
            }
        }
    }
}
