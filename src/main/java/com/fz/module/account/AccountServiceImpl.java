package com.fz.module.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fz.lib.logger.FZLogger;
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
        // The proxy must be initialized before getUser() reads the stored user into memory.
        SharedPreferenceProxy.getInstance().init(context);
        UserInstance.getInstance().setUser(SharedPreferenceProxy.getInstance().getUser());
    }
}
