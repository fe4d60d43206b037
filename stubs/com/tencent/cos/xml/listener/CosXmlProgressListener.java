/* Stand-in for Tencent COS's CosXmlProgressListener: bytes sent so far and bytes in all. */
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
