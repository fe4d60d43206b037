/*
 * Describes a playable item within an album: its ids, URL, position in the list, and flags for
 * audition and purchase.
 */
package com.fz.lib.media.audio;

import java.io.Serializable;

/**
 * 播放列表中的音频；needBuy为false且已购买或可试听时才播放
 */
public interface FZIAudio extends Serializable {
    String getAlbumId();

    String getAudioId();

    String getAudioUrl();

    int getAudioPosition();

    boolean isAudition();

    boolean isBuy();

    boolean needBuy();
}
