/*
 * Login presenter contract: one password login call, plus LoginCallback results from third-party
 * sign-in, for the view.
 */
package com.fz.module.account.login;

import com.fz.lib.base.mvp.IBasePresenter;
import com.fz.lib.loginshare.login.LoginCallback;

public interface LoginContract$Presenter extends IBasePresenter,LoginCallback {

    void loginByPassword(String userName, String password, String code);
}
