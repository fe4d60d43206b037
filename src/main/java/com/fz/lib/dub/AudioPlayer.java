/*
 * Plays raw PCM through one shared streaming AudioTrack. init builds and starts a track, write
 * pushes bytes to it, and stop releases it. Until init has run, write returns false.
 */
package com.fz.lib.dub;

import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * 播放 PCM 数据的 AudioTrack (流模式)，全局一个。
 */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private AudioTrack audioTrack;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(int sampleRateInHz, int channelConfig, int audioFormat) {
        // Releases any earlier track first, so calling init again never leaves two tracks open.
        stop();
        int bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        // getMinBufferSize returns a negative error code for unsupported parameters, and the max
        // with 2048 also covers that case.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, channelConfig, audioFormat,
                Math.max(bufferSize, 2048), AudioTrack.MODE_STREAM);
        audioTrack.play();
    }

    /**
     * Returns false when nothing is playing or the track refuses the data.
     */
    public boolean write(byte[] data, int length) {
        // Reads the field once, because write is not synchronized and stop may clear the field
        // between the check and the write.
        AudioTrack track = audioTrack;
        return track != null && track.write(data, 0, length) >= 0;
    }

    public synchronized void stop() {
        if (audioTrack != null) {
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.stop();
            }
            audioTrack.release();
            audioTrack = null;
        }
    }
}
