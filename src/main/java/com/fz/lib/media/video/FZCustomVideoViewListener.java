/*
 * Callbacks the custom video view uses to report pausing, playing and errors.
 */
package com.fz.lib.media.video;

public interface FZCustomVideoViewListener {

    /**
     * 视频播放暂停时回调
     */
    void onPause();

    /**
     * 视频播放时回调
     */
    void onPlay();

    /**
     * 有错误发生的时候回调
     */
    void onError(String message);

}
