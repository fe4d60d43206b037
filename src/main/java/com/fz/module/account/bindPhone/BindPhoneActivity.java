/*
 * Hosts BindPhoneFragment at route /account/bindPhone, applies the status bar style, and wires a
 * BindPhonePresenter to the fragment with the account repository and schedulers.
 */
package com.fz.module.account.bindPhone;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fz.lib.base.activity.SingleFragmentActivity;
import com.fz.lib.ui.viewHelper.SystemBarHelper;
import com.fz.module.account.DataInjection;
import com.fz.module.service.router.Router;

@Route(path = "/account/bindPhone")
public class BindPhoneActivity extends SingleFragmentActivity<BindPhoneFragment> {
    @Autowired
    boolean isTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarHelper.applyStatusBarStyle(this);
        // The presenter registers itself on the fragment through setPresenter in its own
        // constructor, so the instance need not be stored here; isTask holds whatever the
        // injection in initView has set by this point.
        new BindPhonePresenter(fragment, DataInjection.accountRepository(), DataInjection.schedulerProvider(), isTask);
    }

    @Override
    protected void initView() {
        super.initView();
        Router.getInstance().inject(this);
    }

    @Override
    protected BindPhoneFragment createFragment() {
        return new BindPhoneFragment();
    }

    /**
     * Back presses are swallowed without calling super, so the back key does not close this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }
}
