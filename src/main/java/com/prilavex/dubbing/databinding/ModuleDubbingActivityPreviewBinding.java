/*
 * Declares the preview page's counter, one-line subtitle list, volume and publish buttons and
 * loading views. It also declares the click-listener variable that the subclass binds to the two
 * buttons. inflate passes the layout id to the data binding inflater, which creates the concrete
 * subclass.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.genius.widget.swiperefresh.GSwipeRefreshRecyclerView;
import com.prilavex.peiyin.genius.R;

/**
 * Base binding for module_dubbing_activity_preview: the line counter, the one-line subtitle list,
 * volume and publish buttons, and the loading mask shown while publishing.
 */
public abstract class ModuleDubbingActivityPreviewBinding extends ViewDataBinding {

    /**
     * The parameter order differs from the slot order: the subclass passes slot 2 as btnPublish
     * and slot 1 as btnVolume.
     */
    protected ModuleDubbingActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  TextView btnPublish, ImageView btnVolume, View loadingMask,
                                                  ProgressBar loadingView, GSwipeRefreshRecyclerView refreshView,
                                                  TextView tvProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPublish = btnPublish;
        this.btnVolume = btnVolume;
        this.loadingMask = loadingMask;
        this.loadingView = loadingView;
        this.refreshView = refreshView;
        this.tvProgress = tvProgress;
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);
    /**
     * Set through setClickListener and read on the next rebind; both buttons share it.
     */
    protected View.OnClickListener clickListener;
    public final TextView btnPublish;
    public final ImageView btnVolume;
    /**
     * The loading mask and the progress bar are exposed only; the binding never touches them.
     */
    public final View loadingMask;
    public final ProgressBar loadingView;
    public final GSwipeRefreshRecyclerView refreshView;
    public final TextView tvProgress;

    /**
     * Uses the default binding component.
     */
    public static ModuleDubbingActivityPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleDubbingActivityPreviewBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and does not attach the root.
        return inflateInternal(inflater, R.layout.module_dubbing_activity_preview, null, false, component);
    }
}
