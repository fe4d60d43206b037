/*
 * Builds the audio detail binding from an inflated view. mapBindings walks the tree once and fills
 * an array of 7 slots: the root in slot 0 and the six views with ids in their mapped slots. The
 * private constructor then hands those slots to the base class. The dirty flag exists only to
 * satisfy the library's pending-binding checks, and a rebind just clears it.
 */
package com.prilavex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavex.peiyin.genius.R;

/**
 * Binds fz_fragment_fm_course_audio_detail. Every view has an id and no bound expression, so there
 * is nothing to execute.
 */
public class FzFragmentFmCourseAudioDetailBindingImpl extends FzFragmentFmCourseAudioDetailBinding {

    /**
     * There are no included layouts, so mapBindings has none to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is slot 0; the views with ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_play_bg, 1);
        sViewsWithIds.put(R.id.img_play_back, 2);
        sViewsWithIds.put(R.id.img_play_forward, 3);
        sViewsWithIds.put(R.id.seek_bar, 4);
        sViewsWithIds.put(R.id.tv_now_time, 5);
        sViewsWithIds.put(R.id.tv_end_time, 6);
    }

    public FzFragmentFmCourseAudioDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count: the root plus the six entries of sViewsWithIds. It must grow
        // whenever a new id is added to the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FzFragmentFmCourseAudioDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (SeekBar) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding can find it.
        // invalidateAll then schedules the first pass, which has no bindings to run.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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

    /**
     * This layout has no variables, so every variable id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag, so hasPendingBindings turns false once a pass has run.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1L rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
