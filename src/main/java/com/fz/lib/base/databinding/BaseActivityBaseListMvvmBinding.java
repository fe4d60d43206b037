/*
 * View binding for the list layout. It inflates the layout, looks up its required refresh list
 * view and keeps typed references to that view and the root. Both inflate overloads end in bind,
 * which throws if the view is missing, so a returned binding always has a non-null recyclerView.
 */
package com.fz.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fz.lib.base.R$id;
import com.fz.lib.base.R$layout;
import com.fz.lib.ui.refreshview.xSwipeRefreshLayout.SwipeRefreshRecyclerView;

public final class BaseActivityBaseListMvvmBinding {
  private final ConstraintLayout rootView;

  /**
   * This is bound from the view with ID swipe_refresh_view, not from an ID named after the field.
   */
  public final SwipeRefreshRecyclerView recyclerView;

  private BaseActivityBaseListMvvmBinding(ConstraintLayout rootView,
      SwipeRefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BaseActivityBaseListMvvmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseActivityBaseListMvvmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand, so the inflated root is
    // returned while the parent's layout params still apply. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R$layout.base_activity_base_list_mvvm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseActivityBaseListMvvmBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // ID, and that ID names the view in the exception.
    missingId: {
      id = R$id.swipe_refresh_view;
      SwipeRefreshRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new BaseActivityBaseListMvvmBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
