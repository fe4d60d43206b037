/*
 * Declares the typed handles for the volume-change layout (two clickable images and the volume
 * progress bar) plus the protected click-listener slot the subclass binds. Both inflate overloads
 * end in inflateInternal with no parent and no attach, so the returned root is not yet in any view
 * hierarchy.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.peiyin.genius.R;

public abstract class ModuleDubbingActivityVolumeChangeBinding extends ViewDataBinding {

    protected ModuleDubbingActivityVolumeChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                       ImageView imageFirst, ImageView imageSecond, ProgressBar progressVolume) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.progressVolume = progressVolume;
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);
    /**
     * Set through the subclass's setClickListener; the value read at the next binding pass is the
     * one installed on the views.
     */
    protected View.OnClickListener clickListener;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ProgressBar progressVolume;


    public static ModuleDubbingActivityVolumeChangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleDubbingActivityVolumeChangeBinding inflate(LayoutInflater inflater, Object component) {
        return inflateInternal(inflater, R.layout.module_dubbing_activity_volume_change, null, false, component);
    }
}
