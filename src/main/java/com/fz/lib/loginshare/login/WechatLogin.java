/*
 * WeChat login provider that works across two components. init creates the WeChat API and
 * registers a receiver for the "action_wechat" broadcast that WechatCallbackActivity sends. login
 * asks WeChat to authorize, and when the receiver gets a success code it calls fetchAccessToken.
 * That method trades the authorization code for an access token, then fetches the user's profile
 * before reporting onSuccess. detach unregisters the receiver, so every init needs exactly one
 * matching detach, which LoginProxy provides when it switches providers.
 */
package com.fz.lib.loginshare.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.loginshare.R;
import com.fz.lib.loginshare.api.ApiInstance;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WechatLogin implements ILogin{
    private static final String TAG = "WechatLogin";

    private LoginCallback callback;

    private IWXAPI api;
    private Context context;

    private LoginConfig config;

    private BroadcastReceiver receiver;

    /**
     * Two chained requests fill one shared LoginResult: the token call sets token, openId and
     * authUrl, and the profile call only adds nickname, avatar and gender.
     */
    private void fetchAccessToken(String code){
        LoginResult loginResult = new LoginResult();
        String getTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?qupeiyin=1&appid="+config.wechatAppId+"&secret="+config.wechatSecret+"&code="+code+"&grant_type=authorization_code";
        ApiInstance.getInstance().createApi().fetchAuthInfo(getTokenUrl).enqueue(new Callback<WechatAuthInfo>() {
            @Override
            public void onFailure(Call<WechatAuthInfo> call, Throwable t) {
                // A network failure of the token call reports the exception message with an empty
                // code.
                callback.onError(t.getMessage(), "");
            }

            @Override
            public void onResponse(Call<WechatAuthInfo> call, Response<WechatAuthInfo> response) {
                // A null body, for example after a non-2xx response, is reported as an error
                // below.
                WechatAuthInfo authInfo = response.body();
                if(authInfo != null){
                    loginResult.loginType = 2;
                    loginResult.token = authInfo.access_token;
                    loginResult.openId = authInfo.openid;
                    // The profile URL is stored in authUrl so callers receive it along with the
                    // token.
                    loginResult.authUrl = "https://api.weixin.qq.com/sns/userinfo?qupeiyin=1&access_token="+authInfo.access_token+"&openid="+authInfo.openid;
                    ApiInstance.getInstance().createApi().fetchUserInfo(loginResult.authUrl).enqueue(new Callback<WechatUserInfo>() {
                        @Override
                        public void onFailure(Call<WechatUserInfo> call, Throwable t) {
                            // A failed profile request still reports success, with only the token
                            // fields filled.
                            callback.onSuccess(loginResult);
                        }

                        @Override
                        public void onResponse(Call<WechatUserInfo> call, Response<WechatUserInfo> response) {
                            WechatUserInfo userInfo = response.body();
                            // Without a body, the result goes out with token fields only, as in
                            // the failure case.
                            if(userInfo != null){
                                loginResult.nickName = userInfo.nickname;
                                loginResult.avatar = userInfo.headimgurl;
                                loginResult.gender = userInfo.sex;
                            }

                            callback.onSuccess(loginResult);
                        }
                    });
                }else{
                    callback.onError("WechatAuthInfo is null", "");
                }

            }
        });
    }

    @Override
    public void login(LoginCallback callback) {
        this.callback = callback;

        // Without WeChat installed the request would go nowhere, so the error is reported at once,
        // using the library's string resource.
        if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is the current time in milliseconds, so each request gets a new value.
            req.state = String.valueOf(System.currentTimeMillis());
            api.sendReq(req);
        } else {
            callback.onError(context.getString(R.string.lib_loginshare_wechat_not_install), "");
        }
    }

    @Override
    public void init(Context context, LoginConfig loginConfig) {
        // The application context outlives the calling Activity; the receiver is registered on it
        // and later unregistered from it.
        this.context = context.getApplicationContext();
        this.config = loginConfig;
        api = WXAPIFactory.createWXAPI(this.context, loginConfig.wechatAppId, true);



        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing code defaults to 3, the error path.
                int errCode = intent.getIntExtra("code", 3);
                String msg = intent.getStringExtra("msg");
                if(callback != null){
                    switch (errCode){
                        // default shares the error branch with 3, so unknown codes report onError
                        // with whatever msg was sent, possibly null.
                        default:
                        case 3:
                            callback.onError(msg, "");
                            break;
                        case 1:
                            // Code 1 carries the authorization code that WechatCallbackActivity
                            // adds when the response was an auth response.
                            String code = intent.getStringExtra("wechat_code");
                            fetchAccessToken(code);
                            break;
                        case 2:
                            callback.onCancel();
                            break;
                    }
                }else{
                    FZLogger.error(TAG, "LoginCallback is null");
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_wechat");

        // From Android 13 the receiver is registered as not exported; WechatCallbackActivity sets
        // its own package on the broadcast, so delivery still works.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }else{
            this.context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void detach() {
        api.detach();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so
        // detach must run exactly once after init.
        context.unregisterReceiver(receiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
