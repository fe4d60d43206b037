/* Stand-in for Tencent COS's CosXmlService: the service a TransferManager uploads through. */
package com.tencent.cos.xml;

import android.content.Context;

public class CosXmlService {
    private final CosXmlServiceConfig config;

    public CosXmlService(Context context, CosXmlServiceConfig config) {
        this.config = config;
    }
}
