/*
 * Builds the request bodies for the token and user-info calls and returns their Retrofit
 * observables; the HTTP request is made when the caller subscribes.
 */
package com.prilavex.genius.common.model;

import com.prilavex.base.net.NetApiCreator;
import com.prilavex.genius.common.model.entity.GeniusUserEntity;
import com.prilavex.genius.common.model.entity.GeniusUserInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class GeniusCommonModel {

    /**
     * The field is static and set by the first constructor call, so every instance shares one
     * Retrofit API object.
     */
    static GeniusCommonApi api;

    public GeniusCommonModel() {
        if (api == null) {
            api = NetApiCreator.createApiWithBaseUrl(GeniusCommonApi.class, "https://api.watch.okii.com/");
        }
    }

    public Observable<GeniusUserInfo> fetchUserInfo(String openId, String accessToken) {
        // Keys are sent exactly as written; a null openId or accessToken still goes into the map,
        // as a null value.
        Map<String, String> map = new HashMap<>();
        map.put("openId", openId);
        map.put("accessToken", accessToken);
        return api.getUserInfo(map);
    }

    public Observable<GeniusUserEntity> fetchToken(String appId, String appSecret, String code, String grantType) {
        // All four arguments go into the POST body under these exact key names.
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appSecret", appSecret);
        map.put("code", code);
        map.put("grantType", grantType);
        return api.requestToken(map);
    }

}
