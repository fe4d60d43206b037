/*
 * Holds one chunk of audio bytes with its sample rate and volume; obtain takes an instance from a
 * synchronized pool capped at ten, or creates one when the pool is empty.
 */
package com.fz.lib.dub;

import androidx.core.util.Pools;

public class AudioData implements Cloneable {

    private static final Pools.SynchronizedPool<AudioData> pool = new Pools.SynchronizedPool<>(10);

    private byte[] data;
    private int sampleRate;
    private double volume;

    public AudioData() {

    }

    public static AudioData obtain() {
        AudioData data = pool.acquire();
        return data != null ? data : new AudioData();
    }


    public byte[] getData() {
        return data;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public double getVolume() {
        return volume;
    }


    public void copyData(byte[] byteData) {
        // A longer existing buffer is kept, so after copying 100 bytes and then 60, getData still
        // has length 100 and its last 40 bytes are left over from the first copy.
        if (data == null || data.length < byteData.length) {
            data = new byte[byteData.length];
        }
        System.arraycopy(byteData, 0, data, 0, byteData.length);
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public AudioData(byte[] data, int sampleRate) {
        // Keeps the caller's array itself, unlike copyData, which copies into its own buffer.
        this.data = data;
        this.sampleRate = sampleRate;
    }
}
