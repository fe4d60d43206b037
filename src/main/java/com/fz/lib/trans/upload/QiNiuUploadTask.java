/*
 * Wraps the uploader that UploaderFactory picks for the given info and acts as Qiniu's
 * cancellation signal, passing listener setup, start and isCancelled to that uploader; setListener
 * must be called before start.
 */
package com.fz.lib.trans.upload;

import com.qiniu.android.storage.UpCancellationSignal;

public class QiNiuUploadTask<T> implements UpCancellationSignal {
    public AbsUploader<T> uploader;

    public QiNiuUploadTask(QiNiuUploadInfo<T> info) {
        uploader = UploaderFactory.create(info);
    }

    public QiNiuUploadTask<T> setListener(IUploadListener listener) {
        uploader.setListener(listener);
        return this;
    }

    public void start() {
        uploader.start();
    }

    @Override
    public boolean isCancelled() {
        return uploader.isCancelled();
    }
}
