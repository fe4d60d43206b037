/*
 * Stand-in for the bwm media SDK's decode parameters. bitRate is the source's bit rate; WAV and
 * raw PCM sources (the only ones the stand-in decodes) carry their format, so it is not needed.
 */
package com.bwm.mediasdk.audio.codec;

public class DecodeParams {
    public int bitRate;
}
