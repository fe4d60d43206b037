/*
 * Uploads a file path, File or byte array to Qiniu storage and relays the outcome to the inherited
 * listener. start() reports the uploader name and rejects null data. It then builds the shared
 * UploadOptions once, calls onStart and dispatches to uploadFile() or uploadBytes() by the runtime
 * type of the data. Before uploading, uploadFile() copies any file whose name holds control or
 * non-ASCII characters to a sanitized name, and deletes that copy when the upload completes. Both
 * upload paths pass the same options, so progress() receives the SDK progress callbacks and turns
 * them into whole percentages for the listener.
 */
package com.fz.lib.trans.upload;

import com.fz.lib.trans.utils.FZTransLog;
import com.fz.lib.trans.utils.FZTransUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONObject;

/**
 * Description: 实现上传类
 */
public class QiNiuUploader<T> extends AbsUploader<T> implements UpProgressHandler, UpCancellationSignal {

    /**
     * Stores the info as the uploadInfo inherited from AbsUploader; nothing is validated until
     * start().
     */
    public QiNiuUploader(QiNiuUploadInfo<T> info) {
        this.uploadInfo = info;
    }

    @Override
    public void start() {
        if (listener != null) {
            listener.onUploaderName(getTag());
        }
        // Null data fails before onStart, so the listener sees onUploaderName followed only by
        // onFailure.
        if (uploadInfo.data == null) {
            String msg = "文件不存在";
            if (listener != null) {
                listener.onFailure(ResponseInfo.fileError(new Exception(msg)));
            }
            return;
        }

        // Clears the inherited cancellation flag before each upload begins.
        cancelled = false;

        // The options are built on the first start only and reused afterwards, with this instance
        // as both progress handler and cancellation signal, so later changes to params, mimeType
        // or checkCrc in uploadInfo are not picked up.
        if (uploadOptions == null) {
            uploadOptions = new UploadOptions(uploadInfo.params, uploadInfo.mimeType, uploadInfo.checkCrc, this, this);
        }
        FZTransLog.debugTag("LibTrans", "QiNiuUploadDelegate start : " + uploadInfo.data.toString());

        if (listener != null) {
            listener.onStart();
        }

        // Data of any other type reaches neither branch, so after onStart no completion or failure
        // callback is fired.
        if (uploadInfo.data instanceof String || uploadInfo.data instanceof File) {
            uploadFile();
        } else if (uploadInfo.data instanceof byte[]) {
            uploadBytes();
        }
    }

    public String getTag() {
        return QiNiuUploader.class.getSimpleName();
    }

