/*
 * Attaches one click handler to eight views of the search-detail screen: the overlay, the play,
 * delete, favorite, back, share and collect icons, and the word text. setClickHandler stores the
 * handler, sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the
 * lock, then attaches one shared wrapper, or null when no handler is set, to all eight views. The
 * phonetic, explanation, progress, group and switch views are found by id and get no listener.
 */
package com.prilavex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ModuleWordActivitySearchDetailBindingImpl extends ModuleWordActivitySearchDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 14 hold the views found by id. Slots 0 to 8 hold the root and the views with
        // bindings.
        sViewsWithIds.put(R.id.tv_progress, 9);
        sViewsWithIds.put(R.id.tv_en_phonetic, 10);
        sViewsWithIds.put(R.id.tv_explanation, 11);
        sViewsWithIds.put(R.id.group_record_layout, 12);
        sViewsWithIds.put(R.id.group_word_operate, 13);
        sViewsWithIds.put(R.id.iv_switch, 14);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;

    public ModuleWordActivitySearchDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 15 covers slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ModuleWordActivitySearchDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed to the superclass: overlay 8, groups 12 and 13, play 6, delete 4,
        // favorite 7, back 1, share 5, collect 3, switch 14, phonetic 10, explanation 11, progress
        // 9, word 2.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            );
        this.overlayView.setTag(null);
        this.playIcon.setTag(null);
        this.deleteIcon.setTag(null);
        this.favoriteIcon.setTag(null);
        this.backIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.collectIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The word text's tag is cleared too, because it carries the click binding.
        this.wordText.setTag(null);
        setRootTag(root);
        // Forces a first pass so that the eight listeners are set, or cleared, before any setter
        // runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2, the full-rebind bit, over pending bits loses nothing, because executeBindings()
            // tests 0x3, which includes it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.mClickListener = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports variable id 1 to property-change callbacks.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the click handler's variable id, the one notifyPropertyChanged reports.
        if (1 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock keeps any bit set by a concurrent setter for the next pass.
            mDirtyFlags = 0;
        }
        OnClickListenerImpl clickHandlerOnClickListener = null;
        android.view.View.OnClickListener clickHandler = mClickListener;

        // update listener
        if ((dirtyFlags & 0x3L) != 0 && clickHandler != null) {
            if (this.mClickListenerOnClickAndroidViewViewOnClickListener == null) {
                // Built once and retargeted by setValue, so the eight views share one wrapper
                // across rebinds.
                this.mClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            clickHandlerOnClickListener = this.mClickListenerOnClickAndroidViewViewOnClickListener.setValue(clickHandler);
        }
        // Runs even with a null handler, so listeners from an earlier pass are removed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.overlayView.setOnClickListener(clickHandlerOnClickListener);
            this.playIcon.setOnClickListener(clickHandlerOnClickListener);
            this.deleteIcon.setOnClickListener(clickHandlerOnClickListener);
            this.favoriteIcon.setOnClickListener(clickHandlerOnClickListener);
            this.backIcon.setOnClickListener(clickHandlerOnClickListener);
            this.shareIcon.setOnClickListener(clickHandlerOnClickListener);
            this.collectIcon.setOnClickListener(clickHandlerOnClickListener);
            this.wordText.setOnClickListener(clickHandlerOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null listener so that the views end up with no listener at all.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) {
            // Forwards to the stored listener, then records the click with the analytics helper.
            // An exception from the listener skips the tracking.
            this.value.onClick(view);
           SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
