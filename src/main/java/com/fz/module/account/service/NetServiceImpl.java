/*
 * Registered with ARouter under /serviceNet/net, this class builds API interfaces on demand. Every
 * call reads the backend redirect again, so a change to it affects only services created
 * afterwards.
 */
package com.fz.module.account.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fz.lib.net.FZBackendRedirect;
import com.fz.module.service.service.NetService;
import com.prilavex.base.net.NetApiCreator;

import okhttp3.HttpUrl;

/**
 * 网络服务：按应用的网络配置创建接口，接口主机为应用的 API 主机（设置了本机后端 genius.backend.url 时为该地址）
 */
@Route(path = "/serviceNet/net")
public class NetServiceImpl implements NetService {

    @Override
    public <T> T getService(Class<T> apiClass) {
        HttpUrl backend = FZBackendRedirect.backend();
        // A null redirect means none is set, and the default host is used instead.
        return NetApiCreator.createApiWithBaseUrl(apiClass, backend != null ? backend.toString() : "https://api.dubbing.example/");
    }

    /**
     * init does nothing; no setup is needed.
     */
    @Override
    public void init(Context context) {

    }
}
