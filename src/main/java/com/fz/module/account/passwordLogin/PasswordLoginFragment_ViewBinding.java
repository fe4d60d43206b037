/*
 * Binds PasswordLoginFragment's views from its root view and routes clicks on six views to
 * onViewClicked through ButterKnife's debouncing listener, which drops rapid repeat taps. The
 * constructor finds each view by id and stores it in a fragment field or, for click-only views, in
 * a private field of this class. unbind reverses both and may run only once.
 */
package com.fz.module.account.passwordLogin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fz.lib.ui.view.ClearEditText;
import com.fz.module.account.R$id;

public class PasswordLoginFragment_ViewBinding implements Unbinder {
  private PasswordLoginFragment target;

  /**
   * Every clicked view is kept here so unbind can detach its listener, including views the
   * fragment has no field for.
   */
  private View viewForgetPassword;

  private View viewLogin;

  private View viewLoginCode;

  private View viewLoginQq;

  private View viewLoginWechat;

  private View viewLoginWeibo;

  public PasswordLoginFragment_ViewBinding(final PasswordLoginFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the id is missing or the view has the wrong type, with the
    // quoted text naming the field in the message.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R$id.et_phone_number, "field 'mEtPhoneNumber'", ClearEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R$id.et_password, "field 'mEtPassword'", ClearEditText.class);
    // Looked up once as a plain View so the same object is both cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R$id.tv_forget_password, "field 'mTvForgetPassword' and method 'onViewClicked'");
    target.mTvForgetPassword = Utils.castView(view, R$id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R$id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R$id.tv_login, "field 'mTvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLastLoginType = Utils.findRequiredViewAsType(source, R$id.tv_last_login_type, "field 'mTvLastLoginType'", TextView.class);
    view = Utils.findRequiredView(source, R$id.tv_login_password, "field 'mTvLoginCode' and method 'onViewClicked'");
    target.mTvLoginCode = Utils.castView(view, R$id.tv_login_password, "field 'mTvLoginCode'", TextView.class);
    viewLoginCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three third-party buttons have no fragment field; only this class holds them.
    view = Utils.findRequiredView(source, R$id.tv_login_weibo, "method 'onViewClicked'");
    viewLoginWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R$id.tv_login_wechat, "method 'onViewClicked'");
    viewLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R$id.tv_login_qq, "method 'onViewClicked'");
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordLoginFragment target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment fields drops its references to the destroyed view tree.
    target.mEtPhoneNumber = null;
    target.mEtPassword = null;
    target.mTvForgetPassword = null;
    target.mTvLogin = null;
    target.mTvLastLoginType = null;
    target.mTvLoginCode = null;

    // Removing the listeners cuts the path from these views back to the fragment through the
    // anonymous listeners.
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewLoginCode.setOnClickListener(null);
    viewLoginCode = null;
    viewLoginWeibo.setOnClickListener(null);
    viewLoginWeibo = null;
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
  }
}
