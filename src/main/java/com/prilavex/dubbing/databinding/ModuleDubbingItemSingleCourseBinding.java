/*
 * Declares the handles and variables for the single-course item: the cover image, the title text,
 * and the LoaderOptions and CourseDetail values that the subclass binds into them. The static
 * factories do not inflate anything. They call ViewDataBinding.bind on a view that already exists,
 * with the single-course layout id, and cast the result to this type.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fz.lib.imageloader.LoaderOptions;
import com.prilavex.genius.pages.dubbing.course.model.CourseDetail;
import com.prilavex.peiyin.genius.R;

public abstract class ModuleDubbingItemSingleCourseBinding extends ViewDataBinding {
    public final ImageView imageCover;
    public final TextView tvTitle;
    /**
     * Both variables are written by the subclass setters and read during its binding pass; either
     * may be null.
     */
    protected LoaderOptions mLoaderOptions;
    protected CourseDetail mCourseDetail;

    protected ModuleDubbingItemSingleCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cardView, ImageView imageCover, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCover = imageCover;
        this.tvTitle = tvTitle;
    }

    public abstract void setLoaderOptions(LoaderOptions loaderOptions);

    public abstract void setCourseDetail(CourseDetail courseDetail);

    public static ModuleDubbingItemSingleCourseBinding inflate(View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleDubbingItemSingleCourseBinding inflate(View view, Object _bindingComponent) {
        return (ModuleDubbingItemSingleCourseBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.module_dubbing_item_single_course);
    }
}
