/*
 * Binds one album item. The course's pic, together with the loader options, goes to the image
 * through the image loader adapter, and the course title goes to the text view. Each setter stores
 * its value, sets its own dirty bit and requests a rebind. executeBindings then reads both
 * variables once and updates only the views whose inputs changed, using separate masks for the
 * image and for the title.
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
import com.prilavex.genius.pages.fmaudio.data.FZFmCourse;
import com.prilavex.peiyin.genius.R;

public class ModuleFmItemAudioAlbumBindingImpl extends ModuleFmItemAudioAlbumBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // card_view takes slot 3 and carries no tag. The root card is slot 0, the image slot 1 and
        // the title slot 2.
        sViewsWithIds.put(R.id.card_view, 3);
    }
    private final CardView cardView;

    public ModuleFmItemAudioAlbumBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root card, the image, the title and card_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ModuleFmItemAudioAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.image.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies in both masks used later, 0xb and 0xa, so a full invalidate rebinds both
            // the image and the title.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoaderOptions(LoaderOptions loaderOptions) {
        this.mLoaderOptions = loaderOptions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 6 is the property id for loaderOptions. setVariable dispatches on the same number.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setCourse(FZFmCourse course) {
        this.mCourse = course;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 3 is the property id for course.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 is loaderOptions and 3 is course, the ids their setters notify
        if (6 == variableId) {
            setLoaderOptions((LoaderOptions) variable);
        }
        else if (3 == variableId) {
            setCourse((FZFmCourse) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together stops a change made during the pass from
            // being dropped.
            mDirtyFlags = 0;
        }
        LoaderOptions loaderOptions = mLoaderOptions;
        FZFmCourse course = mCourse;
        String coursePic = null;
        String courseTitle = null;

        // 0xb = 0x8 | 0x2 | 0x1, because the picture depends on both course and loaderOptions. If
        // only setLoaderOptions ran, the flags are 0x1: 0x1 & 0xb = 1, so the image reloads, while
        // 0x1 & 0xa = 0, so the title is left alone.
        if ((dirtyFlags & 0xbL) != 0) {

            if (course != null) {
                // A null course leaves coursePic null, and it is passed to the adapter as it is.
                coursePic = course.pic;
            }
        }
        // 0xa = 0x8 | 0x2, because the title depends only on the course.
        if ((dirtyFlags & 0xaL) != 0) {

            if (course != null) {
                courseTitle = course.getTitle();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // loaderOptions is still null here if setLoaderOptions was never called.
            ImageViewBindingAdapter.bindImage(this.image, coursePic, loaderOptions);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.title, courseTitle);
        }
    }
    // dirty flags: 0x1L loaderOptions, 0x2L course, 0x8L rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
