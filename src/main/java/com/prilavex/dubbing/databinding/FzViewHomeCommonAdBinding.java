/*
 * View binding for the home ad view. bind resolves the picture, a GifImageView that can show
 * animated GIFs, and the button, and throws on the first missing one. inflate wraps bind.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavex.peiyin.genius.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binding for fz_view_home_common_ad: the ad picture and its button.
 */
public final class FzViewHomeCommonAdBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GifImageView imgAd;

  @NonNull
  public final TextView btnAd;

  private FzViewHomeCommonAdBinding(@NonNull FrameLayout rootView, @NonNull GifImageView imgAd,
      @NonNull TextView btnAd) {
    this.rootView = rootView;
    this.imgAd = imgAd;
    this.btnAd = btnAd;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FzViewHomeCommonAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must be non-null. The view is inflated unattached so
    // it still gets layout params from the parent, and is then added by hand.
    View root = inflater.inflate(R.layout.fz_view_home_common_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FzViewHomeCommonAdBinding bind(@NonNull View rootView) {
    int id;
    // img_ad is checked before btn_ad, so when both are missing the error names img_ad.
    missingId: {
      id = R.id.img_ad;
      GifImageView imgAd = rootView.findViewById(id);
      if (imgAd == null) {
        break missingId;
      }
      id = R.id.btn_ad;
      TextView btnAd = rootView.findViewById(id);
      if (btnAd == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new FzViewHomeCommonAdBinding((FrameLayout) rootView, imgAd, btnAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
