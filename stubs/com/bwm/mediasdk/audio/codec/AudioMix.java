/*
 * Stand-in for the bwm media SDK's PCM mixer. pcmMixEx mixes a mono PCM16 voice buffer into a
 * stereo PCM16 background, as the dubbing page calls it (voice of n bytes, background read as 2n
 * bytes): each voice sample is added to both channels of the background frame, with clipping.
 * Background missing past bgLen is silence. The call passes no volumes, so both are mixed at full
 * level. Returns the bytes written to out (from position 0, little-endian): 2 * voiceLen, at most
 * out's capacity.
 */
package com.bwm.mediasdk.audio.codec;

import java.nio.ByteBuffer;

public class AudioMix {
    private static final AudioMix INSTANCE = new AudioMix();

    public static AudioMix getInstance() {
        return INSTANCE;
    }

    public int pcmMixEx(byte[] voice, byte[] bg, int voiceLen, int bgLen, ByteBuffer out) {
        voiceLen = Math.min(voiceLen, voice.length);
        bgLen = Math.min(bgLen, bg.length);
        int frames = Math.min(voiceLen / 2, out.capacity() / 4);
        for (int i = 0; i < frames; i++) {
            int v = sample(voice, 2 * i, voiceLen);
            for (int c = 0; c < 2; c++) {
                int mixed = Math.max(-32768, Math.min(32767, v + sample(bg, 4 * i + 2 * c, bgLen)));
                out.put(4 * i + 2 * c, (byte) mixed);
                out.put(4 * i + 2 * c + 1, (byte) (mixed >> 8));
            }
        }
        return frames * 4;
    }

    private static int sample(byte[] b, int offset, int len) {
        return offset + 1 < len ? (short) ((b[offset] & 0xff) | (b[offset + 1] << 8)) : 0;
    }
}
