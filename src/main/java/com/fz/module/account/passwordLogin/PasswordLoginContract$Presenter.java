/*
 * Presenter contract for password login that adds nothing to the general login presenter contract.
 */
package com.fz.module.account.passwordLogin;

import com.fz.module.account.login.LoginContract$Presenter;

public interface PasswordLoginContract$Presenter extends LoginContract$Presenter {
}
