/*
 * Declares what the auth-code screen asks of its presenter: starting and cancelling the countdown,
 * requesting a code, and logging in.
 */
package com.fz.module.account.inputAuthCode;

import com.fz.lib.base.mvp.IBasePresenter;

public interface InputAuthCodeContract$Presenter extends IBasePresenter {
    /**
     * 开始倒计时
     */
    void startCountdown();

    void cancelCountdown();

    /**
     * @param type 0-语音验证码, 1-重新获取
     */
    void requestAuthCode(int type);

    void login(String authCode, String imei);
}