    /**
     * Assigned only in start(), which must run before either upload method because both pass this
     * value to the SDK.
     */
    private UploadOptions uploadOptions;
    /**
     * Last whole percentage reported; it starts at 0, so a first callback of 0.0 is not forwarded.
     */
    private int currentProgress;
    private void uploadFile() { // 不一定会成功
        File file = null;
        if (uploadInfo.data instanceof String) {
            file = new File((String) uploadInfo.data);
        } else if (uploadInfo.data instanceof File) {
            file = (File) uploadInfo.data;
        }
        // A path string that points nowhere fails here with the file-not-found message rather than
        // inside the SDK.
        if (file != null && FZTransUtils.fileExists(file.getAbsolutePath())) {
            // 判断文件名合法性，获取完整文件名
            String filename = file.getName();
            File compatFile = null;
            StringBuilder realName = new StringBuilder();

            int length = filename.length();
            for (int index = 0; index < length; index++) {
                char ch = filename.charAt(index);
                // ASCII非打印字符（TAB除外）及127以上的字符视为非法字符
                boolean invalid = (ch <= 31 && ch != 9) || (ch >= 127);
                // For example "é.mp4" is rebuilt as "x.mp4", while characters in the valid range
                // are copied unchanged.
                if (invalid) {
                    FZTransLog.debug("检测到非法字符 == " + ch);
                    ch = 'x';
                }
                realName.append(ch);
            }

            // Only a changed name triggers a copy. The copy goes in the original file's directory,
            // named with the current epoch seconds and an underscore in front of the sanitized
            // name, so "x.mp4" becomes "<seconds>_x.mp4".
            if (!filename.equals(realName.toString())) {
                // 文件名已经被修改
                realName.insert(0, (System.currentTimeMillis() / 1000) + "_");
                FZTransLog.debug("检测到非法名称 == " + filename);
                FZTransLog.debug("纠正后名称 == " + realName.toString());
                compatFile = new File(file.getParent() + "/" + realName);
                FZTransLog.debug("compatFile == " + compatFile.getAbsolutePath());
                boolean copyFileResult = FZTransUtils.copyFile(file.getAbsolutePath(), compatFile.getAbsolutePath());
                // A failed copy ends the upload with a file error, and any exception thrown by the
                // listener at this point is swallowed.
                if (!copyFileResult) {
                    // 文件名转换失败，返回出错
                    String msg = "文件名包含非法字符，且转换失败";
                    try {
                        if (listener != null) {
                            listener.onFailure(ResponseInfo.fileError(new IllegalArgumentException(msg)));
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                }
                file = compatFile;
            }

            // useConcurrent forces the concurrent manager; otherwise the provider picks it only
            // when the file length reaches the configured chunk size.
            UploadManager uploadManager = uploadInfo.useConcurrent ? UploadManagerProvider.getInstance().getConcurrentManager() : UploadManagerProvider.getInstance().getManager(file.length());
            // Captured for the callback and non-null only when a sanitized copy was made; that
            // copy is deleted after success or failure, while this callback never deletes the
            // caller's original file.
            File fi = compatFile;
            uploadManager.put(file, uploadInfo.key, uploadInfo.token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    try {
                        if (info.isOK()) {
                            FZTransLog.debugTag("LibTrans", "File upload success : " + key);
                            if (listener != null) {
                                try {
                                    // A non-negative resumePosition is added to the response as a
                                    // string "position" field, creating an empty JSON object if
                                    // the server returned none; for example 2048 becomes
                                    // "position":"2048".
                                    if (uploadInfo.resumePosition >= 0) {
                                        if (response == null) {
                                            response = new JSONObject();
                                        }
                                        response.put("position", "" + uploadInfo.resumePosition);
                                    }
                                } catch (Exception ignored) {
                                }
                                listener.onSuccess(key, info, response);
                            }
                        } else {
                            FZTransLog.errorTag("LibTrans", "File upload fail : " + key);
                            if (listener != null) {
                                listener.onFailure(info);
                            }
                        }
                        if (fi != null) {
                            FZTransUtils.deleteFile(fi.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        // Exceptions from the listener or from the cleanup are only logged, so
                        // they never propagate back into the SDK callback.
                        FZTransLog.debugTag("LibTrans", "File upload error : " + e.getMessage());
                    }
                }
            }, uploadOptions);
        } else {
            // Covers both a null file and a path that does not exist.
            String msg = String.format("文件不存在:%s",
                    file == null ? "null" : file.getAbsoluteFile());
            if (listener != null) {
                listener.onFailure(ResponseInfo.fileError(new IllegalArgumentException(msg)));
            }
        }
    }

    /**
     * Sends the byte array through the provider's normal manager, since a null size never selects
     * the concurrent one. The result handling mirrors uploadFile() but has no temporary file to
     * clean up.
     */
    public void uploadBytes() {
        UploadManagerProvider.getInstance().getManager(null).put((byte[]) uploadInfo.data, uploadInfo.key, uploadInfo.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                try {
                    if (info.isOK()) {
                        FZTransLog.debugTag("LibTrans", "File upload success : " + key);
                        if (listener != null) {
                            try {
                                if (uploadInfo.resumePosition >= 0) {
                                    if (response == null) {
                                        response = new JSONObject();
                                    }
                                    response.put("position", "" + uploadInfo.resumePosition);
                                }
                            } catch (Exception ignored) {
                            }
                            listener.onSuccess(key, info, response);
                        }
                    } else {
                        FZTransLog.errorTag("LibTrans", "File upload fail : " + key);
                        if (listener != null) {
                            listener.onFailure(info);
                        }
                    }
                } catch (Exception e) {
                    FZTransLog.debugTag("LibTrans", "File upload error : " + e.getMessage());
                }
            }
        }, uploadOptions);
    }

    @Override
    public void progress(String s, double v) {
        // The fraction is truncated to a whole percentage, so 0.457 gives 45. Only a change from
        // the last reported value reaches the listener, so several SDK callbacks within one
        // percent produce a single onProgress.
        int progress = (int) (v * 100);
        if (currentProgress != progress) {
            FZTransLog.debugTag("LibTrans", "File uploading : " + progress + "%");
            currentProgress = progress;
            try {
                if (listener != null) {
                    listener.onProgress(currentProgress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
