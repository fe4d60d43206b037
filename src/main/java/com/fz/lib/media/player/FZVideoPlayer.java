/*
 * Subclass of FZBasePlayer whose protected constructor passes a null context to the base, so
 * context-guarded work there, such as setMute, does nothing.
 */
package com.fz.lib.media.player;

import android.widget.VideoView;

public class FZVideoPlayer extends FZBasePlayer {

    protected FZVideoPlayer() {
        super(null);
    }

    @Override
    public void open(String pathOrUrl, int position) {
        throw null;
    }

    @Override
    public int getDuration() {
        throw null;
    }

    public int getCurrentPosition() {
        throw null;
    }

    public boolean isPlaying() {
        throw null;
    }

    @Override
    public void seekTo(int position) {
        throw null;
    }

    public VideoView getVideoView() {
        throw null;
    }
}
