/*
 * Contract the host app implements to supply request settings: app key, headers, base URL and
 * host, per-service URL parameters, timeout, log and signing switches, and the response class
 * bound to T.
 */
package com.fz.lib.net.base;

import java.util.HashMap;

/**
 * 请求相关的配置接口
 * 使用接入方请根据实际情况实现
 */
public interface FZINetConfig<T> {

    String getAppKey();

    /**
     * 是否开启日志
     */
    boolean isLogEnabled();

    /**
     * 是否启用请求签名验证
     */
    boolean isSignEnabled();


    /**
     * 返回响应数据的类
     */
    Class<T> getResponseClass();

    /**
     * 获取请求的header
     */
    HashMap<String, String> getHeaders();

    /**
     * 接口的baseUrl
     */
    String getBaseUrl();

    /**
     * 接口host
     */
    String getApiHost();


    /**
     * 获取请求的url参数
     */
    HashMap<String, String> getUrlParams(String serviceCode);

    /**
     * 网络请求超时时间
     */
    long getTimeout();


}
