/*
 * Password-login presenter that inherits all login behaviour from LoginPresenter and only adds the
 * password-login contract, so the fragment can be typed against PasswordLoginContract$Presenter.
 */
package com.fz.module.account.passwordLogin;

import com.fz.module.account.common.schedulers.BaseSchedulerProvider;
import com.fz.module.account.data.source.AccountRepository;
import com.fz.module.account.login.LoginContract$View;
import com.fz.module.account.login.LoginPresenter;

public class PasswordLoginPresenter extends LoginPresenter implements PasswordLoginContract$Presenter {
    public PasswordLoginPresenter(LoginContract$View view, AccountRepository repository, BaseSchedulerProvider schedulerProvider) {
        super(view, repository, schedulerProvider);
    }
}
