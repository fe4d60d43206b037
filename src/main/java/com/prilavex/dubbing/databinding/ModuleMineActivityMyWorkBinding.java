/*
 * Abstract binding for the my-works screen. It exposes the refreshable list, the empty-state text,
 * the delete bar with its cancel and delete buttons, and a clickListener variable that the
 * subclass binds. inflate builds the layout through the data binding library with no parent. The
 * caller attaches the returned root itself.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fz.lib.ui.refreshview.xSwipeRefreshLayout.SwipeRefreshRecyclerView;
import com.prilavex.peiyin.genius.R;

public abstract class ModuleMineActivityMyWorkBinding extends ViewDataBinding {
  /**
   * The bar holding the cancel and delete buttons.
   */
  public final ConstraintLayout layoutDelete;

  /**
   * The refreshable list that shows the works.
   */
  public final SwipeRefreshRecyclerView refreshView;

  /**
   * A TextView, despite its name, that serves as the empty state.
   */
  public final TextView layoutEmpty;

  public final TextView btnCancel;

  public final TextView btnDelete;

  /**
   * Listener that the subclass installs on the tappable views, set through setClickListener.
   */
  protected View.OnClickListener mClickListener;

  /**
   * The parameter order (btnDelete, btnCancel, layoutEmpty) differs from the field order.
   * Assignment is by name, so only callers must match this order.
   */
  protected ModuleMineActivityMyWorkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutDelete, SwipeRefreshRecyclerView refreshView,
      TextView btnDelete, TextView btnCancel, TextView layoutEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDelete = layoutDelete;
    this.refreshView = refreshView;
    this.layoutEmpty = layoutEmpty;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
  }

  /**
   * Implementations store the listener, mark it dirty and request a rebind, so views pick it up on
   * the next bind pass, not right away.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  public static ModuleMineActivityMyWorkBinding inflate(LayoutInflater inflater) {
    // Uses the library's default component, then defers to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMineActivityMyWorkBinding inflate(LayoutInflater inflater,
      Object component) {
    // Cast to this type. The layout must declare this binding, otherwise the cast fails at run
    // time.
    return (ModuleMineActivityMyWorkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.module_mine_activity_my_work, null, false, component);
  }
}
