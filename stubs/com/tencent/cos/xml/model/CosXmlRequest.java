/* Stand-in for Tencent COS's CosXmlRequest: a request with the credentials it is signed with. */
package com.tencent.cos.xml.model;

import com.tencent.qcloud.core.auth.QCloudCredentials;

public abstract class CosXmlRequest {
    private QCloudCredentials credentials;

    public void setCredential(QCloudCredentials credentials) {
        this.credentials = credentials;
    }
}
