/*
 * Routed user service whose membership check reads the in-memory user; init does nothing.
 */
package com.fz.module.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fz.module.service.service.UserService;

/**
 * @description : 用户服务实现
 */

@Route(path = "/serviceUser/user")
public class UserServiceImpl implements UserService {

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isMember() {
        return UserInstance.getInstance().getUser().isMember();
    }
}
