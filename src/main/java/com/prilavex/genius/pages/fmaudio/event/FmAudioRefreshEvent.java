/*
 * Mutable event object that holds a list position and an album id string.
 */
package com.prilavex.genius.pages.fmaudio.event;

public class FmAudioRefreshEvent {
    public int position;
    public String albumId;
}
