/* Stand-in for Tencent COS's TransferManager: upload returns the task at once and starts it (see COSXMLUploadTask). */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class TransferManager {
    private final CosXmlService service;
    private final TransferConfig config;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }

    /**
     * Ignores uploadId, which the real TransferManager uses to resume an earlier multipart upload.
     */
    public COSXMLUploadTask upload(PutObjectRequest request, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(request);
        task.start();
        return task;
    }
}
