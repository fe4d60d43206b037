/*
 * Declares the views of the course-detail page that callers reach directly, and the click-listener
 * variable that a subclass binds onto the page's buttons. The static inflate methods pass the
 * layout id to the data binding inflater. That inflater returns the concrete subclass instance,
 * with these fields filled from its view lookup.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.genius.widget.swiperefresh.GSwipeRefreshRecyclerView;
import com.prilavex.peiyin.genius.R;

/**
 * Base binding for module_dubbing_activity_course_detail: the one-line subtitle list, the "n/total"
 * counter, the buttons and the content, end and loading layers.
 */
public abstract class ModuleDubbingActivityCourseDetailBinding extends ViewDataBinding {

    /**
     * Stores the views in the order the subclass casts them out of its binding array, so the
     * argument order must match those slot numbers.
     */
    protected ModuleDubbingActivityCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                       ImageView back, ImageView share, ImageView volume,
                                                       TextView changeCourse, TextView startDubbing, TextView progressText,
                                                       GSwipeRefreshRecyclerView refreshView, View contentLayout, View endLayout,
                                                       TextView replay, TextView shareButton, View loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.share = share;
        this.volume = volume;
        this.changeCourse = changeCourse;
        this.startDubbing = startDubbing;
        this.progressText = progressText;
        this.refreshView = refreshView;
        this.contentLayout = contentLayout;
        this.endLayout = endLayout;
        this.replay = replay;
        this.shareButton = shareButton;
        this.loadingView = loadingView;
    }

    /**
     * Receives the clicks of every button of the page.
     */
    public abstract void setClickListener(View.OnClickListener onClickListener);
    /**
     * Holds the last value passed to setClickListener; the subclass reads it when bindings run, so
     * the buttons change only after the next rebind.
     */
    protected View.OnClickListener clickListener;
    public final ImageView back;
    public final ImageView share;
    public final ImageView volume;
    public final TextView changeCourse;
    public final TextView startDubbing;
    public final TextView progressText;
    public final GSwipeRefreshRecyclerView refreshView;
    public final View contentLayout;
    public final View endLayout;
    public final TextView replay;
    public final TextView shareButton;
    public final View loadingView;

    /**
     * Uses the default binding component, the usual entry point.
     */
    public static ModuleDubbingActivityCourseDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleDubbingActivityCourseDetailBinding inflate(LayoutInflater inflater, Object component) {
        // The view is inflated with no parent and is not attached, so the caller must place
        // getRoot itself, for example through an activity's setContentView.
        return inflateInternal(inflater, R.layout.module_dubbing_activity_course_detail, null, false, component);
    }
}
