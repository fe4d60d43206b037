/*
 * Process-wide holder for the network layer's shared settings and callbacks: getInstance lazily
 * creates one FZNetManager, and subscriber code reads its context and listeners through the
 * getters. It also adds a uid query parameter to URLs, reads and writes JSON cache entries through
 * cacheInfo, and compares a URL with a request object by their encoded forms. cacheInfo and
 * cacheListener are dereferenced without checks, so they must be set before the cache or uid
 * methods run.
 */
package com.fz.lib.net;

import android.content.Context;
import android.net.Uri;

import com.fz.lib.net.base.FZNetResponseErrorListener;
import com.fz.lib.net.bean.MiniData;
import com.fz.lib.net.cache.CacheInfo;
import com.fz.lib.net.cache.ICacheListener;
import com.fz.lib.net.utils.FZNetUtils;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import retrofit2.Converter;

/**
 * 网络请求管理类[单例]
 */


public class FZNetManager {

    private FZNetManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FZNetManager getInstance() {
        if (instance == null) {
            instance = new FZNetManager();
        }

        return instance;
    }

    static FZNetManager instance;

    private Converter.Factory converterFactory;

    private boolean enabled;

    public Context getContext() {
        return context;
    }

    Context context;

    /**
     * getUrlKeys hands out this set itself, so changes made by one caller are seen by all later
     * callers.
     */
    private Set<String> urlKeys = new HashSet<>();

    CacheInfo cacheInfo;
    ICacheListener cacheListener;

    /**
     * Any exception, including an unset cacheInfo or a null cached value, is logged and turned
     * into a null result.
     */
    public String getCacheAsString(String key) {
        try {

            return cacheInfo.getCacheValue(key).toString();

        } catch (Exception e) {
            FZNetLogger.logVerbose("CacheSdk", "getCacheAsString-error: " + e.getMessage());
            return null;
        }

    }


    /**
     * url追加uid参数
     */
    public String appendUid(String url, String refreshType) {

        String urlParam = null;

        Set<String> params = Uri.parse(url).getQueryParameterNames();

        // urlParam stays non-null only when a parameter named uid is found, because every other
        // iteration resets it to null before moving on.
        for (String p : params) {
            urlParam = Uri.parse(url).getQueryParameter(p);
            if ("uid".equals(p)) {
                FZNetLogger.logError("FZNetManager",
                        String.format("警告:%s请求的链接中已经存在uid=%s，请注意检查",
                                Uri.parse(url).getPath(),
                                urlParam));

                break;
            }
            // 没有找到uid参数时为null
            urlParam = null;
        }

        // With no refresh type, uid is appended only when absent, joined with & if the URL already
        // has a query and with ? otherwise; for example /list?page=1 with uid 42 becomes
        // /list?page=1&uid=42.
        if (refreshType == null) {
            if (urlParam == null) {
                if (url.indexOf("?") > 0) {
                    url += String.format("&%s=%s", "uid", cacheListener.getUid());
                } else {
                    url += String.format("?%s=%s", "uid", cacheListener.getUid());
                }
            }

        } else if (refreshType.equals(String.valueOf(1))) {
            // For a refresh type, the matching cache_sdk_refresh_key marker is replaced by
            // uid=<uid>; types 1, 2, 4 and 5 have their own markers and any other value uses
            // marker 3, and a URL without the marker comes back unchanged.
            url = url.replace("cache_sdk_refresh_key=1", String.format("%s=%s", "uid", cacheListener.getUid()));

        } else if (refreshType.equals(String.valueOf(2))) {
            url = url.replace("cache_sdk_refresh_key=2", String.format("%s=%s", "uid", cacheListener.getUid()));

        } else if (refreshType.equals(String.valueOf(4))) {
            url = url.replace("cache_sdk_refresh_key=4", String.format("%s=%s", "uid", cacheListener.getUid()));

        } else if (refreshType.equals(String.valueOf(5))) {
            url = url.replace("cache_sdk_refresh_key=5", String.format("%s=%s", "uid", cacheListener.getUid()));

        } else {
            url = url.replace("cache_sdk_refresh_key=3", String.format("%s=%s", "uid", cacheListener.getUid()));
        }
        return url;
    }

    public Converter.Factory getConverterFactory() {
        return converterFactory;
    }

    public Set<String> getUrlKeys() {
        return urlKeys;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public OnShowMiniDataListener getShowMiniDataListener() {
        return showMiniDataListener;
    }

    OnShowMiniDataListener showMiniDataListener;

    public FZINetError getNetError() {
        return netError;
    }

    FZINetError netError;


    public OnCommonErrorListener getCommonErrorListener() {
        return commonErrorListener;
    }

    OnCommonErrorListener commonErrorListener;

    OnReLoginListener reLoginListener;

    /**
     * 重新登录
     */
    public interface OnReLoginListener {
        void reLogin();
    }

    public OnReLoginListener getReLoginListener() {
        return reLoginListener;
    }

    public FZNetResponseErrorListener getResponseErrorListener() {
        return responseErrorListener;
    }

    FZNetResponseErrorListener responseErrorListener;

    /**
     * Returns the manager so calls can be chained after getInstance.
     */
    public FZNetManager setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * 判断是否为同一个请求
     */
    public boolean isSameRequest(String url, Object request) {
        // Both sides go through FZNetUtils.encode, the request first serialized to JSON with Gson;
        // any exception in either step yields false.
        try {
            Gson gson = new Gson();
            String firstRequest = FZNetUtils.encode(url);
            String secRequest = FZNetUtils.encode(gson.toJson(request));
            return firstRequest.equals(secRequest);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }




    /**
     * 存储数据
     */
    public void putCache(String key, Object value, int flag) {
        // A null key is ignored; otherwise the value is stored as Gson JSON with the caller's
        // flag, and storage errors are printed and swallowed.
        if (key == null) {
            return;
        }
        try {
            cacheInfo.saveCache(key, new Gson().toJson(value), flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 基础错误回调
     */
    public interface OnCommonErrorListener {
        void onCommonError(int code, String msg);
    }

    /**
     * 显示小弹窗
     */
    public interface OnShowMiniDataListener {
        void showMiniData(MiniData miniData);
    }


    public void setReLoginListener(OnReLoginListener reLoginListener) {
        this.reLoginListener = reLoginListener;
    }
}
