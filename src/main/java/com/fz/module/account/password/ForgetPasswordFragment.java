/*
 * Change-password form reused unchanged except for its title, which is set after the parent's
 * initViews.
 */
package com.fz.module.account.password;

import com.fz.module.account.R$string;

public class ForgetPasswordFragment extends ChangePasswordFragment {

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(R$string.module_account_forget_password);
    }
}
