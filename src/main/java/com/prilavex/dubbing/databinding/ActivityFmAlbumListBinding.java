/*
 * Binds the activity_fm_album_list layout to typed fields: its ConstraintLayout root and the
 * GSwipeRefreshRecyclerView with ID recyclerView. Callers either inflate through one of the
 * inflate overloads or wrap an existing view with bind. Every path runs the same lookup, which
 * fails fast with the missing resource name instead of returning a binding that holds a null view.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilavex.genius.widget.swiperefresh.GSwipeRefreshRecyclerView;
import com.prilavex.peiyin.genius.R;

public final class ActivityFmAlbumListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GSwipeRefreshRecyclerView recyclerView;

  private ActivityFmAlbumListBinding(@NonNull ConstraintLayout rootView,
      @NonNull GSwipeRefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFmAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFmAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fm_album_list, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFmAlbumListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.recyclerView;
      GSwipeRefreshRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityFmAlbumListBinding((ConstraintLayout) rootView, recyclerView);
    }
    // id still holds the ID whose lookup failed, so getResourceName can name it, in
    // package:type/name form, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
