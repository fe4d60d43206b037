/*
 * Binding for one course item. bind looks up the cover, the tag and the title under the root, in
 * that order. It builds the holder only when all three exist; otherwise it throws with the name of
 * the first missing id. inflate builds the view and then calls bind.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilavex.peiyin.genius.R;

/**
 * Binding for item_course_vh: the cover (a direct child of the ConstraintLayout root), the title
 * and the tag.
 */
public final class ItemCourseVhBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private ItemCourseVhBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCover,
      @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps the parent's layout params without adding the view. The
    // view is added by hand only when attachToParent is true, and then the parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_course_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseVhBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // tv_title is also used as an id in other layouts in this package. findViewById only
      // searches this root's subtree, so the shared name does not clash.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires item_course_vh to keep a ConstraintLayout as its root.
      return new ItemCourseVhBinding((ConstraintLayout) rootView, imgCover, tvTag, tvTitle);
    }
    // If, for example, only tv_tag is missing, id still holds R.id.tv_tag, and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
