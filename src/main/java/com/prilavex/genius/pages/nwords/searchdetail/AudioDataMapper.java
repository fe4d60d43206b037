/*
 * Casts each recorded item to AudioData and returns that same object. It runs as the map step in
 * the view model's recording stream, through one shared instance.
 */
package com.prilavex.genius.pages.nwords.searchdetail;

import com.fz.lib.dub.AudioData;

import io.reactivex.functions.Function;

public final class AudioDataMapper implements Function {
    public static final AudioDataMapper instance = new AudioDataMapper();

    private AudioDataMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        AudioData audioData = (AudioData) obj;
        double volume = audioData.getVolume() - 50.0;
        return audioData;
    }
}
