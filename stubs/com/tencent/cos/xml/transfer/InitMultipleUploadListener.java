/* Stand-in for Tencent COS's InitMultipleUploadListener: told when a multipart upload starts. The stand-in
   sends every upload in one PUT, so it never calls it. */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;

public interface InitMultipleUploadListener {
    void onSuccess(InitiateMultipartUpload initiateMultipartUpload);
}
