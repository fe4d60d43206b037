/*
 * Password reset form with phone, auth code and new password fields, get-code and audio-code
 * buttons, and a confirm button. Text watchers enable the buttons only while the input is usable.
 * A code request disables the code buttons, starts the presenter's countdown and sends the
 * request; onCountdownFinished enables the buttons again. Confirm validates the password, calls
 * changePassword and shows a busy state. That state lasts until showChangeError restores the
 * button or onPasswordChanged finishes the activity.
 */
package com.fz.module.account.password;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.fz.lib.utils.FZUtils;
import com.fz.module.account.R$color;
import com.fz.module.account.R$id;
import com.fz.module.account.R$layout;
import com.fz.module.account.R$string;
import com.fz.module.account.R2;
import com.fz.module.account.Utils;

public class ChangePasswordFragment extends MvpFragment<ChangePasswordContract$Presenter> implements ChangePasswordContract$View {

    @BindView(R2.id.et_phone_number)
    ClearEditText mEtPhoneNumber;
    @BindView(R2.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R2.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R2.id.et_password)
    ClearEditText mEtPassword;
    @BindView(R2.id.tv_audio_code)
    TextView mTvAudioCode;
    @BindView(R2.id.tv_sure)
    TextView mTvSure;
    /**
     * Set by ButterKnife.bind in initViews and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * True from a code request until onCountdownFinished; while it is set, the watchers never
     * enable the code buttons.
     */
    private boolean countingDown;

    @Override
    protected int getContentLayoutId() {
        return R$layout.module_account_fragment_change_password;
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        titleView.setText(R$string.module_account_change_password);
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code buttons need a valid phone number and no running countdown. Confirm
                // needs a valid phone number, any auth code and a password of at least six
                // characters, e.g. a five-character password keeps confirm disabled.
                boolean btnEnable = Utils.isValidPhone(Utils.getText(mEtPhoneNumber)) && !countingDown;
                setCodeButtonsEnabled(btnEnable);
                if (Utils.isValidPhone(Utils.getText(mEtPhoneNumber)) && mEtAuthCode.getText().length() > 0 && mEtPassword.length() >= 6) {
                    mTvSure.setEnabled(true);
                } else {
                    mTvSure.setEnabled(false);
                }
            }
        });
        mEtAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the phone watcher, so an edit in any of the three fields re-checks
                // both buttons.
                boolean btnEnable = Utils.isValidPhone(Utils.getText(mEtPhoneNumber)) && !countingDown;
                setCodeButtonsEnabled(btnEnable);
                if (Utils.isValidPhone(Utils.getText(mEtPhoneNumber)) && mEtAuthCode.getText().length() > 0 && mEtPassword.length() >= 6) {
                    mTvSure.setEnabled(true);
                } else {
                    mTvSure.setEnabled(false);
                }
            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeated here so that typing the password alone can enable confirm once it
                // reaches six characters.
                boolean btnEnable = Utils.isValidPhone(Utils.getText(mEtPhoneNumber)) && !countingDown;
                setCodeButtonsEnabled(btnEnable);
                if (Utils.isValidPhone(Utils.getText(mEtPhoneNumber)) && mEtAuthCode.getText().length() > 0 && mEtPassword.length() >= 6) {
                    mTvSure.setEnabled(true);
                } else {
                    mTvSure.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void showAuthCodeError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // A failed code request cancels the countdown through the presenter.
        presenter.stopCountdown();
    }

    @Override
    public void onAuthCodeSent() {
        Toast.makeText(activity, R$string.module_account_get_auth_code_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCountdownFinished() {
        mTvGetCode.setText(getString(R$string.module_account_regain));
        // countingDown is reset after the buttons are enabled, so later watcher passes keep them
        // enabled while the phone number is valid.
        setCodeButtonsEnabled(true);
        countingDown = false;
    }

    @Override
    public void showCountdown(int countdown) {
        // Called by the presenter's countdown with values from 59 down to 0.
        mTvGetCode.setText(getString(R$string.module_account_regain_down_count, countdown));
    }

    @Override
    public void setPhoneNumber(String phone) {
        if (phone != null) {
            mEtPhoneNumber.setText(phone);
            // Moves the cursor to the end of the prefilled number; a null phone leaves the field
            // untouched.
            mEtPhoneNumber.setSelection(phone.length());
        }
    }

    @Override
    public void showChangeError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // Undoes the busy state set when confirm was pressed, so the user can retry.
        mTvSure.setEnabled(true);
        mTvSure.setText(R$string.module_account_sure);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private boolean validatePassword() {
        // Null, empty or whitespace-only input is refused with the too-easy message before the
        // length is checked; six spaces, for example, fail here and not at the length check.
        if (mEtPassword.getText() == null || FZUtils.isStringBlank(mEtPassword.getText().toString())
                || FZUtils.isStringEmpty(mEtPassword.getText().toString())) {
            Toast.makeText(activity, R$string.module_account_password_too_easy, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Allowed length is 6 to 18 inclusive: "abc12" (5 characters) and any 19-character entry
        // both fail. The watchers enforce only the lower bound.
        if (mEtPassword.length() < 6 || mEtPassword.length() > 18) {
            Toast.makeText(activity, R$string.module_account_password_input_length_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void requestCode(int type) {
        // The code buttons are disabled and the countdown is marked before the request, so repeat
        // taps cannot send a second request. The raw field text is sent as the phone number.
        if (mEtPhoneNumber.getText() != null) {
            setCodeButtonsEnabled(false);
            countingDown = true;
            presenter.startCountdown();
            presenter.requestAuthCode(mEtPhoneNumber.getText().toString(), type);
        }
    }

    private void setCodeButtonsEnabled(boolean enable) {
        mTvGetCode.setEnabled(enable);
        mTvAudioCode.setEnabled(enable);
        // Colour the last five characters of the audio-code text by the enabled state
        SpannableString ss = new SpannableString(mTvAudioCode.getText());
        int color = enable ? ContextCompat.getColor(activity, R$color.c1) : ContextCompat.getColor(activity, R$color.c6);
        // The audio-code text must have at least five characters, otherwise the span start is
        // negative and setSpan throws. Enabled uses colour c1 and disabled uses c6.
        ss.setSpan(new ForegroundColorSpan(color), ss.length() - 5, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAudioCode.setText(ss);
    }

    @OnClick({R2.id.tv_get_code, R2.id.tv_audio_code, R2.id.tv_sure})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R$id.tv_get_code) {
            // Type 0 comes from the get-code button and type 1 from the audio-code button; the
            // presenter passes it on to the code request.
            requestCode(0);
        } else if (i == R$id.tv_audio_code) {
            requestCode(1);
        } else if (i == R$id.tv_sure) {
            if (validatePassword()
                    && mEtPassword.getText() != null
                    && mEtAuthCode.getText() != null
                    && mEtPhoneNumber.getText() != null) {
                presenter.changePassword(mEtPhoneNumber.getText().toString(), mEtPassword.getText().toString(), mEtAuthCode.getText().toString());
                // Confirm is disabled and shows progress text until the presenter answers, which
                // blocks duplicate resets.
                mTvSure.setEnabled(false);
                mTvSure.setText(R$string.module_account_change_password_ing);
            }
        }
    }

    @Override
    public void onPasswordChanged() {
        Toast.makeText(activity, R$string.module_account_password_change_success, Toast.LENGTH_SHORT).show();
        // A successful reset closes the hosting activity.
        activity.finish();
    }
}
