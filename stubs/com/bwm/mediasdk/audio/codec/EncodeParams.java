/*
 * Stand-in for the bwm media SDK's encode parameters: the PCM input's sample rate and channel
 * count, and the wanted bit rate.
 */
package com.bwm.mediasdk.audio.codec;

public class EncodeParams {
    public int sampleRate;
    public int bitRate;
    public int channels;
}
