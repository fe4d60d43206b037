/*
 * Binding for the search screen layout, module_word_seach_main, whose root is a ConstraintLayout
 * holding the ed_text EditText. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up the EditText, throwing NullPointerException with its resource name when
 * absent, and keeps both views for getRoot and edText.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilavex.peiyin.genius.R;

public final class ModuleWordSeachMainBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText edText;

    private ModuleWordSeachMainBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EditText editText) {
        this.rootView = constraintLayout;
        this.edText = editText;
    }

    @NonNull
    public static ModuleWordSeachMainBinding bind(@NonNull View view) {
        EditText editText = (EditText) view.findViewById(R.id.ed_text);
        if (editText != null) {
            return new ModuleWordSeachMainBinding((ConstraintLayout) view, editText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ed_text)));
    }

    @NonNull
    public static ModuleWordSeachMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModuleWordSeachMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is never attached during inflation, so the parent only supplies layout
        // parameters; attaching happens below when z is true.
        View inflate = layoutInflater.inflate(R.layout.module_word_seach_main, viewGroup, false);
        // When z is true, viewGroup must not be null, or addView throws.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
