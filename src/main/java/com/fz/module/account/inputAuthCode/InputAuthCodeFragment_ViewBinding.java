/*
 * Connects InputAuthCodeFragment to its layout. It looks up each required id under the source
 * view, assigns the fragment's fields and routes clicks on the audio-code and retry links to
 * onViewClicked through debouncing listeners. unbind later nulls those fields and detaches the
 * listeners.
 */
package com.fz.module.account.inputAuthCode;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilavex.peiyin.genius.R;

public class InputAuthCodeFragment_ViewBinding implements Unbinder {
  private InputAuthCodeFragment target;

  /**
   * Kept, with retryView, so unbind can remove the click listeners after the fragment fields are
   * nulled.
   */
  private View audioCodeView;

  private View retryView;

  public InputAuthCodeFragment_ViewBinding(final InputAuthCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_audio_code, "field 'mTvAudioCode' and method 'onViewClicked'");
    target.mTvAudioCode = Utils.castView(view, R.id.tv_audio_code, "field 'mTvAudioCode'", TextView.class);
    audioCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onViewClicked'");
    target.mTvRetry = Utils.castView(view, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    // The boxes are collected in id order 1 to 4, and the fragment's per-position display depends
    // on that index order.
    target.mTvAuthCodes = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_auth_code_1, "field 'mTvAuthCodes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_auth_code_2, "field 'mTvAuthCodes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_auth_code_3, "field 'mTvAuthCodes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_auth_code_4, "field 'mTvAuthCodes'", TextView.class));
  }

  @Override
  public void unbind() {
    InputAuthCodeFragment target = this.target;
    // target is nulled on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAudioCode = null;
    target.mTvRetry = null;
    target.mEtAuthCode = null;
    target.mTvAuthCodes = null;

    // Detaching the listeners stops clicks from reaching the fragment once its views are released.
    audioCodeView.setOnClickListener(null);
    audioCodeView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
