/*
 * Finds the status image and the title text of a single audio item in an existing view tree and
 * keeps them as fields. bind checks each id in turn. At the first one that is missing it throws a
 * NullPointerException naming that view's resource. The root must be a ConstraintLayout, otherwise
 * the cast throws.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilavex.peiyin.genius.R;

public final class ModuleFmItemSingleAudioBinding {
  public final ImageView status;

  public final TextView title;

  private ModuleFmItemSingleAudioBinding(ConstraintLayout rootView,
      ImageView status, TextView title) {
    this.status = status;
    this.title = title;
  }

  public static ModuleFmItemSingleAudioBinding bind(View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the view that failed.
    missingId: {
      id = R.id.iv_status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ModuleFmItemSingleAudioBinding((ConstraintLayout) rootView, status, title);
    }
    // getResourceName gives the full package:type/entry name, which makes the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
