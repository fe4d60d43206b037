/*
 * Actions the password screen asks for: code requests, a resend countdown that can be stopped
 * early, and the password reset itself.
 */
package com.fz.module.account.password;

import com.fz.lib.base.mvp.IBasePresenter;

public interface ChangePasswordContract$Presenter extends IBasePresenter {
    void startCountdown();

    void changePassword(String number, String password, String code);

    void stopCountdown();

    void requestAuthCode(String phone, int type);
}
