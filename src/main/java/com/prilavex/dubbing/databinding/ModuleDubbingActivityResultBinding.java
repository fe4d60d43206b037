/*
 * Declares the four button views and the listener slot for the dubbing result screen, and inflates
 * that layout through the data binding library. A concrete subclass receives the views from the
 * inflated tree, and callers hand it one listener for all four buttons through setClickListener.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.peiyin.genius.R;

/**
 * Base binding for module_dubbing_activity_result: finish, view my work and the two share buttons.
 */
public abstract class ModuleDubbingActivityResultBinding extends ViewDataBinding {

    protected ModuleDubbingActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 ImageView btnFinish, ImageView btnShareMoments,
                                                 ImageView btnShareWechat, TextView btnViewWork) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFinish = btnFinish;
        this.btnShareMoments = btnShareMoments;
        this.btnShareWechat = btnShareWechat;
        this.btnViewWork = btnViewWork;
    }

    /**
     * Abstract so the concrete binding can both store the listener and mark it for rebinding; the
     * listener reaches the buttons on the next binding pass.
     */
    public abstract void setClickListener(View.OnClickListener onClickListener);
    protected View.OnClickListener clickListener;
    public final ImageView btnFinish;
    public final ImageView btnShareMoments;
    public final ImageView btnShareWechat;
    public final TextView btnViewWork;

    public static ModuleDubbingActivityResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleDubbingActivityResultBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and attachToRoot false, so the caller must place the returned root itself, for
        // example with setContentView.
        return inflateInternal(inflater, R.layout.module_dubbing_activity_result, null, false, component);
    }
}
