/*
 * Abstract binding for the dubbing screen. The generated Impl maps the inflated views to the final
 * fields, keeps the click listener in clickListener and applies it on the next binding pass.
 * Callers use inflate for a new view or bind for a view that is already inflated. Both use the
 * default component unless one of the deprecated overloads passes another.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.genius.widget.swiperefresh.GSwipeRefreshRecyclerView;
import com.prilavex.peiyin.genius.R;

/**
 * Base binding for m_dub_fragment_dubbing: the line counter, the one-line subtitle list, the
 * line's recording progress and the four buttons (original, record, own recording, volume).
 */
public abstract class MDubFragmentDubbingBinding extends ViewDataBinding {

    /**
     * The parameter order differs from the field order below. The Impl passes its slots in this
     * order, so any change must be made in both places.
     */
    protected MDubFragmentDubbingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView btnPlayOriginal, ImageView btnPlayRecord, ImageView btnRecord,
                                         ImageView btnVolume, ProgressBar progressBar,
                                         GSwipeRefreshRecyclerView refreshView, TextView tvIndex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlayOriginal = btnPlayOriginal;
        this.btnPlayRecord = btnPlayRecord;
        this.btnRecord = btnRecord;
        this.btnVolume = btnVolume;
        this.progressBar = progressBar;
        this.refreshView = refreshView;
        this.tvIndex = tvIndex;
    }

    /**
     * One listener serves the four buttons; it tells them apart by the clicked view.
     */
    public abstract void setClickListener(View.OnClickListener onClickListener);
    /**
     * Written by the Impl's setClickListener. Setting it to null removes the listener from all
     * four buttons at the next pass.
     */
    protected View.OnClickListener clickListener;
    public final ImageView btnPlayOriginal;
    public final ImageView btnPlayRecord;
    public final ImageView btnRecord;
    public final ImageView btnVolume;
    public final ProgressBar progressBar;
    public final GSwipeRefreshRecyclerView refreshView;
    public final TextView tvIndex;

    /**
     * With attachToRoot set to true, the inflated view is added to root at once.
     */
    public static MDubFragmentDubbingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MDubFragmentDubbingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return inflateInternal(inflater, R.layout.m_dub_fragment_dubbing, root, attachToRoot, component);
    }

    /**
     * Binds a view inflated from m_dub_fragment_dubbing (its root carries the layout tag).
     */
    public static MDubFragmentDubbingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MDubFragmentDubbingBinding bind(View view, Object component) {
        // The library returns a generic ViewDataBinding for the layout id, which is narrowed here
        // to this type.
        return (MDubFragmentDubbingBinding) bind(component, view, R.layout.m_dub_fragment_dubbing);
    }
}
