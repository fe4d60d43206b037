/*
 * Declares view handles for the add-word detail layout (two images and the word, phonetic and
 * explanation text views) plus the click-listener slot that the subclass installs on its clickable
 * views. inflate(LayoutInflater) uses the default binding component and inflates without a parent,
 * so attaching the root is left to the caller.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.peiyin.genius.R;

public abstract class ModuleDubbingAddWordDetailBinding extends ViewDataBinding {

    protected ModuleDubbingAddWordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                ImageView imageFirst, ImageView imageSecond, TextView tvWord, TextView tvPhonetic, TextView tvExplanation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.tvWord = tvWord;
        this.tvPhonetic = tvPhonetic;
        this.tvExplanation = tvExplanation;
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);
    /**
     * A null value here leads the next binding pass to clear the click handlers.
     */
    protected View.OnClickListener clickListener;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final TextView tvWord;
    public final TextView tvPhonetic;
    public final TextView tvExplanation;


    public static ModuleDubbingAddWordDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleDubbingAddWordDetailBinding inflate(LayoutInflater inflater, Object component) {
        return inflateInternal(inflater, R.layout.module_dubbing_add_word_detail, null, false, component);
    }
}
