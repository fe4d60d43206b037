package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fz.lib.ui.refreshview.xSwipeRefreshLayout.SwipeRefreshRecyclerView;
import com.prilavex.peiyin.genius.R;

/**
 * Base for the my-work screen. The click listener is set through the subclass.
 */
public abstract class ModuleMineActivityMyWorkBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final SwipeRefreshRecyclerView recyclerView;

  public final TextView tvAction;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  protected View.OnClickListener mOnClickListener;

  /**
   * The parameter order (tvTitle, tvSubtitle, tvAction) differs from the field order. Assignment
   * is by name, so only callers must match this order.
   */
  protected ModuleMineActivityMyWorkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, SwipeRefreshRecyclerView recyclerView,
      TextView tvTitle, TextView tvSubtitle, TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.recyclerView = recyclerView;
    this.tvAction = tvAction;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setOnClickListener(View.OnClickListener onClickListener);

  public static ModuleMineActivityMyWorkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleMineActivityMyWorkBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching. The caller places the root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.module_mine_activity_my_work, null, false, component);
  }
}
