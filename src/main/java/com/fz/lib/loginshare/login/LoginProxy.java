/*
 * Singleton entry point that holds the shared LoginConfig and one active provider at a time.
 * Callers run init once to store the config, then call loginWithType. That call detaches any
 * previous provider, creates the one for the requested type, initializes it with the stored config
 * and starts its login. onActivityResult and detach are forwarded to whichever provider is
 * current.
 */
package com.fz.lib.loginshare.login;

import android.content.Context;
import android.content.Intent;

public class LoginProxy implements ILogin{

    private static LoginProxy instance;

    private ILogin delegate;

    private LoginConfig config;

    private LoginProxy(){

    }

    public static LoginProxy getInstance(){
        if(instance == null){
            instance = new LoginProxy();
        }
        return instance;
    }

    @Override
    public void login(LoginCallback loginCallback) {
        // Login must go through loginWithType, since the proxy has no provider of its own.
        throw new IllegalArgumentException("user login with type");
    }

    @Override
    public void init(Context context, LoginConfig loginConfig) {
        // Only stores the config; no provider is created until loginWithType.
        config = loginConfig;
    }

    public LoginConfig getConfig(){
        return config;
    }

    @Override
    public void detach() {
        if(delegate != null){
            delegate.detach();
        }
        // Clearing the delegate makes a second detach a no-op, so a provider is never released
        // twice through the proxy.
        delegate = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(delegate != null){
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void loginWithType(Context context, int loginType, LoginCallback loginCallback){
        if(this.delegate != null){
            detach();
        }
        // Type values match LoginResult.loginType; for example, 5 creates a GoogleLogin, which
        // then needs config.googleIdToken set. Any other value leaves delegate null, because
        // detach has already cleared it, and is rejected below.
        switch (loginType){
            case 2:
                delegate = new WechatLogin();
                break;
            case 3:
                delegate = new WeiboLogin();
                break;
            case 4:
                delegate = new BBKLogin();
                break;
            case 5:
                delegate = new GoogleLogin();
                break;
            case 6:
                delegate = new HuaWeiLogin();
                break;
        }
        if(delegate == null){
            throw new IllegalArgumentException("invalid type");
        }
        delegate.init(context, config);
        delegate.login(loginCallback);
    }
}
