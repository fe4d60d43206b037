/*
 * Retrofit declarations for two POST calls. Each sends a string map as the request body and maps
 * the reply onto an entity class.
 */
package com.prilavex.genius.common.model;

import com.prilavex.genius.common.model.entity.GeniusUserEntity;
import com.prilavex.genius.common.model.entity.GeniusUserInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GeniusCommonApi {
    @POST("oauth/token")
    Observable<GeniusUserEntity> requestToken(@Body Map<String, String> request);

    /**
     * Retrofit uses this full URL in place of the base URL, unlike the relative token path above.
     */
    @POST ("https://api.watch.okii.com/resource-service/resource/getUserInfo")
    Observable<GeniusUserInfo> getUserInfo(@Body Map<String, String> request);
}
