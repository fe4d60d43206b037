/*
 * Huawei account login provider. init requires an Activity and builds an AccountAuthService that
 * asks for the profile and an authorization code. login first tries a silent sign-in; when that
 * fails with an ApiException, it launches the authorization page with request code 1110. Both the
 * silent success and the forwarded activity result end in handleAccount, which builds the
 * LoginResult and calls onSuccess. detach signs the account out and only logs the outcome.
 */
package com.fz.lib.loginshare.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fz.lib.logger.FZLogger;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class HuaWeiLogin implements ILogin{

    private static final String TAG = "HuaWeiLogin";

    private LoginCallback callback;

    private Activity activity;

    private AccountAuthService service;

    private AccountAuthParams params;

    /**
     * Turns an AuthAccount into a LoginResult of type 6, passing the authorization code on as
     * token; unionId, authUrl and gender stay at their defaults.
     */
    private void handleAccount(AuthAccount account){
        FZLogger.error(TAG, "code:" + account.getAuthorizationCode());

        LoginResult loginResult = new LoginResult();
        loginResult.openId = account.getOpenId();
        loginResult.token = account.getAuthorizationCode();
        loginResult.nickName = account.getDisplayName();
        loginResult.loginType = 6;
        loginResult.avatar = account.getAvatarUriString();

        callback.onSuccess(loginResult);
    }

    @Override
    public void login(LoginCallback callback) {
        this.callback = callback;

        // Both listeners are attached to the same task, so either the account is handled directly
        // or the sign-in page is started.
        Task<AuthAccount> task = service.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                // you are signIn already.
                handleAccount(authAccount);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if(e instanceof ApiException){
                    // You haven't signIn yet, use getSignInIntent() to show the authorization page.
                    ApiException apiException = (ApiException) e;
                    Intent signInIntent = service.getSignInIntent();
                    // The result comes back through the host Activity, which must forward it to
                    // onActivityResult with request code 1110.
                    activity.startActivityForResult(signInIntent, 1110);
                }
            }
        });

    }

    @Override
    public void init(Context context, LoginConfig loginConfig) {
        if(context instanceof Activity){
            // The Activity is kept because login later starts the sign-in page from it.
            this.activity = (Activity) context;
            activity.getApplicationContext();

            // setAuthorizationCode makes the result carry the code read in handleAccount;
            // setProfile supplies the display name and avatar.
            params = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                    .setProfile()
                    .setAuthorizationCode()
                    .createParams();

            service = AccountAuthManager.getService(activity, params);
        }else {
            throw new IllegalArgumentException("HuaWeiLogin init need Activity");
        }

    }

    @Override
    public void detach() {
        // detach can run before init created a service, in which case there is nothing to sign
        // out.
        if (service == null) {
            return;
        }
        Task<Void> signOutTask = service.signOut();
        signOutTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                FZLogger.error(TAG,"signOut Success");
            }
        });
        signOutTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                FZLogger.error(TAG,"signOut fail");

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code started in login is handled; other results pass through untouched.
        if (requestCode == 1110) {
            FZLogger.error(TAG, "onActivitResult of sigInInIntent, request code: " + 1110);
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                // The sign-in is successful, and the user's ID information and authorization code are obtained.
                AuthAccount authAccount = authAccountTask.getResult();
                handleAccount(authAccount);
                FZLogger.error(TAG, "onActivitResult of sigInInIntent, request code: " + 1110);
            } else {
                // The sign-in failed: log and report the status code.
                FZLogger.error(TAG, "sign in failed : " + ((ApiException) authAccountTask.getException()).getStatusCode());
                // The message carries the Huawei status code, and the code argument is always the
                // string "100".
                callback.onError("sign in failed : " + ((ApiException) authAccountTask.getException()).getStatusCode(), "100");
            }
        }
    }
}
