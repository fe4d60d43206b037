/*
 * Shows the auth-code screen. An edit field feeds four single-character boxes, and when it reaches
 * four characters the fragment hides the keyboard, shows a blocking progress dialog and asks the
 * presenter to log in. The audio-code and retry links disable themselves, start the presenter's
 * countdown and request a code. Countdown ticks rewrite the retry text, and the finish callback
 * re-enables both links. Presenter callbacks report sent codes, errors and the login result, and a
 * successful login closes the activity with RESULT_OK.
 */
package com.fz.module.account.inputAuthCode;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fz.lib.base.fragment.MvpFragment;
import com.fz.lib.utils.FZUtils;
import com.prilavex.peiyin.genius.R;
import com.fz.module.account.R2;
import com.fz.module.account.Utils;

public class InputAuthCodeFragment extends MvpFragment<InputAuthCodeContract$Presenter>
        implements InputAuthCodeContract$View {

    /**
     * Set in initViews and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R2.id.tv_audio_code)
    TextView mTvAudioCode;
    @BindView(R2.id.tv_retry)
    TextView mTvRetry;

    @BindViews({R2.id.tv_auth_code_1, R2.id.tv_auth_code_2, R2.id.tv_auth_code_3, R2.id.tv_auth_code_4})
    TextView[] mTvAuthCodes;
    @BindView(R2.id.et_auth_code)
    EditText mEtAuthCode;

    private ProgressDialog progressDialog;
    /**
     * Index of the box drawn as selected: 0 when the text is empty, otherwise the text length
     * minus one.
     */
    private int selectedIndex;

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_account_fragment_input_auth_code;
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        titleView.setText(R.string.module_account_code_login);
        refreshCodeBoxes();
        mEtAuthCode.setMaxEms(4);
        mEtAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Highlights the box of the last typed character, clamped to 0 when empty. For
                // example, "12" gives 1, so the second box is selected.
                selectedIndex = s.length() - 1;
                if (selectedIndex < 0) selectedIndex = 0;
                refreshCodeBoxes();
                // Each of the four boxes shows the character at its own position, or blank past
                // the end of the text. This relies on mTvAuthCodes holding four views in order.
                for (int i = 0; i < 4; i++) {
                    if (s.length() > i) {
                        mTvAuthCodes[i].setText(s.subSequence(i, i + 1));
                    } else {
                        mTvAuthCodes[i].setText("");
                    }
                }
                // Any edit that leaves exactly four characters submits again.
                if (s.length() == 4) {
                    submitAuthCode();
                }
            }
        });
    }

    private void submitAuthCode() {
        FZUtils.hideKeyboard(mEtAuthCode);
        // The dialog is built once and reused. Because it is not cancelable, only onLoginSuccess
        // or showLoginError dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.module_account_login_ing));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        // Sends the field's whole text with the device IMEI, and the outcome returns through
        // onLoginSuccess or showLoginError.
        presenter.login(Utils.getText(mEtAuthCode), FZUtils.getImei(activity));
    }

    private void refreshCodeBoxes() {
        for (int i = 0; i < mTvAuthCodes.length; i++) {
            mTvAuthCodes[i].setSelected(i == selectedIndex);
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        // Errors also dispose the running countdown, so its finish callback,
        // showCountdownFinished, does not fire for that run.
        presenter.cancelCountdown();
    }

    @Override
    public void showCodeSent() {
        Toast.makeText(activity, R.string.module_account_get_auth_code_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCountdownFinished() {
        mTvRetry.setText(R.string.module_account_regain);
        mTvRetry.setEnabled(true);
        // Recolours the last five characters of the audio-code text with c1. The text needs at
        // least five characters, or the negative span start makes setSpan throw
        // IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(mTvAudioCode.getText());
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.c1)),
                spannableString.length() - 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAudioCode.setText(spannableString);
        mTvAudioCode.setEnabled(true);
    }

    @Override
    public void showCountdown(int second) {
        // second is the remaining count, for example 59 on the first tick and 0 on the last.
        mTvRetry.setText(getString(R.string.module_account_down_count, second));
    }

    @Override
    public void onLoginSuccess() {
        // progressDialog exists here because submitAuthCode, the only caller of login, creates it
        // first.
        progressDialog.dismiss();
        //noinspection ConstantConditions
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void showLoginError(String msg) {
        progressDialog.dismiss();
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings. A second unbind on the same binder throws, so this must run once
        // per bind.
        unbinder.unbind();
    }

    @OnClick({R2.id.tv_audio_code, R2.id.tv_retry})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The audio link passes type 0 and the retry link passes 1. Both first disable the links
        // and start a new countdown.
        if (id == R.id.tv_audio_code) {
            showCountdownStarted();
            presenter.requestAuthCode(0);
        } else if (id == R.id.tv_retry) {
            showCountdownStarted();
            presenter.requestAuthCode(1);
        }
    }

    /**
     * Disables both links, recolours the last five characters of the audio text with c6 and starts
     * the presenter's countdown. showCountdownFinished restores the enabled state and the colour.
     */
    private void showCountdownStarted() {
        mTvRetry.setEnabled(false);
        mTvAudioCode.setEnabled(false);
        SpannableString spannableString = new SpannableString(mTvAudioCode.getText());
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.c6)),
                spannableString.length() - 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAudioCode.setText(spannableString);
        presenter.startCountdown();
    }
}
