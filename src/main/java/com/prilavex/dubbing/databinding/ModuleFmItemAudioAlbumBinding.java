/*
 * Abstract binding for the audio album item: it exposes the image and title views and holds the
 * loaderOptions and course variables that the subclass setters fill and bind. The static bind
 * methods attach a binding to a view that already exists, through the data binding library and the
 * album item layout id.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fz.lib.imageloader.LoaderOptions;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourse;
import com.prilavex.peiyin.genius.R;

public abstract class ModuleFmItemAudioAlbumBinding extends ViewDataBinding {
  public final ImageView image;

  public final TextView title;

  protected LoaderOptions mLoaderOptions;

  /**
   * The bound course: its pic and title feed the image and the text.
   */
  protected FZFmCourse mCourse;

  protected ModuleFmItemAudioAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardView, ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  public abstract void setLoaderOptions(LoaderOptions loaderOptions);

  public abstract void setCourse(FZFmCourse course);

  public static ModuleFmItemAudioAlbumBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleFmItemAudioAlbumBinding bind(View view, Object component) {
    // The result is cast to this type, so the view must be the root of the album item layout.
    return (ModuleFmItemAudioAlbumBinding)bind(component, view, R.layout.module_fm_item_audio_album);
  }
}
