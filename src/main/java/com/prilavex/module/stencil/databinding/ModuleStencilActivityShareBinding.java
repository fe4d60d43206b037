/*
 * Typed binding for the share layout whose static inflate methods inflate that layout and cast the
 * result, so callers get this type without naming the implementation class.
 */
package com.prilavex.module.stencil.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.module.stencil.R$layout;

public abstract class ModuleStencilActivityShareBinding extends ViewDataBinding {
  protected ModuleStencilActivityShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ModuleStencilActivityShareBinding inflate(LayoutInflater inflater) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, if any.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleStencilActivityShareBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false returns a detached root that the caller must set as
    // content.
    return ((ModuleStencilActivityShareBinding)inflateInternal(inflater, R$layout.module_stencil_activity_share, null, false, component));
  }
}
