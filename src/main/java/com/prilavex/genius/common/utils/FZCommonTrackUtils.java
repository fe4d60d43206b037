/*
 * Sends an ad impression event whose only property is the ad site. A null site is sent as an empty
 * string, because track2 replaces null values.
 */
package com.prilavex.genius.common.utils;

import com.prilavex.genius.common.sensors.FZSensorsTrack;

import java.util.HashMap;
import java.util.Map;

public class FZCommonTrackUtils {
    public static void trackAdImpression(String site) {
        Map<String, Object> params = new HashMap<>();
        params.put("Ad_site", site);
        FZSensorsTrack.track2("AD_impression", params);
    }
}
