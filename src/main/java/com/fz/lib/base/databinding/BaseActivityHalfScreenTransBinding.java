/*
 * View binding for the two-pane half-screen layout. bind checks that both panes exist before
 * building the binding, but only the right pane, where content views are added, is kept as a
 * field. Every inflate path goes through bind, so a missing pane always fails with a named
 * exception.
 */
package com.fz.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fz.lib.base.R$id;
import com.fz.lib.base.R$layout;

public final class BaseActivityHalfScreenTransBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout layoutRight;

  /**
   * layoutLeft is accepted here so bind can require it, but it is not stored.
   */
  private BaseActivityHalfScreenTransBinding(ConstraintLayout rootView,
      ConstraintLayout layoutLeft, ConstraintLayout layoutRight) {
    this.rootView = rootView;
    this.layoutRight = layoutRight;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BaseActivityHalfScreenTransBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseActivityHalfScreenTransBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so the inflated root is returned.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R$layout.base_activity_half_screen_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseActivityHalfScreenTransBinding bind(View rootView) {
    int id;
    missingId: {
      // The panes are checked left first, then right, and the first one missing is the one named
      // in the exception.
      id = R$id.layout_left;
      ConstraintLayout layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R$id.layout_right;
      ConstraintLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new BaseActivityHalfScreenTransBinding((ConstraintLayout) rootView, layoutLeft, layoutRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
