/*
 * Declares the hint layout's close button and the click-listener variable that the subclass binds
 * to it.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.peiyin.genius.R;

/**
 * Base binding for module_dubbing_activity_hint: the dubbing hint with its close button.
 */
public abstract class ModuleDubbingActivityHintBinding extends ViewDataBinding {

    /**
     * Stores the button the subclass casts out of slot 1 of its binding array.
     */
    protected ModuleDubbingActivityHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ImageView closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);
    /**
     * Read by the subclass during binding; a new value reaches the button only after the next
     * rebind.
     */
    protected View.OnClickListener clickListener;
    public final ImageView closeButton;

    /**
     * Uses the default binding component.
     */
    public static ModuleDubbingActivityHintBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleDubbingActivityHintBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and does not attach the root.
        return inflateInternal(inflater, R.layout.module_dubbing_activity_hint, null, false, component);
    }
}
