/*
 * Callbacks the password presenter uses to prefill the phone number, report code and reset
 * results, and tick or end the resend countdown.
 */
package com.fz.module.account.password;

import com.fz.lib.base.mvp.IBaseView;

public interface ChangePasswordContract$View extends IBaseView<ChangePasswordContract$Presenter> {

    void showAuthCodeError(String message);

    void onCountdownFinished();

    void showCountdown(int i);

    void setPhoneNumber(String phone);

    void showChangeError(String message);

    void onAuthCodeSent();

    void onPasswordChanged();
}
