/*
 * Reads and sets media-stream volume through AudioManager, converting between the device's step
 * scale and a 0-100 percent. The single instance keeps the AudioManager taken from the first
 * context passed in, and later contexts are ignored.
 */
package com.fz.lib.media.utils;

import android.content.Context;
import android.media.AudioManager;

public class FZVolumeHelper {

    private AudioManager audioManager;
    private int streamType=AudioManager.STREAM_MUSIC;

    private static FZVolumeHelper instance;

    private FZVolumeHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static FZVolumeHelper getInstance(Context context) {
        synchronized (FZVolumeHelper.class) {
            if (null == instance) {
                instance = new FZVolumeHelper(context);
            }
        }

        return instance;
    }

    /**
     * 获取音量百分比
     */
    public int getVolumePercent() {
        // Example: 7 of 15 steps gives 7 / 15 * 100 = 46.7, truncated to 46.
        return (int) (getCurrentVolume() * 1.0f / (getMaxVolume() * 1.0f) * 100);
    }

    /**
     * 获取当前音量
     */
    public int getCurrentVolume() {
        return audioManager.getStreamVolume(streamType);
    }

    /**
     * 获取最大音量
     */
    public int getMaxVolume() {
        return  audioManager.getStreamMaxVolume(streamType);
    }

    /**
     * 设置音量
     *
     * @param percent 音量百分比
     * @return 设置后的音量百分比
     */
    public int setVolumePercent(int percent) {
        percent = Math.min(100, percent);//限定最大
        percent = Math.max(0, percent);//限定为0
        // Integer math rounds down to a whole step: 50% of 15 steps sets 7, so the returned
        // percent is 46, not 50. Flag 0 shows no system volume UI.
        audioManager.setStreamVolume(streamType, getMaxVolume() * percent / 100, 0);
        return getVolumePercent();
    }


}
