/*
 * Runs on the main thread after a successful COS upload and reports it to the uploader's listener
 * in the shape a Qiniu upload uses: the COS path as the key, a success ResponseInfo, and a JSON
 * body with key, an empty hash and an optional position.
 */
package com.fz.lib.trans.upload;

import com.qiniu.android.http.ResponseInfo;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import org.json.JSONException;
import org.json.JSONObject;

class QCloudSuccessTask implements Runnable {
    final CosXmlResult result;
    final QCloudResultListener resultListener;

    QCloudSuccessTask(QCloudResultListener resultListener, CosXmlResult r) {
        this.resultListener = resultListener;
        this.result = r;
    }

    @Override
    public void run() {
        COSXMLUploadTask.COSXMLUploadTaskResult taskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", resultListener.path);
            jsonObject.put("hash", "");
            // resumePosition defaults to -1, so position is added only when a caller has set a
            // resume point; a value of 0 gives "position":"0", stored as a string.
            if (resultListener.uploader.uploadInfo.resumePosition >= 0) {
                jsonObject.put("position", "" + resultListener.uploader.uploadInfo.resumePosition);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultListener.uploader.listener.onSuccess(resultListener.path, ResponseInfo.successResponse(), jsonObject);
    }
}
