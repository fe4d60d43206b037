/*
 * Declares the typed view handles and the click-listener slot for the show-detail layout, and
 * inflates that layout through the data binding runtime. inflate(LayoutInflater) passes the
 * default binding component to the two-argument form. That form calls inflateInternal with no
 * parent and no attach, so the caller must place the returned root in a window or parent itself.
 * The concrete subclass fills every view field from its mapped bindings and implements
 * setClickListener. Its binding pass then turns the stored listener into click handlers on several
 * of these views.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.genius.widget.swiperefresh.GSwipeRefreshRecyclerView;
import com.prilavex.peiyin.genius.R;

public abstract class ModuleDubbingActivityShowDetailBinding extends ViewDataBinding {

    /**
     * The view arguments arrive already cast from the subclass's bindings array. They are stored
     * once here, and because the fields are final they stay the same for the binding's lifetime.
     */
    protected ModuleDubbingActivityShowDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                     ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
                                                     ImageView imageFourth, LinearLayout layoutControls, FrameLayout layoutPlayAgain,
                                                     ProgressBar progressLoading, GSwipeRefreshRecyclerView recyclerSrt,
                                                     View viewExtra, TextView tvProgress, TextView tvError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.layoutControls = layoutControls;
        this.layoutPlayAgain = layoutPlayAgain;
        this.progressLoading = progressLoading;
        this.recyclerSrt = recyclerSrt;
        this.viewExtra = viewExtra;
        this.tvProgress = tvProgress;
        this.tvError = tvError;
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);
    /**
     * The subclass writes this field in its setter and reads it during executeBindings. A null
     * value leads that pass to remove the click handlers from the bound views.
     */
    protected View.OnClickListener clickListener;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final LinearLayout layoutControls;
    public final FrameLayout layoutPlayAgain;
    public final ProgressBar progressLoading;
    public final GSwipeRefreshRecyclerView recyclerSrt;
    public final View viewExtra;
    public final TextView tvProgress;
    public final TextView tvError;


    public static ModuleDubbingActivityShowDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleDubbingActivityShowDetailBinding inflate(LayoutInflater inflater, Object component) {
        return inflateInternal(inflater, R.layout.module_dubbing_activity_show_detail, null, false, component);
    }
}
