/*
 * Presenter actions for the bind-phone screen: run or stop the resend countdown, and request an
 * SMS or voice verification code.
 */
package com.fz.module.account.bindPhone;

import com.fz.lib.base.mvp.IBasePresenter;

public interface BindPhoneContract$Presenter extends IBasePresenter {
    void startCountDown();

    void stopCountDown();

    void requestAuthCode(String mobile, int smsType);
}
