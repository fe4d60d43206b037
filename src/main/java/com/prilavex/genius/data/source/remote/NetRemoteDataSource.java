/*
 * Holds a single instance that creates its NetApi once in the private constructor and forwards
 * login to it unchanged. Callers go through getInstance, which builds the instance lazily on the
 * first call.
 */
package com.prilavex.genius.data.source.remote;

import com.fz.module.common.data.Response;
import com.prilavex.base.net.NetApiCreator;
import com.prilavex.genius.data.source.local.db.user.FZUser;

import io.reactivex.Single;

import java.util.Map;

public class NetRemoteDataSource implements INetRemoteDataSource {
    private static NetRemoteDataSource instance;
    private NetApi api;

    public static NetRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new NetRemoteDataSource();
        }

        return instance;
    }

    private NetRemoteDataSource() {
        api = NetApiCreator.createApi(NetApi.class);
    }

    @Override
    public Single<Response<FZUser>> login(Map<String, String> body) {
        return api.login(body);
    }


}
