/*
 * Stand-in for the ShengTong (stkouyu) SDK's engine settings. The app's code called these members
 * by minified names (d, o, p); they are named here from what the calls do: getInstance(Context),
 * setServerType("cloud"), setOnInitEngineListener(listener).
 */
package com.stkouyu.setting;

import android.content.Context;

import com.stkouyu.listener.OnInitEngineListener;

public class EngineSetting {
    private static EngineSetting instance;
    private String serverType = "cloud";
    private OnInitEngineListener onInitEngineListener;

    public static synchronized EngineSetting getInstance(Context context) {
        if (instance == null) {
            instance = new EngineSetting();
        }
        return instance;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public void setOnInitEngineListener(OnInitEngineListener listener) {
        this.onInitEngineListener = listener;
    }

    public OnInitEngineListener getOnInitEngineListener() {
        return onInitEngineListener;
    }
}
