/*
 * View binding for the home section title. bind finds the two child views by id and fails at once
 * if either is missing, while inflate builds the layout first and then binds it. The root must be
 * a ConstraintLayout, or the cast in bind fails.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilavex.peiyin.genius.R;

/**
 * Binding for fz_item_home_module_title: the section title and the "更多" action.
 */
public final class FzItemHomeModuleTitleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final TextView tvTitle;

  private FzItemHomeModuleTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutMore = layoutMore;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FzItemHomeModuleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false so the parent's layout params still apply, then adds
    // the view by hand. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fz_item_home_module_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FzItemHomeModuleTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the missing view for
    // the error message below.
    missingId: {
      id = R.id.layout_more;
      LinearLayout layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FzItemHomeModuleTitleBinding((ConstraintLayout) rootView, layoutMore, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
