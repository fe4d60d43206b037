/*
 * Connects the my-work layout to one click-listener variable. The constructor takes six view slots
 * from mapBindings, clears the tags on the bound views and calls invalidateAll, so the first
 * binding pass runs even if no listener is ever set. setClickListener and setVariable store the
 * listener, set dirty bit 0x1 and request a rebind. executeBindings then takes and clears the
 * dirty bits under the lock and attaches one reusable wrapper, or null, to the delete bar and both
 * buttons. Every write of mDirtyFlags outside its initializer happens while synchronized on the
 * binding.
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

/**
 * Binds the my-work screen. Its only variable is the click listener, which the delete bar and its
 * two buttons share.
 */
public class ModuleMineActivityMyWorkBindingImpl extends ModuleMineActivityMyWorkBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slots in the bindings array: the
     * list at 4 and the empty text at 5. Slots 0 to 3 hold the root and the views that carry
     * bindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_my_dub, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;

    public ModuleMineActivityMyWorkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 6 is one more than the highest slot used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ModuleMineActivityMyWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange watching
        // nothing. The casts must follow the superclass parameter order, so slot 1 is the delete
        // bar, 3 is btnDelete and 2 is btnCancel.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.fz.lib.ui.refreshview.xSwipeRefreshLayout.SwipeRefreshRecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        // Clearing the tags frees them for ordinary use now that mapBindings has located the bound
        // views.
        this.layoutDelete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnDelete.setTag(null);
        this.btnCancel.setTag(null);
        // Tags the root with this binding so a later lookup from the root view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. No pending change is lost, because the mask in executeBindings()
            // includes 0x2.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later instead of binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until the next executeBindings clears
            // the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports variable id 1 to registered property-change callbacks before the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the click listener's variable id, the one notifyPropertyChanged reports.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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
        // The flags are copied and zeroed in one locked step. A setter that runs during this pass
        // sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl clickListenerOnClick = null;
        android.view.View.OnClickListener clickListener = mClickListener;

        // update listener
        if ((dirtyFlags & 0x3L) != 0 && clickListener != null) {
            // The wrapper is created once and then retargeted by setValue, so repeated rebinds
            // reuse one object for all three views.
            if (this.mClickListenerOnClickAndroidViewViewOnClickListener == null) {
                this.mClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            clickListenerOnClick = this.mClickListenerOnClickAndroidViewViewOnClickListener.setValue(clickListener);
        }
        // When clickListener is null, clickListenerOnClick stays null, and this step removes any
        // listener set by an earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutDelete.setOnClickListener(clickListenerOnClick);
            this.btnDelete.setOnClickListener(clickListenerOnClick);
            this.btnCancel.setOnClickListener(clickListenerOnClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener that each click is forwarded to. setValue replaces it on every rebind.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null listener. The views then get no listener at all, rather than
            // a wrapper with nothing to call.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) {
            // The click is forwarded before the analytics helper records it, so an exception from
            // the forwarded listener skips the tracking.
            this.value.onClick(view);
           SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
