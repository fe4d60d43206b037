/*
 * Binds an inflated word item whose root must be a LinearLayout, finding the phonetic, explanation
 * and word text views by id. Lookups run in that order, and i tracks the current id so the
 * NullPointerException names the first view that is missing. The root is only cast and is not
 * retained.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prilavex.peiyin.genius.R;

public final class ModuleWordItemSingleWordBinding {
    @NonNull
    public final TextView tvEnPhonetic;
    @NonNull
    public final TextView tvExplanation;
    @NonNull
    public final TextView tvWord;

    private ModuleWordItemSingleWordBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.tvEnPhonetic = textView;
        this.tvExplanation = textView2;
        this.tvWord = textView3;
    }

    @NonNull
    public static ModuleWordItemSingleWordBinding bind(@NonNull View view) {
        int i = R.id.tv_en_phonetic;
        TextView textView = (TextView) view.findViewById(R.id.tv_en_phonetic);
        if (textView != null) {
            i = R.id.tv_explanation;
            TextView textView2 = (TextView) view.findViewById(R.id.tv_explanation);
            if (textView2 != null) {
                i = R.id.tv_word;
                TextView textView3 = (TextView) view.findViewById(R.id.tv_word);
                if (textView3 != null) {
                    return new ModuleWordItemSingleWordBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        // Example: if tv_en_phonetic and tv_explanation are found but tv_word is not, i holds
        // R.id.tv_word when the exception is built.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
