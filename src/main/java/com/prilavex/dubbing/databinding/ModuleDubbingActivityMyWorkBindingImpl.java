/*
 * Concrete my-work row binding. The setters store the loader options or the work, raise bit 0x1 or
 * 0x2 and request a rebind. executeBindings then copies and clears the bits under the lock and
 * redraws only what depends on the changed bits. The cover needs non-null options, while the title
 * and score come from the work, or are cleared when the work is null.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fz.lib.imageloader.ImageViewBindingAdapter;
import com.fz.lib.imageloader.LoaderOptions;
import com.prilavex.genius.pages.me.entity.FZDubWork;

/**
 * Binds one work row: the cover from work.pic with the loader options, the course title and the
 * score. Slot 0 is the root, 1 to 3 are the views tagged binding_1 to binding_3.
 */
public class ModuleDubbingActivityMyWorkBindingImpl extends ModuleDubbingActivityMyWorkBinding {

    /**
     * No included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private final View mboundView0;

    public ModuleDubbingActivityMyWorkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots and no id map: the root plus the three views found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private ModuleDubbingActivityMyWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (View) bindings[0];
        // The tags used for the lookup are cleared on all four views once they are held.
        this.mboundView0.setTag(null);
        this.ivCover.setTag(null);
        this.tvTitle.setTag(null);
        this.tvScore.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass draws everything even before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setLoaderOptions(LoaderOptions loaderOptions) {
        // Stored before the bit is set, so the pending pass reads the new options; 6 is the id
        // that setVariable maps back to this setter.
        this.mLoaderOptions = loaderOptions;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setWork(FZDubWork work) {
        // Same pattern as the options setter, with bit 0x2 and id 8.
        this.mWork = work;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are the ones each setter reports through notifyPropertyChanged.
        if (6 == variableId) {
            setLoaderOptions((LoaderOptions) variable);
        } else if (8 == variableId) {
            setWork((FZDubWork) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

    @Override
    protected void executeBindings() {
        // For example, setWork alone gives 0x2: 0x2 & 0x7 redraws the cover and 0x2 & 0x6 resets
        // both texts, while setLoaderOptions alone gives 0x1, which redraws only the cover.
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared under the lock, so bits set by a setter during binding trigger
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoaderOptions loaderOptions = mLoaderOptions;
        FZDubWork work = mWork;
        // A null work passes a null picture value to the loader.
        String workPic = work != null ? work.pic : null;
        // 0x7 = options 0x1 | work 0x2 | rebind 0x4: the cover depends on both.
        if ((dirtyFlags & 0x7L) != 0 && loaderOptions != null) {
            // With null options the image is left as it was, even when the work changed; setting
            // options later redraws it because bit 0x1 is then set.
            ImageViewBindingAdapter.bindImage(this.ivCover, workPic, loaderOptions);
        }
        // 0x6 = work 0x2 | rebind 0x4: the texts depend on the work only.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, work != null ? work.course_title : null);
            TextViewBindingAdapter.setText(this.tvScore, work != null ? work.score : null);
        }
    }

    // dirty flags: 0x1L loaderOptions, 0x2L work, 0x4L rebind everything
    private long mDirtyFlags = 0xffffffffffffffffL;
}
