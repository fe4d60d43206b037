/*
 * Groups unrelated static helpers; the only shared state is two static fields, and pcmToWav builds
 * its WAV header through putInt and putShort, which write values little-endian as the WAV format
 * requires.
 */
package com.prilavex.genius.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.prilavex.base.sp.FZPreferenceHelper;
import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class Utils {
    /**
     * Keeps the application context rather than the caller's, so a passed activity is not held by
     * this static field.
     */
    private static Context context;
    /**
     * One timestamp for the whole process: a tap on any screen counts as the previous click for
     * every other caller.
     */
    private static long lastClickTime;

    public static void initContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * 服务端下发的加密配置：本工程不含其解密方式，不做解码，调用方走失败分支。
     */
    public static String decrypt(String encrypted) {
        // Always throws, so every caller must handle UnsupportedOperationException.
        throw new UnsupportedOperationException("encrypted data is not decoded");
    }

    /**
     * 设备标识：首次生成 UUID 并保存，之后一直使用同一个。
     */
    public static String getDeviceId() {
        String uuid = FZPreferenceHelper.getInstance().getDeviceUuid();
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            FZPreferenceHelper.getInstance().setDeviceUuid(uuid);
        }
        return uuid;
    }

    /**
     * 距上次点击不足 interval 毫秒时返回 true。
     */
    public static boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        // Example with interval 500: clicks at 1000 and 1300 ms give 300 < 500, so true; the time
        // is updated even then, so taps every 300 ms keep returning true. The first call compares
        // against 0 and returns false.
        boolean fast = now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    /**
     * 页面全屏显示（隐藏状态栏）。
     */
    public static void setupActivity(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 播放中保持屏幕常亮，停止后恢复。
     */
    public static void refreshPlayState(Activity activity) {
        if (FZAudioPlayManager.getInstance().isPlayingSafe()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * PCM 原始数据加上 44 字节的 WAV 头写成 wav 文件。
     */
    public static void pcmToWav(String pcmPath, String wavPath, int sampleRate, int channels, int bitsPerSample) {
        try (FileInputStream in = new FileInputStream(pcmPath); OutputStream out = new FileOutputStream(wavPath)) {
            long dataLen = in.getChannel().size();
            // Mono 16-bit at 44100 Hz gives 44100 × 1 × 16 / 8 = 88200 bytes per second.
            int byteRate = sampleRate * channels * bitsPerSample / 8;
            byte[] header = new byte[44];
            System.arraycopy("RIFF".getBytes(), 0, header, 0, 4);
            // The RIFF size leaves out its first 8 bytes: the remaining 36 header bytes plus the
            // data.
            putInt(header, 4, (int) (dataLen + 36));
            System.arraycopy("WAVEfmt ".getBytes(), 0, header, 8, 8);
            putInt(header, 16, 16);
            // Format tag 1 marks uncompressed PCM; the fmt chunk size written just before it is 16
            // bytes.
            putShort(header, 20, 1);
            putShort(header, 22, channels);
            putInt(header, 24, sampleRate);
            putInt(header, 28, byteRate);
            putShort(header, 32, channels * bitsPerSample / 8);
            putShort(header, 34, bitsPerSample);
            System.arraycopy("data".getBytes(), 0, header, 36, 4);
            putInt(header, 40, (int) dataLen);
            out.write(header);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Failures are only printed, so the wav may then be missing or cut short.
            e.printStackTrace();
        }
    }

    private static void putInt(byte[] b, int offset, int value) {
        // Little-endian: 88200 (0x15888) is written as the bytes 0x88, 0x58, 0x01, 0x00.
        putShort(b, offset, value);
        putShort(b, offset + 2, value >>> 16);
    }

    private static void putShort(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >>> 8);
    }
}
