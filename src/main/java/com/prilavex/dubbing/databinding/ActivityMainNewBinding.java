/*
 * Wraps the activity_main_new layout: a ConstraintLayout root holding three ImageView icons and a
 * ViewPager. Only the three-argument inflate exists here, and it feeds bind. bind finds the four
 * children in the order iconDub, iconFm, iconMe, viewPager, and throws on the first one absent,
 * naming its resource.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.prilavex.peiyin.genius.R;

public final class ActivityMainNewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconDub;

  @NonNull
  public final ImageView iconFm;

  @NonNull
  public final ImageView iconMe;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconDub,
      @NonNull ImageView iconFm, @NonNull ImageView iconMe, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.iconDub = iconDub;
    this.iconFm = iconFm;
    this.iconMe = iconMe;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from it while attachToRoot
    // stays false. Attachment happens only through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Each step writes id before its lookup, so a break leaves the failing ID for the message
      // below. If both iconFm and viewPager were missing, only iconFm would be reported.
      id = R.id.iconDub;
      ImageView iconDub = rootView.findViewById(id);
      if (iconDub == null) {
        break missingId;
      }

      id = R.id.iconFm;
      ImageView iconFm = rootView.findViewById(id);
      if (iconFm == null) {
        break missingId;
      }

      id = R.id.iconMe;
      ImageView iconMe = rootView.findViewById(id);
      if (iconMe == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainNewBinding((ConstraintLayout) rootView, iconDub, iconFm, iconMe,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
