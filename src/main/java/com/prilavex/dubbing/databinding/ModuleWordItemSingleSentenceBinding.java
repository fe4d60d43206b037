/*
 * Binds an inflated sentence item whose root must be a LinearLayout, finding the English, title
 * and transform text views by id. bind checks them in that order and keeps the id being looked up
 * in i, so the exception names the first view that is missing. The root is cast but not stored.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prilavex.peiyin.genius.R;

public final class ModuleWordItemSingleSentenceBinding {
    @NonNull
    public final TextView tvEn;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTransform;

    private ModuleWordItemSingleSentenceBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.tvEn = textView;
        this.tvTitle = textView2;
        this.tvTransform = textView3;
    }

    @NonNull
    public static ModuleWordItemSingleSentenceBinding bind(@NonNull View view) {
        int i = R.id.tv_en;
        TextView textView = (TextView) view.findViewById(R.id.tv_en);
        if (textView != null) {
            i = R.id.tv_title;
            TextView textView2 = (TextView) view.findViewById(R.id.tv_title);
            if (textView2 != null) {
                i = R.id.tv_transform;
                TextView textView3 = (TextView) view.findViewById(R.id.tv_transform);
                if (textView3 != null) {
                    return new ModuleWordItemSingleSentenceBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        // Example: if tv_en is found but tv_title is not, i holds R.id.tv_title and the message
        // ends with that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
