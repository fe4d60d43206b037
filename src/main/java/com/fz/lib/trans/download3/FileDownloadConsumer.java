/*
 * Runs one download: it checks the url and save path, fetches with the shared OkHttp client,
 * streams the body into the temp file with whole-percent progress, then renames the file into
 * place. Every failure is reduced to one DownloadErrorReason plus an optional detail. After a
 * failure the temp file is deleted and the listener hears onError and then onFinished(false). The
 * consumer unregisters itself from FZFileDownloader before any final callback.
 */
package com.fz.lib.trans.download3;

import android.text.TextUtils;

import com.fz.lib.trans.data.DownloadErrorReason;
import com.fz.lib.trans.utils.FZTransLog;
import com.fz.lib.trans.utils.FZTransUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 执行一个FileDownloadTask: 下载到 savePath + ".tmp", 完成后重命名为 savePath.
 * 回调在下载线程上执行; 每次回调时读取任务当前的监听(重复任务会把监听转过来).
 */
class FileDownloadConsumer implements DownloadConsumer {
    final FileDownloadTask task;

    FileDownloadConsumer(FileDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        DownloadListener listener = task.getListener();
        if (listener != null) {
            listener.onStart();
        }
        // Writing to a separate path and renaming at the end keeps a partial download from
        // appearing under savePath.
        String tempPath = task.savePath + ".tmp";
        DownloadErrorReason error = null;
        String detail = "";
        // HttpUrl.parse returns null for anything it can't read, including schemes other than http
        // and https. Both cases end as ErrorDownloadUrl with the raw url as detail, which is
        // "null" for a null url.
        HttpUrl url = task.url == null ? null : HttpUrl.parse(task.url);
        if (url == null) {
            error = DownloadErrorReason.ErrorDownloadUrl;
            detail = String.valueOf(task.url);
        } else if (TextUtils.isEmpty(task.savePath)) {
            error = DownloadErrorReason.ErrorSavePath;
        } else {
            // try-with-resources closes the response and its body on every path, including after
            // save returns.
            try (Response response = OkHttpHelper.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful()) {
                    error = DownloadErrorReason.ResponseFailed;
                    // For example, a 404 reply gives the detail "HTTP 404".
                    detail = "HTTP " + response.code();
                } else if (body == null) {
                    error = DownloadErrorReason.BodyIsNull;
                } else {
                    error = save(body, tempPath);
                }
            } catch (IOException e) {
                error = DownloadErrorReason.IOException;
                detail = e.getMessage();
            }
        }
        // The rename runs only after a clean save. If it fails, it is reported like any other
        // error and the temp file is removed.
        if (error == null && !FZTransUtils.renameFile(tempPath, task.savePath)) {
            error = DownloadErrorReason.RenameError;
        }
        // Unregistered before the final callbacks, so inside onFinished the task is no longer
        // listed as running.
        FZFileDownloader.getInstance().removeConsumer(this);
        // Read again, because a duplicate start may have moved a new listener onto this task
        // during the download.
        listener = task.getListener();
        if (error != null) {
            FZTransLog.errorTag("LibTrans", "下载失败 " + task.url + " : " + error + " " + detail);
            FZTransUtils.deleteFile(tempPath);
            if (listener != null) {
                // For example, ResponseFailed with detail "HTTP 404" reports its suggest text
                // followed by " (HTTP 404)". An empty detail adds nothing.
                listener.onError(error.suggest + (TextUtils.isEmpty(detail) ? "" : " (" + detail + ")"));
                listener.onFinished(false, null);
            }
        } else if (listener != null) {
            // On success the order is onRenamed, onCompleted, then onFinished(true, savePath).
            listener.onRenamed(tempPath, task.savePath);
            listener.onCompleted(task.savePath);
            listener.onFinished(true, task.savePath);
        }
    }

    /**
     * 写入临时文件, 每满1%报告一次进度; 返回null表示成功
     */
    private DownloadErrorReason save(ResponseBody body, String tempPath) {
        // OkHttp gives -1 when the server sends no length.
        long length = body.contentLength();
        DownloadListener listener = task.getListener();
        if (listener != null) {
            listener.onContentLength(length);
        }
        File temp = new File(tempPath);
        File dir = temp.getParentFile();
        // mkdirs runs only when the folder is missing; if it can't create the folder, nothing is
        // downloaded to disk.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return DownloadErrorReason.FileCraeteException;
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            // Reads in 8 KiB chunks until the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // With an unknown or zero length, progress stays 0, so onProgress fires once with
                // 0 and never again. With a length of 1,000,000, the first chunk gives 0.8192 and
                // reports 0 because lastPercent starts at -1. The second chunk brings done to
                // 16,384, progress to 1.6384 and its int part to 1, so it reports again. Each
                // whole percent is reported at most once.
                float progress = length > 0 ? done * 100f / length : 0;
                listener = task.getListener();
                if (listener != null && (int) progress != lastPercent) {
                    lastPercent = (int) progress;
                    listener.onProgress(progress, (int) done);
                }
            }
        } catch (IOException e) {
            // This also covers read failures from the network, since both streams share this try.
            return DownloadErrorReason.FileException;
        }
        return null;
    }
}
