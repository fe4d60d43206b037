/*
 * Checks and requests runtime permissions. From API 23 it uses ContextCompat.checkSelfPermission
 * and ActivityCompat.requestPermissions; below that, only microphone access is actually tested, by
 * trying to start a 16000 Hz mono 16-bit recording.
 */
package com.xs.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * 权限检查工具类
 */
public class AuthorityUtils {

    /**
     * 麦克风权限的实际检测
     *
     * @return 能否进入录音状态
     */
    private static boolean isHasPermission() {

        //16000为采样率
        int minBufferSize = AudioRecord.getMinBufferSize(
                16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
        );
        //实例化录音类
        AudioRecord audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize
        );
        // Without access, the start call may throw or may simply not enter the recording state, so
        // the exception is caught and the state check below decides.
        try {
            //无权限时可能抛出异常，或者不进入录音状态
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            return false;
        }

        // Recording is stopped and released only after it has started successfully.
        audioRecord.stop();
        audioRecord.release();
        return true;
    }

    /**
     * 判断是否有某项权限
     */
    public static boolean permissionChecks(Context context, String permission) {
        boolean result = true;
        // Below API 23, every permission other than RECORD_AUDIO is reported as granted.
        if (Build.VERSION.SDK_INT < 23) {//6.0才用动态权限
            if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)) {
                result = isHasPermission();
            }
            return result;
        }

        // Only PERMISSION_DENIED counts as missing.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
            result = false;
        }
        return result;
    }

    /**
     * 进行权限请求
     *
     * @return 是否已拥有全部权限
     */
    public static boolean permissionChecksRequest(Activity activity, String[] permissions, int requestCode) {
        boolean result = true;
        ArrayList<String> denyPermissionList = new ArrayList<>();

        //6.0才用动态权限
        if (Build.VERSION.SDK_INT < 23) {
            // Below API 23, nothing is requested and true is returned.
            return result;
        }

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                denyPermissionList.add(permission);
            }
        }

        //仅在存在未授予的权限时发起请求
        if (denyPermissionList.size() > 0) {
            // Only the denied permissions are requested. False means the outcome arrives later
            // through the activity's permission result callback with requestCode. An empty array
            // returns true without any request.
            ActivityCompat.requestPermissions(activity, denyPermissionList.toArray(new String[denyPermissionList.size()]), requestCode);
            result = false;
        }

        return result;
    }
}
