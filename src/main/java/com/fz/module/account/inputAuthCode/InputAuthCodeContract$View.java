/*
 * Declares the callbacks the presenter uses to update the auth-code screen: errors, the code-sent
 * notice, countdown ticks and end, and the login outcome.
 */
package com.fz.module.account.inputAuthCode;

import com.fz.lib.base.mvp.IBaseView;

public interface InputAuthCodeContract$View extends IBaseView<InputAuthCodeContract$Presenter> {

    void showError(String msg);

    void showCodeSent();

    void showCountdownFinished();

    void showCountdown(int second);

    void onLoginSuccess();

    void showLoginError(String msg);
}
