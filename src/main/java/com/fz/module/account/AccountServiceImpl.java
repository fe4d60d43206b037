/*
 * Account module service registered with ARouter; init loads stored preferences, restores the
 * saved user into the in-memory holder and sets up third-party login.
 */
package com.fz.module.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fz.lib.logger.FZLogger;
import com.fz.lib.loginshare.login.LoginConfig;
import com.fz.lib.loginshare.login.LoginProxy;
import com.fz.module.account.data.source.local.SharedPreferenceProxy;
import com.fz.module.account.service.ModuleAccountService;

/**
 * @description : 用户模块 API 实现
 */

@Route(path = "/serviceAccount/account")
public class AccountServiceImpl implements ModuleAccountService {

    @Override
    public void init(Context context) {
        FZLogger.log("--------- AccountServiceImpl init ---------");
        // The preference proxy must be initialised before getUser() is read from it on the next
        // line.
        SharedPreferenceProxy.getInstance().init(context);
        UserInstance.getInstance().setUser(SharedPreferenceProxy.getInstance().getUser());
        // 第三方登录（微信、微博…）：应用没有配置各平台的 appId，按空配置交给各 SDK
        LoginProxy.getInstance().init(context, new LoginConfig());
    }
}
