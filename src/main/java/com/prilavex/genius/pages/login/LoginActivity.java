/*
 * Handles one login attempt. onCreate either processes an authorization reply carried in its
 * starting intent or sends a new request, onNewIntent handles a reply delivered to the running
 * page, and onResponse passes a valid code to the network chain in login. That chain runs on the
 * io scheduler and delivers its result on the main thread to onLoginResult. Every failure path
 * ends in a toast and finish, and the responded flag and loginDisposable are the only state shared
 * between these steps.
 */
package com.prilavex.genius.pages.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brirevan.authapi.communication.BaseResponse;
import com.brirevan.authapi.communication.SendAuth$Req;
import com.brirevan.authapi.communication.SendAuth$Resp;
import com.brirevan.authapi.interfaces.IAuthApiEventHandler;
import com.brirevan.authapi.manager.AuthApiManager;
import com.fz.lib.net.bean.FZResponse;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.base.sp.FZPreferenceHelper;
import com.prilavex.dubbing.databinding.ModuleLoginQrcodeBinding;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.model.GeniusCommonModel;
import com.prilavex.genius.common.model.entity.GeniusUserEntity;
import com.prilavex.genius.common.model.entity.GeniusUserInfo;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.login.event.FZLoginEvent;
import com.prilavex.peiyin.genius.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 手表账号登录：向手表的账号中心请求授权码（SendAuth），拿授权码换 token（oauth/token），
 * 取手表用户资料，再以三方登录（type 7）登录配音后台；成功后保存用户并发出 FZLoginEvent，
 * 等待登录的页面据此打开之前点击的内容。失败时仍是游客。
 */
@Route(path = "/user/login")
public class LoginActivity extends FZGBaseActivity implements IAuthApiEventHandler {

    // 占位的应用凭据（与支付请求的 appId 相同），真实值由手表平台分配
    private static final String APP_ID = "YOUR_XTC_APP_ID";
    private static final String APP_SECRET = "YOUR_XTC_APP_SECRET";

    private ModuleLoginQrcodeBinding binding;
    private AuthApiManager authApiManager;
    private Disposable loginDisposable;
    /**
     * Set only by onResponse and checked in onCreate right after handleResponse, so a request is
     * sent only when that call did not deliver a reply.
     */
    private boolean responded;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-activity context, such as the application context,
        // requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleLoginQrcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        authApiManager = new AuthApiManager(this);
        // 页面被账号中心的应答重新创建时直接处理应答，否则发起授权
        authApiManager.handleResponse(getIntent(), this);
        if (!responded) {
            SendAuth$Req req = new SendAuth$Req();
            req.appId = APP_ID;
            req.scope = "userinfo";
            // The state is the current time in milliseconds; no code here compares it with the
            // reply.
            req.state = String.valueOf(System.currentTimeMillis());
            if (!authApiManager.sendRequest(req)) {
                // 发送失败（无网络、账号中心版本不支持、参数不全）就拿不到授权码
                finishWithMessage(R.string.login_auth_failed);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // started the page.
        setIntent(intent);
        authApiManager.handleResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse resp) {
        responded = true;
        String code = resp instanceof SendAuth$Resp ? ((SendAuth$Resp) resp).code : null;
        // Success needs both errorCode "1" and a non-empty code; a reply of another type leaves
        // code null and fails here.
        if (!"1".equals(resp.errorCode) || TextUtils.isEmpty(code)) {
            finishWithMessage(R.string.login_auth_failed);
            return;
        }
        login(code);
    }

    /**
     * 授权码 → oauth/token（openId、accessToken）→ 手表用户资料 → user/third_login(type 7)
     */
    private void login(String code) {
        final GeniusCommonModel model = new GeniusCommonModel();
        // A one-element array carries the token between lambdas, because captured locals must be
        // effectively final; the second step and the final subscriber read what the first step
        // stored.
        final GeniusUserEntity.SingleUser[] token = new GeniusUserEntity.SingleUser[1];
        if (loginDisposable != null) {
            // Cancels any earlier chain, so only one login can finish the page or post the event.
            loginDisposable.dispose();
        }
        loginDisposable = model.fetchToken(APP_ID, APP_SECRET, code, "authorization_code")
                .flatMap(entity -> {
                    if (!"1".equals(entity.code) || entity.data == null) {
                        // An error here skips the rest of the chain and reaches the error handler,
                        // which shows login_failed; desc becomes the exception message but is
                        // never displayed.
                        return Observable.<GeniusUserInfo>error(new IllegalStateException(entity.desc));
                    }
                    token[0] = entity.data;
                    return model.fetchUserInfo(entity.data.openId, entity.data.accessToken);
                })
                .flatMap(info -> {
                    if (!"1".equals(info.code) || info.data == null) {
                        return Observable.<FZResponse<FZUser>>error(new IllegalStateException(info.desc));
                    }
                    return FZNetManager.getInstance().thirdLogin(info.data.nickName, info.data.avatarUrl,
                            info.data.gender, token[0].accessToken, token[0].openId);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onLoginResult(response, token[0].openId),
                        throwable -> finishWithMessage(R.string.login_failed));
    }

    private void onLoginResult(FZResponse<FZUser> response, String openId) {
        if (response.status != FZResponse.STATUS_SUCCESS || response.data == null) {
            // A server message, when present, is shown instead of the generic failure text; either
            // way the page closes.
            if (!TextUtils.isEmpty(response.msg)) {
                Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                finishWithMessage(R.string.login_failed);
            }
            return;
        }
        // The user is saved before the event is posted, so subscribers that read FZLoginManager on
        // the event already see the new user.
        FZLoginManager.getInstance().setUser(response.data);
        // 网页链接里的 openid
        FZPreferenceHelper.getInstance().setXtcCode(openId);
        EventBus.getDefault().post(new FZLoginEvent());
        finish();
    }

    private void finishWithMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (loginDisposable != null) {
            // Disposing stops a login still in flight from calling back into a destroyed activity.
            loginDisposable.dispose();
        }
        super.onDestroy();
    }
}
