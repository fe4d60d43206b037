/*
 * Event object that carries the integer id of one audio item.
 */
package com.prilavex.genius.pages.fmaudio.event;

public class FmAudioDetailEvent {
    public int audioId;

    public FmAudioDetailEvent(int audioId) {
        this.audioId = audioId;
    }
}
