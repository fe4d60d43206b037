/*
 * Describes one playable audio item: album and audio ids, URL, name, picture, saved position, and
 * the flags that decide whether it may play.
 */
package com.prilavex.genius.common.audioPlay;

import java.io.Serializable;

public interface FZIAudio extends Serializable{
    String getAlbumId();
    String getAudioId();
    String getAudioUrl();
    String getAudioName();
    String getAudioPic();
    long getCurrentPosition();
    void setCurrentPosition(long millis);
    boolean isAudition();
    boolean isBuy();

    int getAudioPosition();

    void setAudioPosition(int audioPosition);

    boolean needBuy();
}
