/*
 * Receives the COS SDK's final result and posts a failure or success task to the uploader's
 * main-thread handler, so the listener callbacks run on the main thread.
 */
package com.fz.lib.trans.upload;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

class QCloudResultListener implements CosXmlResultListener {
    final QCloudUploader uploader;

    /**
     * Full COS object path (server host followed by the key); the success task reports it as the
     * key.
     */
    final String path;

    QCloudResultListener(QCloudUploader uploader, String path) {
        this.uploader = uploader;
        this.path = path;
    }

    @Override
    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientEx, CosXmlServiceException serviceEx) {
        uploader.handler.post(new QCloudFailureTask(this, clientEx, serviceEx));
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult r) {
        uploader.handler.post(new QCloudSuccessTask(this, r));

    }
}
