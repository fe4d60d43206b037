/*
 * Binds ChangePasswordFragment's view fields from its root view. Clicks on the get-code,
 * audio-code and confirm views go to onViewClicked through debounced listeners. The clickable
 * views are kept so unbind can detach their listeners. unbind also nulls the fragment's fields and
 * may run only once.
 */
package com.fz.module.account.password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fz.lib.ui.view.ClearEditText;
import com.fz.module.account.R$id;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  private View view2131427629;

  private View view2131427620;

  private View view2131427645;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and field types must match.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R$id.et_phone_number, "field 'mEtPhoneNumber'", ClearEditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R$id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R$id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R$id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    // Kept so that unbind can remove this listener.
    view2131427629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R$id.et_password, "field 'mEtPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R$id.tv_audio_code, "field 'mTvAudioCode' and method 'onViewClicked'");
    target.mTvAudioCode = Utils.castView(view, R$id.tv_audio_code, "field 'mTvAudioCode'", TextView.class);
    view2131427620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R$id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R$id.tv_sure, "field 'mTvSure'", TextView.class);
    view2131427645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind fails fast here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mEtAuthCode = null;
    target.mTvGetCode = null;
    target.mEtPassword = null;
    target.mTvAudioCode = null;
    target.mTvSure = null;

    // Detaching the listeners drops the references from these views back to the fragment.
    view2131427629.setOnClickListener(null);
    view2131427629 = null;
    view2131427620.setOnClickListener(null);
    view2131427620 = null;
    view2131427645.setOnClickListener(null);
    view2131427645 = null;
  }
}
