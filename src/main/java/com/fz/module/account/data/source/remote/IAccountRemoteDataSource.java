package com.fz.module.account.data.source.remote;

import com.fz.module.account.data.Response;
import com.fz.module.account.data.bean.User;
import com.fz.module.account.data.bean.UserToken;

import io.reactivex.Single;

/**
 * Server calls of the account module. Each Single emits the raw Response, so callers check code
 * themselves, for example through ResponseObserver.
 */
public interface IAccountRemoteDataSource {

    /**
     * 获取手机验证码
     * @param mobile 手机号
     * @param type 1 用户注册 2 快捷登陆 3 找回密码
     * @param c_type 1 短信 2 语音
     * @param isreset 0 不比较手机号是否绑定 1 比较手机号是否已绑定
     * */
    Single<Response<Object>> getMobileCode(String mobile, int type, int c_type, boolean isreset);

    /**
     * 重设密码
     * @param mobile 手机号
     * @param newpassword 新密码
     * @param code 验证码
     * */
    Single<Response> resetPassword(String mobile, String newpassword, String code);

    /**
     * 账号密码登陆
     * @param mobile 手机号
     * @param password 用于登陆密码
     * @param devicetoken 推送服务标识符
     * */
    Single<Response<User>> login(String mobile, String password, String devicetoken);

    /**
     * 验证码登录
     * 验证码必须以登录手机号通过 《获取手机验证码》 接口将验证码发送至手机
     * @param mobile 手机号
     * @param code 流程内最后一条手机验证码
     * @param devicetoken 推送服务标识符
     * */
    Single<Response<User>> codeLogin(String mobile, String code, String devicetoken);

    /**
     * 自动登录
     * */
    Single<Response<UserToken>> authLogin(String refreshToken);

    /**
     * 获取会员服务配置
     * */
    Single<Response<User>> getMemberData();

    /**
     * 第三方登陆接口
     * @param token 第三方登陆获取的token
     * @param type 第三方登陆类型
     * @param nickname 昵称
     * @param avatar 头像地址
     * @param sex 用户性别
     * @param signature 用户简介
     * @param auth_url 第三方登陆授权地址
     * */
    Single<Response<User>> thirdLogin(String token, String type, String nickname, String avatar, String sex, String signature, String auth_url);

    /**
     * Server-side logout only. Local user data is cleared separately through
     * IAccountLocalDataSource.clear.
     */
    Single<Response> logout();
}
