/*
 * A download request built by its Builder and identified by an MD5 of url plus savePath, so two
 * tasks with the same pair share one id. start announces onWaiting and hands the task to
 * FZFileDownloader, whose consumer later reads url, savePath and the listener directly. The
 * listener stays settable so a duplicate task's listener can be moved onto this one.
 */
package com.fz.lib.trans.download3;

import com.fz.lib.trans.utils.MD5Utils;

import java.security.NoSuchAlgorithmException;

/**
 * 文件下载任务, 由 FZFileDownloader.createTaskBuilder() 创建; 同一url和保存路径得到同一任务id
 */
public class FileDownloadTask {
    final String url;
    final String savePath;
    private final String taskId;
    private DownloadListener listener;
    private Object tag;

    private FileDownloadTask(Builder builder) {
        this.url = builder.url;
        this.savePath = builder.savePath;
        this.listener = builder.listener;
        String id;
        try {
            // For example, url "u" and path "p" hash the text "up"; a null url or path joins as
            // "null".
            id = MD5Utils.md5(url + savePath);
        } catch (NoSuchAlgorithmException e) {
            // Falls back to the joined text so the task always has an id.
            id = url + savePath;
        }
        this.taskId = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 进入等待队列; 与正在下载的同id任务重复时, 监听转给那个任务
     */
    public void start() {
        if (listener != null) {
            // Called before queueing, so onWaiting always comes before the consumer's onStart.
            listener.onWaiting();
        }
        FZFileDownloader.getInstance().createConsumer(this);
    }

    public static class Builder {
        private String url;
        private String savePath;
        private DownloadListener listener;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public FileDownloadTask build() {
            return new FileDownloadTask(this);
        }
    }
}
