/*
 * Contract every login provider follows: init with a context and the shared LoginConfig, then
 * login, forward host activity results through onActivityResult, and detach to release resources.
 */
package com.fz.lib.loginshare.login;

import android.content.Context;
import android.content.Intent;

public interface ILogin {

    /**
     * 登陆
     */
    void login(LoginCallback callback);

    /**
     * 初始化
     */
    void init(Context context, LoginConfig loginConfig);

    /**
     * 释放
     */
    void detach();

    /**
     * onActivityResult
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
