/*
 * Password-login screen where the user enters a phone number and password or picks a third-party
 * login, and the presenter reports back through the login view callbacks. login hides the
 * keyboard, shows a blocking progress dialog and calls presenter.loginByPassword; onLoginSuccess
 * or showError later dismiss that dialog. Views are bound in initViews and released in
 * onDestroyView, and one text watcher on both fields drives the login button's enabled state.
 */
package com.fz.module.account.passwordLogin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fz.lib.base.fragment.MvpFragment;
import com.fz.lib.loginshare.login.LoginProxy;
import com.fz.lib.ui.view.ClearEditText;
import com.fz.lib.utils.FZUtils;
import com.fz.module.account.AccountRouter;
import com.fz.module.account.R$drawable;
import com.fz.module.account.R$id;
import com.fz.module.account.R$layout;
import com.fz.module.account.R$string;
import com.fz.module.account.R2;
import com.fz.module.account.Utils;
import com.fz.module.account.login.LoginContract$View;

public class PasswordLoginFragment extends MvpFragment<PasswordLoginContract$Presenter> implements LoginContract$View<PasswordLoginContract$Presenter> {
    @BindView(R2.id.et_phone_number) ClearEditText mEtPhoneNumber;
    @BindView(R2.id.et_password) ClearEditText mEtPassword;
    @BindView(R2.id.tv_forget_password) TextView mTvForgetPassword;
    @BindView(R2.id.tv_login) TextView mTvLogin;
    @BindView(R2.id.tv_last_login_type) TextView mTvLastLoginType;
    @BindView(R2.id.tv_login_password) TextView mTvLoginCode;

    /**
     * Created on the first showLoading and reused after that; showError and onLoginSuccess dismiss
     * it, so they expect showLoading to have run first.
     */
    private ProgressDialog progressDialog;
    Unbinder unbinder;

    private void login() {
        showLoading();
        FZUtils.hideKeyboard(mEtPhoneNumber);
        // Sends the current text of both fields plus the device IMEI; the dialog stays up until
        // the presenter answers with onLoginSuccess or showError.
        presenter.loginByPassword(Utils.getText(mEtPhoneNumber), Utils.getText(mEtPassword), FZUtils.getImei(activity));
    }

    public static PasswordLoginFragment newInstance(String phoneNumber) {

        Bundle args = new Bundle();
        // initViews reads this same "phone_number" key, so the two must change together; a null
        // number is stored as is and skipped at prefill.
        args.putString("phone_number", phoneNumber);
        PasswordLoginFragment fragment = new PasswordLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R$layout.module_account_fragment_password_login;
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        titleView.setText(R$string.module_account_password_login);
        // The second argument is the top slot, so the icon sits above the text.
        mTvLoginCode.setCompoundDrawablesWithIntrinsicBounds(0, R$drawable.login_icon_yanzm, 0, 0);
        mTvLoginCode.setText(R$string.module_account_code_login);

        if (getArguments() != null) {
            String phoneNumber = getArguments().getString("phone_number");
            if (phoneNumber != null) {
                mEtPhoneNumber.setText(phoneNumber);
                mEtPhoneNumber.setSelection(phoneNumber.length());
            }
        }

        // Login is enabled only while both phone number and password are filled in
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read instead of s because the same watcher is attached to both,
                // e.g. typing a password while the number field is empty keeps the button
                // disabled.
                mTvLogin.setEnabled(mEtPassword.getText() != null && mEtPassword.getText().length() > 0 && mEtPhoneNumber.getText() != null && mEtPhoneNumber.getText().length() > 0);
            }
        };
        // Until either field changes, the button keeps the enabled state the layout gives it, even
        // when a number was prefilled above.
        mEtPassword.addTextChangedListener(textWatcher);
        mEtPhoneNumber.addTextChangedListener(textWatcher);
    }

    @Override
    public void onLoginSuccess() {
        Toast.makeText(activity, R$string.module_account_login_success, Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
        // RESULT_OK tells a caller that started this activity for a result that login succeeded.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R$string.module_account_login_ing));
            // Not cancelable, so the back key cannot dismiss the dialog while a login request is
            // pending.
            progressDialog.setCancelable(false);
        }

        progressDialog.show();
    }

    @Override
    public void showError(String msg) {
        progressDialog.dismiss();
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginCancel() {
        Toast.makeText(activity, R$string.module_account_third_login_cancel, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Single handler for all six clickable views, dispatching on the view id. The three
     * third-party buttons pass a numeric type and the presenter to LoginProxy.
     */
    @OnClick({R2.id.tv_forget_password, R2.id.tv_login, R2.id.tv_login_weibo, R2.id.tv_login_wechat, R2.id.tv_login_qq, R2.id.tv_login_password})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R$id.tv_forget_password) {
            AccountRouter.openForgetPassword(Utils.getText(mEtPhoneNumber));

        } else if (i == R$id.tv_login) {
            login();
        } else if (i == R$id.tv_login_weibo) {
            LoginProxy.getInstance().loginWithType(activity, 3, presenter);

        } else if (i == R$id.tv_login_wechat) {
            LoginProxy.getInstance().loginWithType(activity, 2, presenter);

        } else if (i == R$id.tv_login_qq) {
            LoginProxy.getInstance().loginWithType(activity, 1, presenter);

        } else if (i == R$id.tv_login_password) {
            // Finishes without setting a result, so a caller waiting for one receives
            // RESULT_CANCELED.
            activity.finish();
        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
