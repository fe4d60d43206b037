/*
 * Base for uploaders: it holds the listener, an optional lifecycle owner, the upload info and the
 * cancel flag that subclasses read while start runs. tag is the concrete class's simple name and
 * is used in log messages.
 */
package com.fz.lib.trans.upload;

import androidx.lifecycle.LifecycleOwner;

public abstract class AbsUploader<T> {
    public IUploadListener listener;
    public LifecycleOwner lifecycleOwner;
    public QiNiuUploadInfo<T> uploadInfo;
    public boolean cancelled = false;
    public int state = 0;
    protected String tag;

    public AbsUploader() {
        tag = getClass().getSimpleName();
    }

    public abstract void start();

    public AbsUploader<T> setListener(IUploadListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
