/*
 * Process-wide holder for the current User, created lazily on first access and filled from stored
 * data by the account service init.
 */
package com.fz.module.account;

import com.fz.module.account.data.bean.User;

/**
 * @description : 用户实例（ User 本身也有持久化，这里只是方便 Acquire ）
 */

public class UserInstance {

    private static UserInstance instance;

    private User user;

    private UserInstance() {

    }

    private User createDefaultUser() {
        User user = new User();
        user.setMember("-1");

        return user;
    }

    public static UserInstance getInstance() {

        if (instance == null)
            instance = new UserInstance();
        return instance;
    }

    public User getUser() {
        // Callers never get null: a missing user is replaced by a default whose member value is
        // "-1", including after setUser(null).
        if (null == user) {
            user = createDefaultUser();
        }

        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
