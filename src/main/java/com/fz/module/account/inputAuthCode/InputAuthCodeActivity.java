/*
 * Hosts the auth-code screen at route /account/inputAuthCode. It holds one InputAuthCodeFragment
 * as the view and, on creation, connects an InputAuthCodePresenter to it with the account
 * repository, the schedulers and the phone number.
 */
package com.fz.module.account.inputAuthCode;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fz.lib.base.activity.SingleFragmentActivity;
import com.fz.lib.ui.viewHelper.SystemBarHelper;
import com.fz.module.account.DataInjection;
import com.fz.module.service.router.Router;

@Route(path = "/account/inputAuthCode")
public class InputAuthCodeActivity extends SingleFragmentActivity<InputAuthCodeFragment> {
    @Autowired
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarHelper.applyStatusBarStyle(this);
        // The presenter hands itself to the fragment in its constructor, so no reference is kept
        // here. phoneNumber is copied as it stands now, so the injection in initView must already
        // have filled it.
        new InputAuthCodePresenter(fragment,
                DataInjection.accountRepository(),
                DataInjection.schedulerProvider(),
                phoneNumber);
    }

    @Override
    protected void initView() {
        super.initView();
        Router.getInstance().inject(this);
    }

    @Override
    protected InputAuthCodeFragment createFragment() {
        return new InputAuthCodeFragment();
    }
}
