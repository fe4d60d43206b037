/*
 * Declares the login call: a request body map goes in, and a single Response wrapping an FZUser
 * comes back.
 */
package com.prilavex.genius.data.source.remote;

import com.fz.module.common.data.Response;
import com.prilavex.genius.data.source.local.db.user.FZUser;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;

public interface INetRemoteDataSource {
    Single<Response<FZUser>> login(@Body Map<String, String> body);
}
