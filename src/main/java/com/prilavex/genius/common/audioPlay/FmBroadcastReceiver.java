/*
 * Reacts to call broadcasts and audio notification actions. Call-related broadcasts refresh
 * whether the phone is idle. While a call is active, every broadcast cancels the notification and
 * pauses playback instead of handling its action. Of the notification actions, only close has an
 * effect, and it does the same cancellation.
 */
package com.prilavex.genius.common.audioPlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.fz.lib.logger.FZLogger;

/**
 * Fm 监听广播
 */
public class FmBroadcastReceiver extends BroadcastReceiver {
    /**
     * Starts as idle and changes only on call-related broadcasts; any other action sees the value
     * last set on this instance.
     */
    private boolean idle = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        FZLogger.log("FmBroadcastReceiver", "收到action  == " + action);
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action) || TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                idle = true;
            } else {
                idle = false;
            }
        }
        if (!idle) {//电话接入取消操作
            cancelNotification();
            return;
        }
        if ("com.prilavex.peiyin.action.ACTION_FM_NOTIFY_CLICK".equals(action)) {//通知点击
        } else if ("com.prilavex.peiyin.action.ACTION_FM_PLAY_NEXT".equals(action)) {//下一首
        } else if ("com.prilavex.peiyin.action.ACTION_FM_PLAY_PERVIOUS".equals(action)) {//上一首
        } else if ("com.prilavex.peiyin.action.ACTION_FM_PLAY_START".equals(action)) {//开始播放
        } else if ("com.prilavex.peiyin.action.ACTION_FM_PLAY_PAUSE".equals(action)) {//暂停播放
        } else if ("com.prilavex.peiyin.action.ACTION_FM_CLOSE_NOTIFY".equals(action)) {//关闭播放
            FZFmNotifyManager.getInstance().cancelNotify();
        }
    }

    /**
     * 接到电话取消通知栏
     */
    private void cancelNotification() {
        FZFmNotifyManager.getInstance().cancelNotify();
    }

}
