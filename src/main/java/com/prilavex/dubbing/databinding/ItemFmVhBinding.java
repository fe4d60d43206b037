/*
 * Binding for a two-column album row. bind resolves both covers, then both titles, then both tags,
 * and keeps all six as final fields so a caller can fill the left and right sides separately.
 * There is no inflate, so the caller supplies an inflated root that must be a ConstraintLayout.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilavex.peiyin.genius.R;

/**
 * Binding for item_fm_vh: a row of two album covers, each with its title and tag.
 */
public final class ItemFmVhBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLeftCover;

  @NonNull
  public final ImageView imgRightCover;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvLeftTag;

  @NonNull
  public final TextView tvRightTag;

  /**
   * The parameters come in the order covers, titles, tags, each as left then right. Swapping two
   * arguments of the same type still compiles, so the call in bind must keep this exact order.
   */
  private ItemFmVhBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLeftCover,
      @NonNull ImageView imgRightCover, @NonNull TextView tvLeftTitle,
      @NonNull TextView tvRightTitle, @NonNull TextView tvLeftTag, @NonNull TextView tvRightTag) {
    this.rootView = rootView;
    this.imgLeftCover = imgLeftCover;
    this.imgRightCover = imgRightCover;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightTitle = tvRightTitle;
    this.tvLeftTag = tvLeftTag;
    this.tvRightTag = tvRightTag;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFmVhBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The left side is checked before the right within each pair, so the error names the first
      // missing view in the order left cover, right cover, left title, and so on.
      id = R.id.img_left_cover;
      ImageView imgLeftCover = rootView.findViewById(id);
      if (imgLeftCover == null) {
        break missingId;
      }

      id = R.id.img_right_cover;
      ImageView imgRightCover = rootView.findViewById(id);
      if (imgRightCover == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = rootView.findViewById(id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = rootView.findViewById(id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // The tags are looked up last, so a missing tag is reported only when all covers and titles
      // were found.
      id = R.id.tv_left_tag;
      TextView tvLeftTag = rootView.findViewById(id);
      if (tvLeftTag == null) {
        break missingId;
      }

      id = R.id.tv_right_tag;
      TextView tvRightTag = rootView.findViewById(id);
      if (tvRightTag == null) {
        break missingId;
      }

      // Same order as the constructor: the two covers, the two titles, then the two tags.
      return new ItemFmVhBinding((ConstraintLayout) rootView, imgLeftCover, imgRightCover,
          tvLeftTitle, tvRightTitle, tvLeftTag, tvRightTag);
    }
    // For example, a row that lacks only tv_right_tag reaches this point with id equal to
    // R.id.tv_right_tag, and its name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
