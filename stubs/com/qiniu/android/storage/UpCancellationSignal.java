/* Stand-in for Qiniu's UpCancellationSignal (8.x API): asked between chunks whether to stop. */
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
