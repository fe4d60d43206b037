/*
 * Downloads one task's URL into a temporary file beside the save path, resuming from that file's
 * length when it already exists, and then renames it into place. run reports the start and issues
 * an asynchronous OkHttp call. The response callback streams the body into the file while a Timer
 * calls task.updateProgress at a fixed rate. A finish or failure cancels the timer, takes the task
 * off DownloadCPU's active set, and notifies task.listener and every non-null entry of
 * task.listeners. A pause notifies them the same way.
 */
package com.fz.lib.trans.download2;

import com.fz.lib.trans.client.ClientManager;
import com.fz.lib.trans.data.download2.DownloadTask;
import com.fz.lib.trans.data.download2.IDownloadListener2;
import com.fz.lib.trans.utils.FZTransLog;
import com.fz.lib.trans.utils.FZTransUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class Porter implements Runnable {
    private DownloadTask task;
    private File tempFile;
    private Timer timer;
    private TimerTask timerTask;

    public Porter(DownloadTask task) {
        this.task = task;
        // The length of this file on disk is the resume offset used in run.
        tempFile = new File(task.savePath + "_temp");
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                task.updateProgress();
            }
        };
    }

    /**
     * 完成任务
     */
    private void finishTask() {
        task.updateProgress();
        DownloadCPU.getInstance().removeActiveTask(task);
        IDownloadListener2 listener = task.listener;

        if (listener != null) {
            listener.onSuccess(task.savePath);
        }

        if (task.listeners != null ) {
            for (IDownloadListener2 listener2 : task.listeners) {
                if (listener2 != null) {
                    listener2.onSuccess(task.savePath);
                }
            }
        }

        // Clearing the field after cancelling lets whichever of onResponse, finishTask or failTask
        // runs later skip the timer.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 任务失败
     */
    private void failTask(String errorMsg) {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        DownloadCPU.getInstance().removeActiveTask(task);
        IDownloadListener2 listener = task.listener;
        if (listener != null) {
            listener.onError(errorMsg);
        }

        if (task.listeners != null) {
            for (IDownloadListener2 listener2 : task.listeners) {
                if (listener2 != null) {
                    listener2.onError(errorMsg);
                }
            }
        }
    }

    /**
     * 通知开始
     */
    private void notifyStart() {
        IDownloadListener2 listener = task.listener;
        if (listener != null) {
            listener.onStart();
        }

        if (task.listeners != null)
            for (IDownloadListener2 listener2 : task.listeners) {
                if (listener2 != null) {
                    listener2.onStart();
                }
            }
    }

    /**
     * 任务暂停
     */
    private void pauseTask() {
        task.updateProgress();
        IDownloadListener2 listener = task.listener;
        if (listener != null) {
            listener.onPause();
        }

        if (task.listeners != null) {
            for (IDownloadListener2 listener2 : task.listeners) {
                if (listener2 != null) {
                    listener2.onPause();
                }
            }
        }
    }

    /**
     * 重命名临时文件为目标文件
     */
    private void renameTempFile() {
        // The task counts as finished only once the rename succeeds; a failed rename is reported
        // through failTask instead.
        if (FZTransUtils.renameFile(tempFile.toString(), task.savePath)) {
            finishTask();
        } else {
            failTask("文件重命名时发生错误:" + task.savePath);
        }
    }



    @Override
    public void run() {
        notifyStart();
        Request.Builder builder = new Request.Builder();
        builder.url(task.url);
        // A leftover temp file asks the server only for the rest: with 4000 bytes on disk the
        // header is bytes=4000-.
        if (tempFile.exists()) {
            builder.header("RANGE", "bytes=" + tempFile.length() + "-");
            FZTransLog.debugTag("LibTrans", "任务:" + task.getTaskId() + " 开启断点续传，开始位置 == " + tempFile.length());
        }

        // enqueue returns at once, so run frees its pool thread and the callback below runs on an
        // OkHttp thread.
        ClientManager.createDefaultClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failTask("request请求错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                RandomAccessFile raf = null;

                try {
                    // An error status (such as 404) fails the task. A length of -1 means the server
                    // sent no size; that fails the task unless task.cancelled is set.
                    if (response.isSuccessful() && response.body() != null && response.body().byteStream() != null && (task.cancelled || response.body().contentLength() != -1)) {
                        is = response.body().byteStream();
                        final File tempFileDir = tempFile.getParentFile();
                        if (!tempFileDir.exists()) {
                            tempFileDir.mkdirs();
                        }

                        if (!tempFile.exists()) {
                            tempFile.createNewFile();
                        }

                        raf = new RandomAccessFile(tempFile, "rw");
                        // Any status other than 206 means the server sent the whole file rather
                        // than the requested range, so the partial data is discarded and the seek
                        // below lands at 0.
                        if (response.code() != 206) {
                            raf.setLength(0);
                        }
                        raf.seek(tempFile.length());

                        // For a resumed file contentLength covers only the remaining bytes, so the
                        // total adds what is on disk. With 4000 bytes kept and 6000 sent,
                        // totalSize is 10000 and 4000 count as downloaded already.
                        if (tempFile.length() != 0) {
                            //需要累加大小
                            task.totalSize = response.body().contentLength() + tempFile.length();
                            task.addDownloadedBytes(tempFile.length());
                            task.updateProgress();
                        } else {
                            task.totalSize = response.body().contentLength();
                        }

                        if (null != task.listener) {
                            task.listener.onBytesRead(task.totalSize);
                        }

                        FZTransLog.debugTag("LibTrans", "任务:" + task.getTaskId()+ "网络请求完毕，开启下载...");
                        // A non-positive task.maxPercent throws here, and the catch below turns
                        // that into failTask with the file read/write message. Otherwise the first
                        // progress update fires after 100 ms, then every task.maxPercent
                        // milliseconds.
                        if (task.maxPercent <= 0) {
                            throw new IllegalArgumentException("task.interval必须大于0");
                        } else {
                            timer.schedule(timerTask, 100, task.maxPercent);
                        }

                        byte[] buffer = new byte[1024];
                        int byteCount = -1;

                        // Each chunk is written before it is counted. The loop also stops once
                        // task.started becomes true, which is then reported as a pause and leaves
                        // the temp file for the next run to resume from.
                        while((byteCount = is.read(buffer)) !=-1 && !task.started) {
                            raf.write(buffer, 0, byteCount);
                            task.addDownloadedBytes(byteCount);
                        }

                        if (null != timer) {
                            timer.cancel();
                            timer = null;
                        }
                        // pauseTask does not touch DownloadCPU, so this is where a paused task
                        // gives up its active slot. The later removal in finishTask finds nothing
                        // left to remove.
                        DownloadCPU.getInstance().removeActiveTask(task);

                        if (task.started) {
                            pauseTask();
                        } else {
                            renameTempFile();
                        }
                    } else {
                        failTask("request获取文件大小时发生错误");
                    }
                } catch (Exception e) {
                    FZTransLog.errorTag("LibTrans", e.toString());
                    failTask("本地文件读写错误:" + task.savePath);
                }

                // Closing runs after every path through the block above, and errors while closing
                // are swallowed.
                try {
                    FZTransUtils.closeQuietly(is);
                    FZTransUtils.closeQuietly(raf);
                    response.close();
                } catch (Exception e) {
                }
            }
        });
    }

}
