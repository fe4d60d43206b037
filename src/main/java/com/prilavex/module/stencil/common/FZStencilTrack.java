/*
 * Logs each tracking event with its properties, then sends it to Sensors Data with the map
 * converted to a JSONObject.
 */
package com.prilavex.module.stencil.common;

import android.content.Context;

import com.fz.lib.logger.FZLogger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.Map;

/**
 * 模板模块的神策埋点
 */
public class FZStencilTrack {

    public static void track(String event, Map<String, Object> data, Context context) {
        try {
            FZLogger.info("FZStencilTrack", event + "\n" + data);
            // A null map is sent as null properties; any exception is logged and never thrown.
            SensorsDataAPI.sharedInstance(context).track(event, data == null ? null : new JSONObject(data));
        } catch (Exception e) {
            FZLogger.info("FZStencilTrack", "error: " + e.getMessage());
        }
    }
}
