/*
 * Screen callbacks that the login presenter drives: messages, errors, a loading state, and the end
 * of a login, either successful or cancelled.
 */
package com.fz.module.account.login;

import com.fz.lib.base.mvp.IBaseView;

public interface LoginContract$View<P extends LoginContract$Presenter> extends IBaseView<P> {

    void showMessage(String message);

    void onLoginCancel();

    void showError(String message);

    void onLoginSuccess();

    void showLoading();
}
