/*
 * Creates download and upload task objects through one shared manager. The two download factories
 * always return a task object. A bad address string, or a task that fails its own validity check,
 * is reported once through the listener's onError and replaced by an InvalidDownloadTask whose
 * start does nothing, so callers never get null. The upload factory only packs the three
 * credentials into an info object and wraps that in a new upload task.
 */
package com.fz.lib.trans;

import com.fz.lib.trans.data.download2.DownloadTask;
import com.fz.lib.trans.data.download2.IDownloadListener2;
import com.fz.lib.trans.data.download2.InvalidDownloadTask;
import com.fz.lib.trans.upload.QiNiuUploadInfo;
import com.fz.lib.trans.upload.QiNiuUploadTask;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class FZTransManager {

    private static FZTransManager instance;
    private FZTransManager(){
        new ArrayList<>();
    }

    /**
     * Creates the single manager on the first call; later calls return the same object.
     */
    public static FZTransManager getInstance(){
        if (instance == null){
            synchronized (FZTransManager.class){
                instance = new FZTransManager();
            }
        }
        return instance;
    }

    /**
     * 构建一个下载任务。
     * 能创建成功不代表一定下载成功，后面的错误需要监听
     * @param downloadUrl 下载地址
     * @param savePath 保存地址
     * @param listener 下载监听
     * @return
     */
    @Deprecated
    public DownloadTask createDownloadTask(String downloadUrl, String savePath, IDownloadListener2 listener) {
        DownloadTask downloadTask = null;
        try {
            URL url = new URL(downloadUrl);
            // Parsing succeeded, so validation and listener wiring are left to the URL overload.
            downloadTask = createDownloadTaskForUrl(url, savePath, listener);
        } catch (MalformedURLException e) {
            if (listener != null) {
                listener.onError("任务创建失败，请检查下载地址是否正确");
            }
            // The replacement task has a null URL and no listener attached, so the onError call
            // above is the only notice the caller gets.
            downloadTask =  new InvalidDownloadTask(null, savePath);
        }
        return downloadTask;
    }

    /**
     * 构建一个下载任务。
     * 能创建成功不代表一定下载成功，后面的错误需要监听。
     * @param url 下载地址
     * @param savePath 保存地址
     * @param listener 下载监听
     * @return
     */
    @Deprecated
    public DownloadTask createDownloadTaskForUrl(URL url, String savePath, IDownloadListener2 listener){
        DownloadTask downloadTask;
        downloadTask = new DownloadTask(url, savePath);
        // The listener is attached before the validity check; when the check fails it is not
        // carried over to the replacement task.
        downloadTask.listener = listener;
        // Validity means a non-null URL with non-empty text and a non-empty save path.
        if (!downloadTask.isValid()) {
            if (listener != null) {
                listener.onError("任务创建失败，请检查下载地址和文件地址是否正确");
            }
            downloadTask = new InvalidDownloadTask(url, savePath);
        }
        return downloadTask;
    }

    /**
     * 构建一个七牛上传任务
     * @param accessKey
     * @param secretKey
     * @param bucket
     * @return
     */
    public QiNiuUploadTask<String> createUploadTask(String accessKey, String secretKey, String bucket){
        QiNiuUploadInfo uploadInfo = new QiNiuUploadInfo(accessKey, secretKey, bucket);
        QiNiuUploadTask<String> qiNiuUploadTask = new QiNiuUploadTask<String>(uploadInfo);
        return qiNiuUploadTask;
    }
}
