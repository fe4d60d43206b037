/* Stand-in for Qiniu's UpProgressHandler (8.x API): percent is the share of bytes sent, 0 to 1. */
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
