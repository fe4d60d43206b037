/*
 * Retrofit interface for the WeChat OAuth calls; each method takes an absolute URL through @Url
 * and returns a Gson-parsed Call for it.
 */
package com.fz.lib.loginshare.api;

import com.fz.lib.loginshare.login.WechatAuthInfo;
import com.fz.lib.loginshare.login.WechatUserInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface Api {
    @GET
    public Call<WechatAuthInfo> fetchAuthInfo(@Url String url);

    @GET
    public Call<WechatUserInfo> fetchUserInfo(@Url String url);
}
