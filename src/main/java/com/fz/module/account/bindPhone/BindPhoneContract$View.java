/*
 * Callbacks the presenter drives on the bind-phone screen: the code-sent confirmation, error
 * display, countdown ticks and restoring the get-code button.
 */
package com.fz.module.account.bindPhone;

import com.fz.lib.base.mvp.IBaseView;

public interface BindPhoneContract$View extends IBaseView<BindPhoneContract$Presenter> {

    void showGetAuthCodeSuccess();

    void showError(String errorMsg);

    void showCountDown(int seconds);

    void resetGetCodeButton();
}
