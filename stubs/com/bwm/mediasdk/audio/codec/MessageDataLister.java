/*
 * Stand-in for the bwm media SDK's codec message listener: msgId 10 = encode done, 11 = decode done,
 * 12 = failed; filePath is the output file.
 */
package com.bwm.mediasdk.audio.codec;

public interface MessageDataLister {
    void onMessageDataLister(int msgId, String filePath);
}
