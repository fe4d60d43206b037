/*
 * Binds a CourseDetail and LoaderOptions into the single-course item. The course picture is loaded
 * into the cover through ImageViewBindingAdapter with the current options, and the course title is
 * set on the title text. Dirty bits are 1 for loader options, 2 for course detail and 8 for a full
 * invalidation. Each setter ORs in its bit, notifies its property id and requests a rebind, and
 * executeBindings consumes the bits under the lock.
 */
package com.prilavex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fz.lib.imageloader.ImageViewBindingAdapter;
import com.fz.lib.imageloader.LoaderOptions;
import com.prilavex.genius.pages.dubbing.course.model.CourseDetail;
import com.prilavex.peiyin.genius.R;

public class ModuleDubbingItemSingleCourseBindingImpl extends ModuleDubbingItemSingleCourseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CardView mboundView0;
    private long mDirtyFlags;

    public ModuleDubbingItemSingleCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ModuleDubbingItemSingleCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The LinearLayout at slot 3 is the view with id card_view, and slot 0 is the CardView
        // root; the mapBindings size of 4 covers slots 0 through 3.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);

        // -1 sets every bit until invalidateAll narrows it to 8.
        mDirtyFlags = -1L;
        this.imageCover.setTag(null);
        this.mboundView0 = (CardView)bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setLoaderOptions(LoaderOptions loaderOptions) {
        this.mLoaderOptions = loaderOptions;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LoaderOptions mLoaderOptions = this.mLoaderOptions;
        String tvTitleAndroidStringCourseDetailTitle = null;
        String imageCoverCourseDetailPic = null;
        CourseDetail mCourseDetail = this.mCourseDetail;
        // Mask 11 is 8|2|1, so any change reaches the image. Mask 10 is 8|2, so a loader-options
        // change alone (flags 1) gives 1 & 10 = 0: the title is left untouched while the cover
        // still reloads with the new options.
        if ((dirtyFlags & 11L) != 0L) {
            if ((dirtyFlags & 10L) != 0L && mCourseDetail != null) {
                tvTitleAndroidStringCourseDetailTitle = mCourseDetail.getTitle();
            }

            // The picture is read whenever the image block will run, even for a change to loader
            // options only, because bindImage takes the URL and the options together.
            if (mCourseDetail != null) {
                imageCoverCourseDetailPic = mCourseDetail.getPic();
            }
        }

        if ((dirtyFlags & 11L) != 0L) {
            ImageViewBindingAdapter.bindImage(this.imageCover, imageCoverCourseDetailPic, mLoaderOptions);
        }

        if ((dirtyFlags & 10L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, tvTitleAndroidStringCourseDetailTitle);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 6 and 2 match the property ids each setter notifies; any other id returns false
        // without changing state.
        if (6 == variableId) {
            setLoaderOptions((LoaderOptions) variable);
        } else if (2 == variableId) {
            setCourseDetail((CourseDetail) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setCourseDetail(CourseDetail courseDetail) {
        this.mCourseDetail = courseDetail;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 3);
    }
}
