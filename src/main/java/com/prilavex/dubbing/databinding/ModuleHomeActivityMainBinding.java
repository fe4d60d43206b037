/*
 * Abstract binding for the home screen layout. It exposes the views that later receive clicks or
 * data, and it holds the loaderOptions, user and onClickListener variables that the subclass
 * setters fill and bind. inflate builds the layout through the data binding library with no
 * parent. The caller therefore attaches the root itself.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fz.lib.imageloader.LoaderOptions;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.peiyin.genius.R;

public abstract class ModuleHomeActivityMainBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final ImageView ivSecond;

  public final ImageView ivTop;

  public final ConstraintLayout layoutFirst;

  public final ConstraintLayout layoutFourth;

  public final ConstraintLayout layoutSecond;

  public final ConstraintLayout layoutThird;

  public final TextView tvName;

  /**
   * Passed together with the user's avatar to the image loader when the avatar is bound.
   */
  protected LoaderOptions mLoaderOptions;

  /**
   * The source of the avatar URL shown in the avatar image.
   */
  protected FZUser mUser;

  /**
   * Click target shared by the tappable views of the screen.
   */
  protected View.OnClickListener mOnClickListener;

  /**
   * Callers must pass the views in exactly this order. Parameters of the same type are not checked
   * against each other, so a swap would bind the wrong view without any error.
   */
  protected ModuleHomeActivityMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTop, ImageView ivDubbing, ImageView avatar,
      ImageView ivSecond, ImageView ivListen, ImageView ivSearch, ImageView ivUserVip,
      ImageView ivWord, ConstraintLayout layoutFirst, ConstraintLayout layoutSecond,
      ConstraintLayout layoutThird, ConstraintLayout layoutFourth, TextView tvDubbing,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.ivSecond = ivSecond;
    this.ivTop = ivTop;
    this.layoutFirst = layoutFirst;
    this.layoutFourth = layoutFourth;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.tvName = tvName;
  }

  public abstract void setLoaderOptions(LoaderOptions loaderOptions);

  public abstract void setUser(FZUser user);

  public abstract void setOnClickListener(View.OnClickListener onClickListener);

  public static ModuleHomeActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleHomeActivityMainBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attach set to false returns a root that is not in any hierarchy, and its
    // layout params are not taken from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.module_home_activity_main, null, false, component);
  }
}
