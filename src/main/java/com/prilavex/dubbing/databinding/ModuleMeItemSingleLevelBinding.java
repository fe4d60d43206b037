/*
 * Finds the selection icon, the selection background and the title of one level item in an
 * existing view tree. bind checks the three ids in a fixed order. At the first missing view it
 * stops and throws a NullPointerException naming that id. The root must be a ConstraintLayout,
 * otherwise the cast throws.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilavex.peiyin.genius.R;

public final class ModuleMeItemSingleLevelBinding {
  public final ImageView ivSelect;

  /**
   * A plain View, so any view type with the select_bg id satisfies the lookup.
   */
  public final View selectBg;

  public final TextView tvTitle;

  private ModuleMeItemSingleLevelBinding(ConstraintLayout rootView,
      ImageView ivSelect, View selectBg, TextView tvTitle) {
    this.ivSelect = ivSelect;
    this.selectBg = selectBg;
    this.tvTitle = tvTitle;
  }

  public static ModuleMeItemSingleLevelBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so the error below names the exact view that was missing.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.select_bg;
      View selectBg = rootView.findViewById(id);
      if (selectBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found, so each field of the binding is non-null.
      return new ModuleMeItemSingleLevelBinding((ConstraintLayout) rootView, ivSelect, selectBg,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
