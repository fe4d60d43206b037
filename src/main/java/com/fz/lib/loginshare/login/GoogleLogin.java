/*
 * Google Sign-In provider. init checks the configured ID-token value and builds a
 * GoogleSignInClient that asks for email, profile and an ID token. login launches the sign-in
 * screen from the Activity given to init, using request code 901. The host Activity must forward
 * the result, usually through LoginProxy.onActivityResult, to onActivityResult here, which turns
 * the account into a LoginResult.
 */
package com.fz.lib.loginshare.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

public class GoogleLogin implements ILogin{


    private LoginCallback callback;

    private Context context;
    private GoogleSignInClient client;

    @Override
    public void login(LoginCallback callback) {
        this.callback = callback;
        // startActivityForResult needs an Activity, so the context passed to init decides whether
        // login can work at all.
        if(context instanceof Activity){
            Intent signInIntent = client.getSignInIntent();
            ((Activity) context).startActivityForResult(signInIntent, 901);
        }else{
            throw new IllegalArgumentException("context must be instance of Activity");
        }
    }

    @Override
    public void init(Context context, LoginConfig loginConfig) {
        this.context = context;

        // Empty and null both fail here, before any client is built.
        if(TextUtils.isEmpty(loginConfig.googleIdToken)){
            throw new NullPointerException("loginConfig.googleIdToken is not allow empty");
        }

        GoogleSignInOptions options = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(Scopes.EMAIL), new Scope(Scopes.PROFILE))
                .requestIdToken(loginConfig.googleIdToken)
                .build();
        client = GoogleSignIn.getClient(this.context, options);
    }

    @Override
    public void detach() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, so this code must match the one used in
        // login.
        if (requestCode == 901) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled; the catch
                // reports that through onError with the exception message.
                GoogleSignInAccount account = task.getResult(ApiException.class);

                LoginResult loginResult = new LoginResult();
                loginResult.loginType = 5;
                loginResult.authUrl = "";
                // Accounts without a profile photo keep avatar null.
                if(account.getPhotoUrl() != null){
                    loginResult.avatar = account.getPhotoUrl().toString();
                }
                loginResult.gender = 0;
                loginResult.nickName = account.getDisplayName();
                // The ID token is the credential handed on; openId, unionId and authUrl are left
                // empty and gender is fixed at 0.
                loginResult.token = account.getIdToken();
                loginResult.openId = "";
                loginResult.unionId = "";

                callback.onSuccess(loginResult);
            } catch (ApiException e) {
                callback.onError("GoogleLogin Fail", e.getMessage());
            }

        }
    }
}
