/* Stand-in for Qiniu's Recorder (8.x API): where resumable uploads keep their progress records. */
package com.qiniu.android.storage;

/**
 * Declares no methods, where Qiniu's Recorder has set, get and del.
 */
public interface Recorder {
}
