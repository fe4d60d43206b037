/*
 * Inflates the share-main layout through data binding; it exposes no views or variables, so
 * callers use only getRoot().
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.peiyin.genius.R;

/**
 * Base binding for module_dubbing_activity_share_main, a layout with no bound views.
 */
public abstract class ModuleDubbingActivityShareMainBinding extends ViewDataBinding {

    protected ModuleDubbingActivityShareMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ModuleDubbingActivityShareMainBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleDubbingActivityShareMainBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated without a parent and not attached; the caller places the root, for example with
        // setContentView.
        return inflateInternal(inflater, R.layout.module_dubbing_activity_share_main, null, false, component);
    }
}
