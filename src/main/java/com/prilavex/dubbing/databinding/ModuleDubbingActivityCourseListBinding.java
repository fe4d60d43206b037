/*
 * Declares the course-list layout's single list view for direct use by the caller; the subclass
 * fills it from its view lookup.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavex.peiyin.genius.R;

/**
 * Base binding for module_dubbing_activity_course_list: the list of an album's courses.
 */
public abstract class ModuleDubbingActivityCourseListBinding extends ViewDataBinding {

    /**
     * Stores the list that the subclass casts out of slot 1.
     */
    protected ModuleDubbingActivityCourseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                     RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public final RecyclerView recyclerView;

    /**
     * Uses the default binding component.
     */
    public static ModuleDubbingActivityCourseListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleDubbingActivityCourseListBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and does not attach, so the caller must add getRoot to its
        // window or container.
        return inflateInternal(inflater, R.layout.module_dubbing_activity_course_list, null, false, component);
    }
}
