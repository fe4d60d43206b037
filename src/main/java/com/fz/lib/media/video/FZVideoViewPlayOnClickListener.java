/*
 * Callback that takes over the play button and the single and double taps on a video view, each
 * given the tapped view.
 */
package com.fz.lib.media.video;

import android.view.View;

/**
 * 接管播放按钮和画面单击、双击
 */
public interface FZVideoViewPlayOnClickListener {
    void onPlayClick(View v);

    void onSingleClick(View v);

    void onDoubleClick(View v);
}
