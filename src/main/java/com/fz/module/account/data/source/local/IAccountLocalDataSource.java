/*
 * Local store for the logged-in user: save it, or clear it on logout.
 */
package com.fz.module.account.data.source.local;

import com.fz.module.account.data.bean.User;

import io.reactivex.Single;

public interface IAccountLocalDataSource {
    /**
     * 注销
     * */
    void clear();
    /**
     * 保存用户信息到本地数据
     * */
    Single<User> saveUser(User user);
}
