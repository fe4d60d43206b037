/*
 * Uploads through Tencent COS while reporting through the Qiniu-style IUploadListener. The server
 * lookup runs on an io thread, but its result, the cancellation and lifecycle checks, the task
 * setup and every listener call happen on the main thread. SDK progress and result callbacks are
 * posted to the main looper through handler. listener must be set before start, because every path
 * except the lookup error path calls it without a null check.
 */
package com.fz.lib.trans.upload;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.fz.lib.trans.FZTransSDK;
import com.fz.lib.trans.data.QCloudServer;
import com.fz.lib.trans.utils.FZTransLog;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.InitMultipleUploadListener;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Uploads uploadInfo.data to Tencent COS in two steps: start fetches the server settings, then upload
 * builds and runs the transfer task.
 */
public class QCloudUploader<T> extends AbsUploader<T> {
    /**
     * Assigned in start's success callback; upload reads the bucket, host and credentials from it,
     * so upload is called only after this assignment.
     */
    private QCloudServer server;
    private CosXmlService cosService;
    private TransferManager transferManager;
    private COSXMLUploadTask uploadTask;
    /**
     * Last percentage sent to the listener; because it starts at 0, an initial 0% is never
     * reported.
     */
    private int progress;
    /**
     * Shared with QCloudResultListener so that progress, success and failure all reach the
     * listener on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public QCloudUploader(QiNiuUploadInfo<T> info) {
        this.uploadInfo = info;
    }

    private void upload() {
        TransferConfig transferConfig = new TransferConfig.Builder()
                .build();
        transferManager = new TransferManager(cosService, transferConfig);
        String bucket = server.bucket;
        // The host and the key are joined with nothing in between: host "a/" and key "b.mp4" give
        // "a/b.mp4".
        String cosPath = String.format("%s%s", server.host, uploadInfo.key);
        PutObjectRequest putObjectRequest;
        // A String is treated as a local file path, a File as its absolute path and a byte[] as
        // in-memory content; any other type is reported through onFailure, and the method returns
        // before any transfer exists.
        if (uploadInfo.data instanceof String) {
            putObjectRequest = new PutObjectRequest(bucket, cosPath, (String) uploadInfo.data);
        } else if (uploadInfo.data instanceof File) {
            putObjectRequest = new PutObjectRequest(bucket, cosPath, ((File) uploadInfo.data).getAbsolutePath());
        } else if (uploadInfo.data instanceof byte[]) {
            putObjectRequest = new PutObjectRequest(bucket, cosPath, (byte[]) uploadInfo.data);
        } else {
            String errMsg = "不支持的文件类型:" + uploadInfo.data.getClass();
            ResponseInfo responseInfo = ResponseInfo.fileError(new Exception(errMsg));
            responseInfo.message = errMsg;
            listener.onFailure(responseInfo);
            return;
        }
        // If building the session credentials throws IllegalArgumentException, it is reported
        // through onFailure, and no transfer task is created.
        try {
            putObjectRequest.setCredential(new SessionQCloudCredentials(server.secretId,
                    server.secretKey, server.sessionToken, server.expireTime));
        } catch (IllegalArgumentException e) {
            ResponseInfo responseInfo = ResponseInfo.fileError(e);
            responseInfo.message = e.getMessage();
            listener.onFailure(responseInfo);
            return;
        }
        uploadTask = transferManager.upload(putObjectRequest, null);
        // onStart is called after the transfer task exists and before its progress and result
        // callbacks are attached.
        listener.onStart();
        // 设置初始化分块上传回调
        uploadTask.setInitMultipleUploadListener(new InitMultipleUploadListener() {
            @Override
            public void onSuccess(InitiateMultipartUpload initiateMultipartUpload) {
                String uploadId = initiateMultipartUpload.uploadId;
            }
        });


        // SDK progress arrives off the main thread and is posted to the handler before any field
        // or listener is touched.
        uploadTask.setCosXmlProgressListener((long complete, long target) -> handler.post(new Runnable() {
            @Override
            public void run() {
                int progress = 0;

                if (target != 0) {
                    // Computed in float and capped at 100, and a target of 0 gives 0; for example,
                    // 512 of 2048 bytes gives 25.
                    progress = Math.min(100, (int) (complete * 100f / target));
                }
                // Only a change in the integer percent is forwarded, so many byte-level callbacks
                // within one percent produce a single onProgress.
                if (progress != QCloudUploader.this.progress) {
                    QCloudUploader.this.progress = progress;
                    listener.onProgress(progress);
                }
            }
        }));

        // The final outcome goes through QCloudResultListener, which reports cosPath as the key.
        uploadTask.setCosXmlResultListener(new QCloudResultListener(this, cosPath));


        // 设置任务状态回调
        uploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                TransferState result = TransferState.COMPLETED;
            }
        });
    }

    @Override
    public void start() {
        // Sent before the server lookup, so the listener gets the uploader name even when the
        // lookup fails.
        listener.onUploaderName(getUploaderName());
        // The lookup runs on the io scheduler, and its result is delivered on the main thread.
        FZTransSDK.getInstance().qCloudProvider.getQCloudServer(uploadInfo.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<QCloudServer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(QCloudServer s) {
                        // A destroyed lifecycle owner or a set cancelled flag ends the task with
                        // only a log warning; the listener gets neither success nor failure.
                        if (lifecycleOwner != null && Lifecycle.State.DESTROYED == lifecycleOwner.getLifecycle().getCurrentState()) {
                            FZTransLog.warnTag(tag, "task end, lifecycleOwner is destroyed");
                            return;
                        }
                        if (cancelled) {
                            FZTransLog.warnTag(tag, "#start#错误:下载任务已经被取消");
                            return;
                        }
                        server = s;
                        CosXmlServiceConfig.Builder builder = new CosXmlServiceConfig.Builder()
                                .isHttps(server.https);
                        // The region is set only when the server supplies one.
                        if (server.region != null) {
                            builder.setRegion(server.region);
                        }
                        CosXmlServiceConfig serviceConfig = builder.builder();
                        cosService = new CosXmlService(FZTransSDK.getInstance().getApplication(), serviceConfig);
                        upload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        String desc = String.format("#startUpload#get CosXmlService error:%s", e.getMessage());
                        FZTransLog.warnTag(tag, desc);
                        // This is the only path that tolerates a missing listener; the message is
                        // "#startUpload#get CosXmlService error:" followed by the cause's message.
                        if (listener != null) {
                            ResponseInfo responseInfo = ResponseInfo.fileError(new Exception(e));
                            responseInfo.message = desc;
                            listener.onFailure(responseInfo);
                        }
                    }
                });
    }

    /**
     * Returns the simple name QCloudUploader even for subclasses, unlike tag, which uses the
     * runtime class.
     */
    public String getUploaderName() {
        return QCloudUploader.class.getSimpleName();
    }


}
