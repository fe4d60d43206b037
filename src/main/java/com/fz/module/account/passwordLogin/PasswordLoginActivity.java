/*
 * Hosts the password-login fragment at the /account/loginPassword route. The router injects the
 * optional phone number, createFragment passes it into the fragment, and onCreate binds a
 * PasswordLoginPresenter to that fragment as its view.
 */
package com.fz.module.account.passwordLogin;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fz.lib.base.activity.SingleFragmentActivity;
import com.fz.lib.ui.viewHelper.SystemBarHelper;
import com.fz.module.account.DataInjection;
import com.fz.module.account.login.LoginContract$View;
import com.fz.module.service.router.Router;

@Route(path = "/account/loginPassword")
public class PasswordLoginActivity extends SingleFragmentActivity<PasswordLoginFragment> {
    @Autowired String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarHelper.applyStatusBarStyle(this);

        // The presenter is not stored in a field here; it is built against the hosted fragment,
        // cast to the login view contract.
        new PasswordLoginPresenter((LoginContract$View) fragment, DataInjection.accountRepository(), DataInjection.schedulerProvider());
    }

    @Override
    protected void initView() {
        super.initView();
        // This fills phoneNumber, which createFragment reads, so it must run before the fragment
        // is created or the fragment receives null.
        Router.getInstance().inject(this);
    }

    @Override
    protected PasswordLoginFragment createFragment() {
        return PasswordLoginFragment.newInstance(phoneNumber);
    }
}
