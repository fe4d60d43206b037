/*
 * Declares the three views of a my-work row and the two variables that drive them: loader options
 * and the work. Callers obtain an instance with bind on an already inflated row view and set both
 * variables. The subclass then fills the views on its next rebind.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fz.lib.imageloader.LoaderOptions;
import com.prilavex.genius.pages.me.entity.FZDubWork;
import com.prilavex.peiyin.genius.R;

/**
 * Base for one row of the my-work list (module_dubbing_activity_my_work). Loader options and the
 * work are set through the subclass, which binds the cover, the course title and the score.
 */
public abstract class ModuleDubbingActivityMyWorkBinding extends ViewDataBinding {
  public final ImageView ivCover;

  public final TextView tvTitle;

  public final TextView tvScore;

  /**
   * Last value given to setLoaderOptions; the cover is drawn only while it is non-null.
   */
  protected LoaderOptions mLoaderOptions;

  /**
   * Last value given to setWork; when it is null, the subclass clears the title and the score.
   */
  protected FZDubWork mWork;

  /**
   * Receives the three views from the subclass's binding slots 1 to 3, in that order.
   */
  protected ModuleDubbingActivityMyWorkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, TextView tvTitle, TextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
    this.tvScore = tvScore;
  }

  public abstract void setLoaderOptions(LoaderOptions loaderOptions);

  public abstract void setWork(FZDubWork work);

  /**
   * Expects the root view of module_dubbing_activity_my_work.
   */
  public static ModuleDubbingActivityMyWorkBinding bind(View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleDubbingActivityMyWorkBinding bind(View view, Object component) {
    // Binds views that were already inflated elsewhere instead of inflating the layout.
    return (ModuleDubbingActivityMyWorkBinding) bind(component, view, R.layout.module_dubbing_activity_my_work);
  }
}
