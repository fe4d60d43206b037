/*
 * Wraps the inflated album layout and holds its loading view and swipe-refresh list. Both inflate
 * methods go through bind, which looks up each required view by id under the root and returns a
 * binding only when all are found. Otherwise it throws with the resource name of the first id that
 * was not found. This binding keeps no dirty state and binds no variables.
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

/**
 * Binding for module_dubbing_activity_album: the course list and the loading view over it.
 */
public final class ModuleDubbingActivityAlbumBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final GSwipeRefreshRecyclerView recyclerView;

  private ModuleDubbingActivityAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull View loadingView, @NonNull GSwipeRefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDubbingActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDubbingActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view by hand below, so bind receives the same
    // root either way.
    View root = inflater.inflate(R.layout.module_dubbing_activity_album, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDubbingActivityAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id holding the id of the view that was not found and breaks out to
    // the error path below.
    missingId: {
      id = R.id.loadingView;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      GSwipeRefreshRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ModuleDubbingActivityAlbumBinding((ConstraintLayout) rootView, loadingView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
