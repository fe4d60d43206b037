/*
 * Hosts ForgetPasswordFragment for its route and wires it to the same ChangePasswordPresenter as
 * the change-password screen, with the phone number passed to the route.
 */
package com.fz.module.account.password;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fz.lib.base.activity.SingleFragmentActivity;
import com.fz.lib.ui.viewHelper.SystemBarHelper;
import com.fz.module.account.DataInjection;
import com.fz.module.service.router.Router;

@Route(path = "/account/forgetPassword")
public class ForgetPasswordActivity extends SingleFragmentActivity<ForgetPasswordFragment> {

    @Autowired
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarHelper.applyStatusBarStyle(this);
        // Uses the same presenter as the change-password screen. It receives phoneNumber as the
        // field holds it here, which is filled only once the inject call in initView has run.
        new ChangePasswordPresenter(fragment, DataInjection.accountRepository(), DataInjection.schedulerProvider(), phoneNumber);
    }

    @Override
    protected void initView() {
        super.initView();
        // Copies route extras into the @Autowired phoneNumber field.
        Router.getInstance().inject(this);
    }


    @Override
    protected ForgetPasswordFragment createFragment() {
        return new ForgetPasswordFragment();
    }
}
