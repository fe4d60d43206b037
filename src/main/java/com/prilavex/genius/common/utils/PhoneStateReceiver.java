/*
 * Reacts to every broadcast it receives by logging the current call state and toggling the shared
 * audio player when that player reports it is playing.
 */
package com.prilavex.genius.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;

public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Log.d("PhoneListenService", "PhoneStateReceiver EXTRA_PHONE_NUMBER: " + tm.getCallState());
        // Neither the intent nor the call state is checked, so every broadcast delivered here
        // toggles playback whenever audio is playing.
        if(FZAudioPlayManager.getInstance().isPlayingSafe()) {
            FZAudioPlayManager.getInstance().togglePlayback();
        }
    }

}
