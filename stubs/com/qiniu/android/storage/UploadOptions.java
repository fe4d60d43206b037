/* Stand-in for Qiniu's UploadOptions (8.x API): the stand-in UploadManager uses the mime type (Content-Type),
   the progress handler and the cancellation signal; params and checkCrc have nothing to act on there. */
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
    final String mimeType;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.mimeType = mimeType;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
