package com.fz.module.account.data.source.remote;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fz.module.account.data.Response;
import com.fz.module.account.data.bean.User;
import com.fz.module.account.data.bean.UserToken;
import com.fz.module.service.router.Router;
import com.fz.module.service.service.NetService;

import io.reactivex.Single;

/**
 * Remote source backed by Retrofit, created once through getInstance.
 */
public class AccountRemoteDataSource implements IAccountRemoteDataSource {

    private static AccountRemoteDataSource instance = null;

    private AccountApi api;

    /**
     * inject must run first. It fills mNetService, which is read on the next line and is null
     * before injection.
     */
    private AccountRemoteDataSource() {
        Router.getInstance().inject(this);
        api = mNetService.getService(AccountApi.class);
    }

    public static AccountRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new AccountRemoteDataSource();
        }
        return instance;
    }

    /**
     * 获取手机验证码
     * @param mobile 手机号
     * @param type 1 用户注册 2 快捷登陆 3 找回密码
     * @param c_type 1 短信 2 语音
     * @param isreset 0 不比较手机号是否绑定 1 比较手机号是否已绑定
     * */
    @Override
    public Single<Response<Object>> getMobileCode(String mobile, int type, int c_type, boolean isreset) {
        // Converts the boolean to the 1/0 the query expects. Example: true sends isreset=1.
        return api.getMobileCode(mobile, type, c_type, isreset ? 1 : 0);
    }

    /**
     * 重设密码
     * @param mobile 手机号
     * @param newpassword 新密码
     * @param code 验证码
     * */
    @Override
    public Single<Response> resetPassword(String mobile, String newpassword, String code) {
        return api.resetPassword(mobile, newpassword, code);
    }

    /**
     * 账号密码登陆
     * @param mobile 手机号
     * @param password 登陆密码
     * @param devicetoken 推送服务标识符
     * */
    @Override
    public Single<Response<User>> login(String mobile, String password, String devicetoken) {
        return api.login(mobile, password, devicetoken);
    }

    /**
     * 验证码登录
     * 验证码必须以登录手机号通过 《获取手机验证码》 接口将验证码发送至手机
     * @param mobile 手机号
     * @param code 流程内最后一条手机验证码
     * @param devicetoken 推送服务标识符
     * */
    @Override
    public Single<Response<User>> codeLogin(String mobile, String code, String devicetoken) {
        return api.codeLogin(mobile, code, devicetoken);
    }

    /**
     * 自动登录
     * */
    @Override
    public Single<Response<UserToken>> authLogin(String refreshToken) {
        return api.authLogin(refreshToken);
    }

    /**
     * 获取会员服务配置
     * */
    @Override
    public Single<Response<User>> getMemberData() {
        return api.getMemberData();
    }

    @Override
    public Single<Response<User>> thirdLogin(String token, String type, String nickname, String avatar, String sex, String signature, String auth_url) {
        // auto_login is always sent as 1, and callers of thirdLogin cannot change it.
        return api.thirdLogin(token, type, nickname, avatar, sex, signature, auth_url, 1);
    }

    /**
     * 注销
     * */
    @Override
    public Single<Response> logout() {
        return api.logout();
    }

    /**
     * Set by Router.inject from the /serviceNet/net route, not by any code in this class.
     */
    @Autowired(name = "/serviceNet/net")
    NetService mNetService;
}
