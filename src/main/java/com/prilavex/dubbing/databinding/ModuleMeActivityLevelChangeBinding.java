/*
 * Wraps the level change screen and exposes its list of levels. inflate creates the layout,
 * attaches it to the parent only when asked, and passes the root to bind. bind looks up the
 * rv_level RecyclerView, throws a NullPointerException naming the id if it is missing, and casts
 * the root to ConstraintLayout.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavex.peiyin.genius.R;

public final class ModuleMeActivityLevelChangeBinding {
  private final ConstraintLayout rootView;

  /**
   * List of levels. Its adapter and layout manager have to be set by the caller.
   */
  public final RecyclerView rvLevel;

  private ModuleMeActivityLevelChangeBinding(ConstraintLayout rootView,
      RecyclerView rvLevel) {
    this.rootView = rootView;
    this.rvLevel = rvLevel;
  }

  public ConstraintLayout getRoot() {
    // Returns the root so the caller can set it as content or add it to a container.
    return rootView;
  }

  public static ModuleMeActivityLevelChangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ModuleMeActivityLevelChangeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.module_me_activity_level_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModuleMeActivityLevelChangeBinding bind(View rootView) {
    int id;
    missingId: {
      // The only required view. The whole layout is rejected if it is absent.
      id = R.id.rv_level;
      RecyclerView rvLevel = rootView.findViewById(id);
      if (rvLevel == null) {
        break missingId;
      }

      return new ModuleMeActivityLevelChangeBinding((ConstraintLayout) rootView, rvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the missing view by its full resource name so the failing layout can be identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
