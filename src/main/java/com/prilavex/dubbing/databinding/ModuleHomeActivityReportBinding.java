/*
 * Holds the QR code image of the report screen layout. inflate creates the layout, adding it to
 * the parent only on request, and then hands the root to bind. bind finds the image by id, throws
 * a NullPointerException naming the id if it is absent, and requires the root to be a
 * ConstraintLayout.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilavex.peiyin.genius.R;

public final class ModuleHomeActivityReportBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivQrcode;

  private ModuleHomeActivityReportBinding(ConstraintLayout rootView,
      ImageView ivQrcode) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
  }

  /**
   * The inflated root. The caller adds it to its window or parent when inflate did not attach it.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ModuleHomeActivityReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ModuleHomeActivityReportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params without
    // adding the root yet. addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.module_home_activity_report, parent, false);
    // attachToParent set to true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModuleHomeActivityReportBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      return new ModuleHomeActivityReportBinding((ConstraintLayout) rootView, ivQrcode);
    }
    // id still holds the id that was not found, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
