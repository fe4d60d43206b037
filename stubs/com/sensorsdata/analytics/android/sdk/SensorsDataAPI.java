/*
 * Stand-in for the SensorsAnalytics SDK's SensorsDataAPI (analytics service, not rebuilt): it keeps
 * the super properties the app registers in memory and sends nothing anywhere.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class SensorsDataAPI {
    /** Device id handed to {@link #init}. */
    public static String AndroidID = "";

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final JSONObject superProperties = new JSONObject();
    private String loginId;

    public static void init(String androidId, String imei, String mac) {
        AndroidID = androidId == null ? "" : androidId;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    public JSONObject getPresetProperties() {
        // Holds only these three keys, while the SDK's preset properties also carry the OS, its
        // version, the app version and the screen size.
        JSONObject preset = new JSONObject();
        try {
            preset.put("$device_id", AndroidID);
            preset.put("$manufacturer", Build.MANUFACTURER);
            preset.put("$model", Build.MODEL);
        } catch (JSONException ignored) {
        }
        return preset;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                superProperties.put(key, properties.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }

    public synchronized void unregisterSuperProperty(String key) {
        superProperties.remove(key);
    }

    public void trackFragmentAppViewScreen() {
    }

    public void login(String id) {
        loginId = id;
    }

    public void logout() {
        loginId = null;
    }

    public void profileSet(JSONObject properties) {
    }

    public void track(String event) {
        track(event, null);
    }

    public void track(String event, JSONObject properties) {
    }

    public void trackInstallation(String event, JSONObject properties) {
        track(event, properties);
    }
}
