/*
 * Wraps the QR code login layout and exposes its ConstraintLayout root. inflate builds the layout,
 * optionally adds it to a parent and then calls bind. bind accepts the root only if it contains a
 * progress bar with the pb_loading id, and otherwise throws a NullPointerException naming that id.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilavex.peiyin.genius.R;

public final class ModuleLoginQrcodeBinding {
  private final ConstraintLayout rootView;

  private ModuleLoginQrcodeBinding(ConstraintLayout rootView,
      ProgressBar pbLoading) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    // The caller places this root when inflate was called without attaching.
    return rootView;
  }

  public static ModuleLoginQrcodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ModuleLoginQrcodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is left to the check below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_login_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModuleLoginQrcodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.pb_loading;
      // The lookup works as a presence check: a layout without this progress bar is rejected.
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      return new ModuleLoginQrcodeBinding((ConstraintLayout) rootView, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
