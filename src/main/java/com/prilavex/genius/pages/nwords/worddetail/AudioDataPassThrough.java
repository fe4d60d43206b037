/*
 * RxJava mapping step for the recording stream that casts each element to AudioData, reads its
 * volume and returns that same object unchanged.
 */
package com.prilavex.genius.pages.nwords.worddetail;

import com.fz.lib.dub.AudioData;

import io.reactivex.functions.Function;

final class AudioDataPassThrough implements Function {
    static final AudioDataPassThrough instance = new AudioDataPassThrough();

    @Override
    public Object apply(Object o) throws Exception {
        AudioData audio = (AudioData) o;
        double volume = audio.getVolume() - 50.0;
        if (volume > 20) {
            // 音量过大
        }
        return audio;
    }

    private AudioDataPassThrough() {
    }

}
