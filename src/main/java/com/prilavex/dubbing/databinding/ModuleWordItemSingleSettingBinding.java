/*
 * Binds a setting item whose root must be a ConstraintLayout and exposes its title text view,
 * throwing NullPointerException with the resource name when tv_title is absent.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilavex.peiyin.genius.R;

public final class ModuleWordItemSingleSettingBinding {
    @NonNull
    public final TextView tvTitle;

    private ModuleWordItemSingleSettingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.tvTitle = textView;
    }

    @NonNull
    public static ModuleWordItemSingleSettingBinding bind(@NonNull View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        if (textView != null) {
            // The cast throws ClassCastException for any other root type. The layout itself is not
            // kept.
            return new ModuleWordItemSingleSettingBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_title)));
    }
}
