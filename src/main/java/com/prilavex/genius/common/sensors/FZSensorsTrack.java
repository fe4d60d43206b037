/*
 * Wraps the SensorsDataAPI SDK for app-wide event tracking. init configures the SDK, registers
 * device and VIP super properties, sends the install event and then identifies the user.
 * identifyUser attaches the logged-in uid and its VIP status read from FZLoginManager, and logout2
 * detaches them. track2 sends single events with their properties. Most calls use the application
 * instance as context, and errors are caught rather than thrown to callers.
 */
package com.prilavex.genius.common.sensors;

import android.content.Context;

import com.fz.lib.logger.FZLogger;
import com.prilavex.dubbing.GeniusApplication;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONObject;

public class FZSensorsTrack {


    private static void fillNullValues(Map<String, Object> properties) {
        // Putting a new value for a key that is already present is not a structural change to a
        // HashMap, so this loop does not throw ConcurrentModificationException there. The caller's
        // map is changed in place.
        for (String key : properties.keySet()) {
            Object o = properties.get(key);
            if (o == null) {
                properties.put(key, "");
            }
        }
    }

    public static String getDeviceId() {
        return Utils.getDeviceId();
    }

    private static int getVipStatus() {
        FZUser user = FZLoginManager.getInstance().getUser();
        // SVip is tested first, so a user flagged as both SVip and general VIP reports 2. General
        // VIP alone gives 1, and neither gives 0.
        return user.isSVip() ? 2 : user.isGeneralVip() ? 1 : 0;
    }

    public static void init(Context context) {
        try {
            final String SA_SERVER_URL = "https://data.analytics.example/sa?project=littlegeniusvest";
            SAConfigOptions configOptions = new SAConfigOptions(SA_SERVER_URL);
            configOptions.setAutoTrackEventType(15);
            configOptions.enableLog(false);

            // The one device id fills the deviceId and imei super properties and all three
            // arguments of SensorsDataAPI.init.
            String deviceId = getDeviceId();
            JSONObject pre = new JSONObject();
            pre.put("deviceId", deviceId);
            pre.put("user_vip_status", getVipStatus());
            pre.put("imei", deviceId);
            SensorsDataAPI.init(deviceId, deviceId, deviceId);
            SensorsDataAPI.sharedInstance(context)
                    .registerSuperProperties(pre);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
            SensorsDataAPI.startWithConfigOptions(context, configOptions);
            // The install event and the user identity are sent only after the SDK is started. Any
            // exception, from JSON or from the SDK, silently abandons the rest of init.
            trackInstall();
            identifyUser();
        } catch (Exception e) {
        }
    }

    public static void identifyUser() {
        // Guests are never logged in to the SDK, so their events carry no uid.
        if (!FZLoginManager.getInstance().isGuider2()) {
            FZUser user = FZLoginManager.getInstance().getUser();
            SensorsDataAPI.sharedInstance(GeniusApplication.getInstance()).login("" + user.uid);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Sex", user.sex);
                jsonObject.put("Age", user.getAge());
                jsonObject.put("String", user.nickname);
                jsonObject.put("user_difficulty", user.dif_level + "");
                jsonObject.put("user_phase", user.typeid + "");
                jsonObject.put("is_vip", user.is_vip);
                int vipStatus = getVipStatus();
                jsonObject.put("user_vip_status", vipStatus);
                // user_vip_status is also registered as a super property, so events sent after
                // this carry the status as it was when the user was identified.
                JSONObject properties = new JSONObject();
                properties.put("user_vip_status", vipStatus);
                SensorsDataAPI.sharedInstance(GeniusApplication.getInstance())
                        .registerSuperProperties(properties);
                // 设置用户属性
                SensorsDataAPI.sharedInstance(GeniusApplication.getInstance()).profileSet(jsonObject);
            } catch (Exception e) {

            }
        }
    }

    public static void logout2() {
        // The VIP super property is removed before logout, so events sent afterwards no longer
        // carry the previous user's status.
        SensorsDataAPI.sharedInstance(GeniusApplication.getInstance()).unregisterSuperProperty("user_vip_status");
        SensorsDataAPI.sharedInstance(GeniusApplication.getInstance()).logout();
    }

    public static void track2(String event, Map<String, Object> params) {
        try {
            // A null or empty map sends the event with no properties. Otherwise nulls become empty
            // strings before the map is wrapped in a JSONObject: {Ad_site=null} is logged as is
            // and then sent as {"Ad_site":""}.
            if (params != null && params.size() > 0) {
                FZLogger.info("FZSensorsTrack", "" + event + "\n" + params.toString());
                fillNullValues(params);
                JSONObject object = new JSONObject(params);
                SensorsDataAPI.sharedInstance(GeniusApplication.getInstance()).track(event, object);
            } else {
                SensorsDataAPI.sharedInstance(GeniusApplication.getInstance()).track(event);
            }
        } catch (Exception e) {
            // Errors are only logged, so tracking never throws into the caller.
            FZLogger.info("FZSensorsTrack", "error: " + e.getMessage());
        }
    }

    public static void trackInstall() {
        try {
            JSONObject properties = new JSONObject();
            // $utm_source is sent as a property of the AppInstall installation event.
            properties.put("$utm_source", "xtc");
            SensorsDataAPI.sharedInstance(GeniusApplication.getInstance()).trackInstallation("AppInstall", properties);
        } catch (Exception e) {

        }
    }

}
