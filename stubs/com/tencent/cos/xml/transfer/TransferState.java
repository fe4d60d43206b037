/* Stand-in for Tencent COS's TransferState: the states a stand-in upload goes through. */
package com.tencent.cos.xml.transfer;

public enum TransferState {
    /**
     * Fewer states than the real enum, which also has PAUSED and CANCELED.
     */
    WAITING, IN_PROGRESS, COMPLETED, FAILED
}
