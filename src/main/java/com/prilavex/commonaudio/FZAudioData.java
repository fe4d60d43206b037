/*
 * Holds one chunk of PCM bytes with its valid length and a volume. Instances are pooled in a
 * shared synchronized pool that keeps at most 10 idle ones: obtain() takes one or creates one, and
 * recycle() hands it back.
 */
package com.prilavex.commonaudio;

import androidx.core.util.Pools;

import com.prilavex.genius.data.IKeep;

public class FZAudioData implements IKeep {
    public byte[] data;
    public int size;
    public double volume;

    private static final Pools.SynchronizedPool<FZAudioData> sPool = new Pools.SynchronizedPool<>(10);

    public static FZAudioData obtain() {
        FZAudioData data = sPool.acquire();
        return data == null ? new FZAudioData() : data;
    }

    /**
     * Fields are not cleared, so a later obtain() may return old data, size and volume.
     */
    public void recycle() {
        sPool.release(FZAudioData.this);
    }

    public void setData(byte[] pcm) {
        // The array is reused when it is large enough, so it can be longer than pcm. setData does
        // not set size; setSize gives the valid length.
        if (data == null || data.length < pcm.length) {
            data = new byte[pcm.length];
        }
        System.arraycopy(pcm, 0, data, 0, pcm.length);
    }

    public void setSize(int pcmReadSize) {
        size = pcmReadSize;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public FZAudioData() {
    }

    public FZAudioData(byte[] data, int size, double volume) {
        this.data = data;
        this.size = size;
        this.volume = volume;
    }


}
