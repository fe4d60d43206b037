/*
 * Holds the head image and title text of a settings row. bind finds both under the given root and
 * throws if either one is absent.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilavex.peiyin.genius.R;

public final class ModuleMineSingleSettingBinding {

    public final ImageView headImage;

    public final TextView titleText;
    private ModuleMineSingleSettingBinding(ConstraintLayout rootView, ImageView headImage, TextView titleText) {
        super();

        this.headImage = headImage;
        this.titleText = titleText;
    }

    public static ModuleMineSingleSettingBinding bind( View rootView  ) {
        // id holds the view currently being searched for, so the exception names the first one
        // that is missing. If ivHead is found but tv_title is not, id is tv_title when the throw
        // is reached.
        int id = R.id.ivHead;
        ImageView headImage = (android.widget.ImageView) rootView.findViewById(R.id.ivHead);
        if (headImage != null) {
            id = R.id.tv_title;
            TextView titleText = (android.widget.TextView) rootView.findViewById(R.id.tv_title);
            if (titleText != null) {
                // The cast fails with ClassCastException if the root is not a ConstraintLayout.
                return new ModuleMineSingleSettingBinding((ConstraintLayout) rootView,headImage,titleText);
            }
        }
        // Converts the numeric id to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
