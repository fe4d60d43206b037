/*
 * Carries an audio item and its state code to EventBus subscribers of the playback service.
 */
package com.prilavex.genius.common.audioPlay;

public class FZAudionPlayEvent {

    public FZIAudio audio;
    public int state;

    public FZAudionPlayEvent(FZIAudio audio, int state, String msg, int position, int duration) {
        this.audio = audio;
        this.state = state;
    }
}
