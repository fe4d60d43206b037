/*
 * Maps login to a POST on /user/login, sending the map as the request body and returning a Single.
 */
package com.prilavex.genius.data.source.remote;

import com.fz.module.common.data.Response;
import com.prilavex.genius.data.source.local.db.user.FZUser;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NetApi {
    @POST("/user/login")
    Single<Response<FZUser>> login(@Body Map<String, String> body);
}
