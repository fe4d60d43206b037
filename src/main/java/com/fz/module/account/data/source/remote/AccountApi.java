/*
 * Declares the account HTTP endpoints as a Retrofit interface. Each endpoint returns a single
 * Response envelope. GET endpoints send their arguments as query parameters. FormUrlEncoded POST
 * endpoints send theirs as form fields. logout is a POST with no body. The remote data source maps
 * its arguments onto these methods, for example turning the boolean isreset into 0 or 1 and fixing
 * auto_login to 1 for third-party login.
 */
package com.fz.module.account.data.source.remote;

import com.fz.module.account.data.Response;
import com.fz.module.account.data.bean.User;
import com.fz.module.account.data.bean.UserToken;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountApi {

    // 获取验证码
    @GET("user/mobile_code")
    Single<Response<Object>> getMobileCode(@Query("mobile") String mobile, @Query("type") int type, @Query("c_type") int c_type, @Query("isreset") int isreset);

    // 账号密码登录
    @FormUrlEncoded
    @POST("user/login")
    Single<Response<User>> login(@Field("mobile") String mobile, @Field("password") String password, @Field("devicetoken") String devicetoken);

    // 验证码登录
    @FormUrlEncoded
    @POST("user/codeLogin")
    Single<Response<User>> codeLogin(@Field("mobile") String mobile, @Field("code") String code, @Field("devicetoken") String devicetoken);

    // 自动登录
    @GET("user/auth_login")
    Single<Response<UserToken>> authLogin(@Query("refresh_token") String refresh_token);

    // 注销
    @POST("user/logout")
    Single<Response> logout();

    // 重设登录密码
    @FormUrlEncoded
    @POST("user/reset_password")
    Single<Response> resetPassword(@Field("mobile") String mobile, @Field("newpassword") String newpassword, @Field("code") String code);

    // 第三方登录
    @FormUrlEncoded
    @POST("user/third_login")
    Single<Response<User>> thirdLogin(@Field("token") String token, @Field("type") String type, @Field("nickname") String nickname, @Field("avatar") String avatar, @Field("sex") String sex, @Field("signature") String signature, @Field("auth_url") String auth_url, @Field("auto_login") int autoLogin);

    // 获取会员服务配置
    @GET("user/member_data")
    Single<Response<User>> getMemberData();
}
