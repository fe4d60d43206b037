/*
 * Runs password login and third-party login for the login view. Each path calls the repository and
 * accepts only a response with code 1. An accepted response is turned into a saved user through
 * saveUser, and any other code becomes a ServerException error. The work runs on the io scheduler
 * and reports on the main thread, ending in onLoginSuccess or showError. Third-party results
 * arrive through the LoginCallback methods, and onSuccess maps them to the arguments for register.
 */
package com.fz.module.account.login;

import com.fz.lib.loginshare.login.LoginResult;
import com.fz.lib.utils.FZUtils;
import com.fz.module.account.common.schedulers.BaseSchedulerProvider;
import com.fz.module.account.data.Response;
import com.fz.module.account.data.ResponseObserver;
import com.fz.module.account.data.bean.User;
import com.fz.module.account.data.source.AccountRepository;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class LoginPresenter implements LoginContract$Presenter {

    private LoginContract$View view;

    protected AccountRepository repository;

    protected BaseSchedulerProvider schedulerProvider;

    /**
     * Collects every repository subscription. Once unsubscribe has disposed it, any subscription
     * added later is disposed at once.
     */
    protected CompositeDisposable disposables;

    public LoginPresenter(LoginContract$View view, AccountRepository repository, BaseSchedulerProvider schedulerProvider) {
        this.view = view;
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        disposables = new CompositeDisposable();
        // The presenter registers itself with the view here, so constructing it is all the wiring
        // a screen needs.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Cancels in-flight login and register calls, so their callbacks no longer reach the view.
        disposables.dispose();
    }

    /**
     * Sends third-party identity fields to thirdLogin and follows the same save-then-notify path
     * as password login. It is called from onSuccess once a LoginResult has been mapped.
     */
    public void register(String openid, String authType, String nickname, String avatar, String sex, String phone, String credential) {
        repository.thirdLogin(openid, authType, nickname, avatar, sex, phone, credential)
                .flatMap(new Function<Response<User>, SingleSource<User>>() {
                    @Override
                    public SingleSource<User> apply(Response<User> response) throws Exception {
                        // Code 1 is the only accepted response, and success is reported only after
                        // saveUser emits. Any other code becomes a ServerException that carries
                        // the server's message, which ends in showError.
                        if (response.code == 1) {
                            return repository.saveUser(response.data);
                        } else {
                            return Single.error(new ResponseObserver.ServerException(response.message));
                        }
                    }
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new SingleObserver<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(User s) {
                        view.onLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e.getMessage());
                    }
                });
    }

    @Override
    public void loginByPassword(String userName, String password, String code) {
        // The password is MD5-hashed before it is sent; userName and code are sent unchanged.
        repository.login(userName, FZUtils.getMd5(password), code)
                .flatMap(new Function<Response<User>, SingleSource<User>>() {
                    @Override
                    public SingleSource<User> apply(Response<User> response) throws Exception {
                        // Same acceptance rule as register: code 1 saves the user, and anything
                        // else fails with the server message.
                        if (response.code == 1) {
                            return repository.saveUser(response.data);
                        } else {
                            return Single.error(new ResponseObserver.ServerException(response.message));
                        }
                    }
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new SingleObserver<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(User user) {
                        view.onLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e.getMessage());
                    }
                });
    }

    @Override
    public void onError(String reason, String message) {
        // Reason and message are joined with no separator, e.g. "Auth failed" and ": denied" show
        // as "Auth failed: denied".
        view.showMessage(reason + message);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // A null result is ignored: no loading state, no request and no view callback.
        if (loginResult != null) {
            // Loading is shown before the register request starts.
            view.showLoading();
            String openId = "";
            String authType = null;
            String nickname = loginResult.nickName;
            String avatar = loginResult.avatar;
            String credential = loginResult.authUrl;
            // Default sex mapping: gender 1 becomes "1", and every other value, including 0,
            // becomes "2".
            String sex = loginResult.gender == 1 ? "1" : "2";
            String phone = "";

            // Map the third-party login type to the server's auth type
            if (loginResult.loginType == 1) {
                // Type 1 sends the openId unchanged with auth type "1".
                openId = loginResult.openId;
                authType = "1";
            } else if (loginResult.loginType == 3) {
                // Type 3 sends an MD5 of a fixed prefix joined to the openId, not the raw id, with
                // auth type "2".
                openId = FZUtils.getMd5("funpeiyin" + loginResult.openId);
                authType = "2";
            } else if (loginResult.loginType == 2) {
                // Type 2 overrides the default sex with the raw gender, so gender 0 is sent as "0"
                // rather than "2".
                sex = loginResult.gender + "";
                openId = loginResult.openId;
                authType = "3";
            }
            // credential is the result's authUrl.
            register(openId, authType, nickname, avatar, sex, phone, credential);
        }
    }

    @Override
    public void onCancel() {
        // A cancelled third-party flow goes straight to the view; no request is made.
        view.onLoginCancel();
    }
}
