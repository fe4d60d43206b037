/*
 * Forgot-password screen presenter that adds nothing of its own. Its package-private constructor
 * passes the view, repository, schedulers and phone number straight to ChangePasswordPresenter.
 */
package com.fz.module.account.password;

import com.fz.module.account.common.schedulers.BaseSchedulerProvider;
import com.fz.module.account.data.source.AccountRepository;

public class ForgetPasswordPresenter extends ChangePasswordPresenter {

    ForgetPasswordPresenter(ChangePasswordContract$View view, AccountRepository repository, BaseSchedulerProvider schedulerProvider, String phoneNumber) {
        super(view, repository, schedulerProvider, phoneNumber);
    }
}
