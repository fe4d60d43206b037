/*
 * Runs on the main thread after a failed COS upload and turns the SDK exception into a Qiniu
 * ResponseInfo for the uploader's listener. The info comes from ResponseInfo.fileError, and its
 * message is replaced with the exception's own message. The uploader's listener must be set by the
 * time this task runs.
 */
package com.fz.lib.trans.upload;

import com.qiniu.android.http.ResponseInfo;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;

class QCloudFailureTask implements Runnable {
    final CosXmlClientException clientException;
    final CosXmlServiceException serviceException;
    final QCloudResultListener resultListener;

    QCloudFailureTask(QCloudResultListener resultListener, CosXmlClientException x, CosXmlServiceException s) {
        this.resultListener = resultListener;
        this.clientException = x;
        this.serviceException = s;
    }

    @Override
    public void run() {
        // The client exception takes precedence: when both exceptions are set, only the client one
        // is reported, and when both are null no callback fires.
        if (clientException != null) {
            clientException.printStackTrace();
            ResponseInfo responseInfo = ResponseInfo.fileError(clientException);
            responseInfo.message = clientException.getMessage();
            resultListener.uploader.listener.onFailure(responseInfo);
        } else if (serviceException != null) {
            serviceException.printStackTrace();
            ResponseInfo responseInfo = ResponseInfo.fileError(serviceException);
            responseInfo.message = serviceException.getMessage();
            resultListener.uploader.listener.onFailure(responseInfo);
        }
    }
}
