/*
 * Keeps the current user in two places at once: the UserInstance holder and signed
 * SharedPreferences storage. Writing or clearing the user always updates both.
 */
package com.fz.module.account.data.source.local;

import com.fz.module.account.UserInstance;
import com.fz.module.account.data.bean.User;

import io.reactivex.Single;

public class AccountLocalDataSource implements IAccountLocalDataSource {

    private static AccountLocalDataSource instance = null;

    public static AccountLocalDataSource getInstance() {
        if (instance == null) {
            instance = new AccountLocalDataSource();
        }
        return instance;
    }

    private AccountLocalDataSource() {
    }

    /**
     * Passes null to both stores, which removes the user from memory and removes the stored
     * entries.
     */
    @Override
    public void clear() {
        UserInstance.getInstance().setUser(null);
        SharedPreferenceProxy.getInstance().saveUser(null);
    }

    /**
     * Both writes happen as soon as this is called, not on subscription. The returned Single only
     * re-emits the same user.
     */
    @Override
    public Single<User> saveUser(final User user) {
        UserInstance.getInstance().setUser(user);
        SharedPreferenceProxy.getInstance().saveUser(user);
        return Single.just(user);
    }
}
