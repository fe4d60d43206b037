/*
 * Binding for a play card. It has only bind, so the caller inflates item_fm_home_play_vh itself
 * and passes in a root that must be a FrameLayout. The lookups run in the order content, cover,
 * title, play button; the first missing view ends the search, and its resource name goes into the
 * NullPointerException.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilavex.peiyin.genius.R;

/**
 * Binding for item_fm_home_play_vh: the "continue listening" card (content, cover, title, play
 * button).
 */
public final class ItemFmHomePlayVhBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView imgPlay;

  private ItemFmHomePlayVhBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutCover,
      @NonNull TextView tvTitle, @NonNull ImageView imgPlay) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutCover = layoutCover;
    this.tvTitle = tvTitle;
    this.imgPlay = imgPlay;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFmHomePlayVhBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the whole subtree, so layout_cover can sit inside layout_content or
      // beside it and still be found.
      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      ConstraintLayout layoutCover = rootView.findViewById(id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root passed in is not a FrameLayout.
      return new ItemFmHomePlayVhBinding((FrameLayout) rootView, layoutContent, layoutCover,
          tvTitle, imgPlay);
    }
    // If only img_play is missing, id still holds R.id.img_play, so the message ends with
    // id/img_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
