/*
 * View binding for the common activity layout. It inflates the layout and keeps typed references
 * to the root and its toolbar. Every inflate path ends in bind, which throws when the toolbar is
 * absent, so toolbar is never null in a returned binding.
 */
package com.fz.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fz.lib.base.R$id;
import com.fz.lib.base.R$layout;
import com.fz.lib.ui.view.SimpleToolbar;

public final class BaseActivityCommonBinding {
  private final RelativeLayout rootView;

  public final SimpleToolbar toolbar;

  private BaseActivityCommonBinding(RelativeLayout rootView, SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BaseActivityCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseActivityCommonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching and then adding by hand returns the inflated root instead of the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R$layout.base_activity_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseActivityCommonBinding bind(View rootView) {
    int id;
    // If the lookup fails, control leaves the block with id set to the missing view, whose
    // resource name goes into the exception message.
    missingId: {
      id = R$id.simpleToolbar;
      SimpleToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast.
      return new BaseActivityCommonBinding((RelativeLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
