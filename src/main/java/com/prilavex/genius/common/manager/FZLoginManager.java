/*
 * Keeps the current user in memory as a lazily created singleton and in step with the repository's
 * stored user. Reads go through getUser, which falls back first to the stored user and then to a
 * default user, so callers never get null from it. setUser, saveUser and updateToken change the
 * in-memory user and persist it by clearing the stored users and inserting this one, but only when
 * its uid is positive. refreshToken combines the guest check with a shared refreshing flag so that
 * at most one token exchange runs at a time.
 */
package com.prilavex.genius.common.manager;

import android.text.TextUtils;
import android.util.Log;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.data.source.EvaluationRepository;
import com.prilavex.genius.data.source.local.GeniusLocalDataSource;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.data.source.remote.NetRemoteDataSource;
import com.prilavex.genius.pages.login.service.entity.RefreshToken;

public class FZLoginManager {

    private static FZLoginManager instance;

    private EvaluationRepository repository;

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each building an instance.
     */
    public static FZLoginManager getInstance() {
        if (instance == null) {
            synchronized (FZLoginManager.class) {
                if (instance == null) {
                    instance = new FZLoginManager();
                }
            }
        }
        return instance;
    }

    private FZUser user;

    private FZLoginManager() {
        // On a fresh instance user is always null, so the constructor always builds the repository
        // and loads the stored user. That user may still be null until getUser supplies a default.
        if (user == null) {
            if (repository == null) {
                repository = EvaluationRepository.getInstance(NetRemoteDataSource.getInstance(),
                    GeniusLocalDataSource.getInstance());
            }
            user = repository.getCurrentUser();
        }
    }

    public boolean clearUser() {
        Log.i("test", "test：clear user clear:");
        // The default user replaces the in-memory one before the stored users are wiped, so later
        // getUser calls return the default instead of reloading from the cleared repository. The
        // method always returns true.
        user = FZUser.getDefaulUser();
        repository.clearUsers();
        return true;
    }

    public FZUser getUser() {
        if (user == null) {
            user = repository.getCurrentUser();
            if (user == null) {
                user = FZUser.getDefaulUser();
            }
        }
        return user;
    }

    public boolean isGuider2() {
        return getUser().isGuider();
    }



    private boolean refreshing;

    /**
     * token 失效（403）时先用 user/auth_login（uid 加当前 auth_token）换新 token 并 updateToken；
     * 换不到（游客、账号已在其他设备登录、网络失败）时执行 onExpired。同一时间只换一次。
     */
    public void refreshToken(final Runnable onExpired) {
        if (isGuider2()) {
            onExpired.run();
            return;
        }
        // A second call made while an exchange is pending returns at once without running its
        // onExpired. Only the first caller's callback ever runs for that exchange.
        if (refreshing) {
            return;
        }
        refreshing = true;
        FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().authLogin(getUser().getStringUid()),
                new FZNetBaseSubscriber<FZResponse<RefreshToken>>() {
                    @Override
                    public void onSuccess(FZResponse<RefreshToken> response) {
                        // Both callbacks clear the flag before doing anything else, so a later 403
                        // can start a new exchange however this one ends.
                        refreshing = false;
                        updateToken(response.data);
                    }

                    @Override
                    public void showToast(String msg) {
                        refreshing = false;
                        onExpired.run();
                    }
                });
    }

    public void updateToken(RefreshToken tokenData) {
        Log.i("test", "test：refresh token");
        // Only non-empty tokens overwrite the user's, so a reply that leaves out a token keeps the
        // old one. The user field is used directly here, not through getUser. Any exception, for
        // example from a null tokenData, is swallowed: the fields copied so far stay in memory but
        // are not saved.
        try {
            if (!TextUtils.isEmpty(tokenData.auth_token)) {
                user.auth_token = tokenData.auth_token;
            }
            if (!TextUtils.isEmpty(tokenData.refresh_token)) {
                user.refresh_token = tokenData.refresh_token;
            }
            if (!TextUtils.isEmpty(tokenData.upload_token)) {
                user.upload_token = tokenData.upload_token;
            }
            if (!TextUtils.isEmpty(tokenData.video_upload_token)) {
                user.video_upload_token = tokenData.video_upload_token;
            }
            if (!TextUtils.isEmpty(tokenData.upload_msgtoken)) {
                user.upload_msgtoken = tokenData.upload_msgtoken;
            }
            if (!TextUtils.isEmpty(tokenData.upload_pictoken)) {
                user.upload_pictoken = tokenData.upload_pictoken;
            }
            saveUser();
        } catch (Exception e) {

        }
    }

    public boolean saveUser() {
        if (user == null) {
            return false;
        }
        Log.i("test", "test：save user id 2:" + user.uid);
        // A user whose uid is 0 or negative is never written, and the method returns false.
        if (user.uid <= 0) {
            return false;
        }
        // Clearing before inserting means the stored user is replaced by this one rather than kept
        // alongside it.
        repository.clearUsers();
        repository.insertUser(user);
        return true;
    }

    public boolean setUser(FZUser user) {
        if (user == null) {
            return false;
        }
        Log.i("test", "test：save user id:" + user.uid);
        // dv_status is copied from the current user before the swap below, so the new user object
        // keeps that value.
        user.dv_status = getUser().dv_status;
        // The in-memory user is replaced even when the uid check below fails. With uid 0, getUser
        // returns the new user, nothing is stored and the method returns false.
        this.user = user;
        if (user.uid <= 0) {
            return false;
        }
        repository.clearUsers();
        repository.insertUser(user);
        return true;
    }
}
