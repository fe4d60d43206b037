/*
 * Binds BindPhoneFragment's view fields to their layout views by id and routes clicks on the
 * get-code, audio-code and bind views to onViewClicked. The constructor looks up each required
 * view and throws, naming the field, if one is missing or of the wrong type. It keeps the
 * clickable views so unbind can detach their listeners. unbind nulls the fragment's fields and may
 * be called only once.
 */
package com.fz.module.account.bindPhone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fz.lib.ui.view.ClearEditText;
import com.fz.module.account.R$id;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  private BindPhoneFragment target;

  private View viewGetCode;

  private View viewAudioCode;

  private View viewBind;

  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R$id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R$id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R$id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R$id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R$id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R$id.tv_audio_code, "field 'mTvAudioCode' and method 'onViewClicked'");
    target.mTvAudioCode = Utils.castView(view, R$id.tv_audio_code, "field 'mTvAudioCode'", TextView.class);
    viewAudioCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R$id.btn_bind, "field 'mBtnBind' and method 'onViewClicked'");
    target.mBtnBind = Utils.castView(view, R$id.btn_bind, "field 'mBtnBind'", Button.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mTvAudioCode = null;
    target.mBtnBind = null;

    // Removing the listeners means the views no longer hold a reference back to the fragment.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewAudioCode.setOnClickListener(null);
    viewAudioCode = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
  }
}
