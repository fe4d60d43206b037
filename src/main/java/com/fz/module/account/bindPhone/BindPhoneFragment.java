/*
 * Bind-phone screen with phone, password and code inputs; the bind button is enabled only while
 * all three are filled, and the user can request a text or voice code. A code request disables
 * both code buttons, sets isCodeSent and starts the presenter's countdown alongside the network
 * call. The presenter then calls showCountDown each second and resetGetCodeButton at the end,
 * while showError stops the countdown and restores the buttons at once. The skip action in the
 * title bar finishes the activity with RESULT_CANCELED.
 */
package com.fz.module.account.bindPhone;

import android.app.Activity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fz.lib.base.fragment.MvpFragment;
import com.fz.lib.ui.view.ClearEditText;
import com.fz.module.account.R$color;
import com.fz.module.account.R$id;
import com.fz.module.account.R$layout;
import com.fz.module.account.R$string;
import com.fz.module.account.Utils;

public class BindPhoneFragment extends MvpFragment<BindPhoneContract$Presenter> implements BindPhoneContract$View {
    @BindView(2131427431)
    ClearEditText mEtPhone;
    @BindView(2131427430)
    EditText mEtPassword;
    @BindView(2131427429)
    EditText mEtCode;
    @BindView(2131427629)
    TextView mTvGetCode;
    @BindView(2131427620)
    TextView mTvAudioCode;
    @BindView(2131427399)
    Button mBtnBind;
    Unbinder unbinder;
    /**
     * True from a code request until resetGetCodeButton runs; while it is set, typing does not
     * re-enable the code buttons, even with a phone number present.
     */
    private boolean isCodeSent;

    @Override
    protected int getContentLayoutId() {
        return R$layout.module_account_fragment_bind_phone;
    }

    @Override
    protected void initViews() {
        // Binding must happen before any bound field is used; the Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, rootView);
        titleView.setText(R$string.module_account_bind_phone_number);
        leftImage.setVisibility(View.GONE);
        rightTitleView.setText(R$string.module_account_skip);
        rightTitleView.setVisibility(View.VISIBLE);
        // Skipping reports RESULT_CANCELED to the caller and closes the screen.
        rightTitleView.setOnClickListener(v -> {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        });

        // One watcher is shared by all three inputs, so any edit re-evaluates both the bind button
        // and the code buttons.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnBind.setEnabled(!Utils.getText(mEtPassword).isEmpty() && !Utils.getText(mEtCode).isEmpty()
                        && !Utils.getText(mEtPhone).isEmpty());
                // For example, clearing the phone field disables both code buttons; refilling it
                // re-enables them only if no countdown is running.
                setCodeButtonsEnabled(!Utils.getText(mEtPhone).isEmpty() && !isCodeSent);
            }
        };

        mEtCode.addTextChangedListener(textWatcher);
        mEtPhone.addTextChangedListener(textWatcher);
        mEtPassword.addTextChangedListener(textWatcher);
    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
        // The countdown is disposed first so later ticks do not overwrite the restored label.
        presenter.stopCountDown();
        resetGetCodeButton();
    }

    @Override
    public void showGetAuthCodeSuccess() {
        Toast.makeText(activity, R$string.module_account_get_auth_code_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resetGetCodeButton() {
        mTvGetCode.setText(getString(R$string.module_account_send_auth_code));
        setCodeButtonsEnabled(true);
        // Clearing the flag lets the text watcher enable the code buttons again on later edits.
        isCodeSent = false;
    }

    @Override
    public void showCountDown(int seconds) {
        // seconds is the remaining count from the presenter, running from 59 down to 0.
        mTvGetCode.setText(getString(R$string.module_account_regain_down_count, seconds));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes their click listeners.
        unbinder.unbind();
    }

    @OnClick({2131427629, 2131427399, 2131427620})
    public void onViewClicked(View view) {
        int id = view.getId();
        // 0: text-message code, 1: voice code
        if (id == R$id.tv_get_code) {
            requestAuthCode(0);
        } else if (id == R$id.tv_audio_code) {
            requestAuthCode(1);
        } else if (id == R$id.btn_bind) {

        }
    }
    /**
     * Turns the buttons off and sets isCodeSent before starting the countdown, so they stay
     * disabled while it runs; type 0 asks for a text message and 1 for a voice code.
     */
    private void requestAuthCode(int type) {
        setCodeButtonsEnabled(false);
        isCodeSent = true;
        presenter.startCountDown();
        presenter.requestAuthCode(Utils.getText(mEtPhone), type);
    }

    private void setCodeButtonsEnabled(boolean enabled) {
        mTvGetCode.setEnabled(enabled);
        mTvAudioCode.setEnabled(enabled);
        // The span is rebuilt from the label's current text each time; the label must be at least
        // five characters long, or setSpan gets a negative start and throws.
        SpannableString ss = new SpannableString(mTvAudioCode.getText());
        int color;
        if (enabled) {
            color = ContextCompat.getColor(activity, R$color.c1);
        } else {
            color = ContextCompat.getColor(activity, R$color.c6);
        }
        // Colour the last five characters of the audio-code label
        ss.setSpan(new ForegroundColorSpan(color), ss.length() - 5, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAudioCode.setText(ss);
    }
}
