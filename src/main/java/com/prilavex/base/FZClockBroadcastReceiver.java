/*
 * Sets the application's background flag to true when the desk clock alarm starts ringing and back
 * to false when it finishes, reaching the application through the held activity.
 */
package com.prilavex.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilavex.dubbing.GeniusApplication;

public class FZClockBroadcastReceiver extends BroadcastReceiver {
    Activity activity;
    @Override
    public void onReceive(Context context, Intent intent) {
        GeniusApplication app = (GeniusApplication) activity.getApplication();
        
        // Any action other than these two alarm actions leaves the flag unchanged.
        if(intent.getAction().equals("com.android.deskclock.ALARM_ALERT")) {
            app.setBackground(true);
        }
        else if(intent.getAction().equals("com.android.deskclock.ALARM_DONE")) {
            app.setBackground(false);
        }
    }
    

}
