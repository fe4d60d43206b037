/*
 * Concrete binding that puts one click handler on the four image buttons of the sentence detail
 * layout. setClickHandler stores the listener, sets dirty bit 1 and requests a rebind.
 * executeBindings later takes and clears the dirty flags under the object's lock; when bit 1 or 2
 * is set, it attaches one shared OnClickListenerImpl wrapper, or null, to every button. The
 * constructor maps the views, clears their tags and calls invalidateAll, so the first rebind runs
 * even before any handler is set.
 */
package com.prilavex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavex.genius.widget.swiperefresh.GSwipeRefreshRecyclerView;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ModuleWordActivitySentenceDetailBindingImpl extends ModuleWordActivitySentenceDetailBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slots 5 to 7 are found by
     * these ids, and the constructor also reads slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created on the first bind that has a handler and reused afterwards, so all four views share
     * the same wrapper object.
     */
    private OnClickListenerImpl clickListenerImpl;
    /**
     * -1 sets every bit, so the binding starts dirty. The constructor then narrows it to 2 through
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.tv_progress, 5);
        sViewsWithIds.put(R.id.rv_srt, 6);
        sViewsWithIds.put(R.id.group_record_layout, 7);
    }

    /**
     * Forwards each click to the current listener and then reports it to the Sensors Data
     * auto-track helper.
     */
    public static class OnClickListenerImpl implements OnClickListener {
        private OnClickListener listener;

        public OnClickListenerImpl setListener(OnClickListener onClickListener) {
            this.listener = onClickListener;
            // Returning null for a null listener makes executeBindings clear the views' listeners
            // rather than attach a wrapper with nothing to forward to.
            return onClickListener == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            this.listener.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Replaces any pending bits with 2, the full-rebind bit. executeBindings tests with mask 3, so
     * bit 2 rebinds the listeners just as bit 1 does.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        OnClickListenerImpl onClickListenerImpl;
        synchronized (this) {
            // Reading and clearing under the lock means a setClickHandler that runs during this
            // pass sets its bit for the next pass instead of losing it.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnClickListener onClickListener = this.mClickHandler;
        // Example: after construction j is 2, and 2 & 3 = 2, so the views are bound; with no
        // handler yet they receive null listeners.
        if ((j & 3) == 0 || onClickListener == null) {
            onClickListenerImpl = null;
        } else {
            OnClickListenerImpl onClickListenerImpl2 = this.clickListenerImpl;
            if (onClickListenerImpl2 == null) {
                onClickListenerImpl2 = new OnClickListenerImpl();
                this.clickListenerImpl = onClickListenerImpl2;
            }
            onClickListenerImpl = onClickListenerImpl2.setListener(onClickListener);
        }
        // When neither bit is set, the views' current listeners are left untouched.
        if ((j & 3) != 0) {
            this.ivRecord.setOnClickListener(onClickListenerImpl);
            this.ivPlay.setOnClickListener(onClickListenerImpl);
            this.ivNext.setOnClickListener(onClickListenerImpl);
            this.ivPrevious.setOnClickListener(onClickListenerImpl);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is the click handler's variable id, the one notifyPropertyChanged reports.
        if (1 == variableId) {
            setClickHandler((OnClickListener) variable);
            return true;
        }
        // Returning false tells the caller this binding has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any dirty bit until executeBindings clears the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setClickHandler(@Nullable OnClickListener onClickListener) {
        this.mClickHandler = onClickListener;
        synchronized (this) {
            // OR keeps a pending bit 2 from invalidateAll.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ModuleWordActivitySentenceDetailBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 8 is the size of the slot array, slots 0 to 7.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ModuleWordActivitySentenceDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot order: 7 group, 3 record, 1 play, 4 next, 2 previous, 6 recycler view, 5 progress
        // text.
        super(dataBindingComponent, view, 0, (Group) objArr[7], (ImageView) objArr[3], (ImageView) objArr[1], (ImageView) objArr[4], (ImageView) objArr[2], (GSwipeRefreshRecyclerView) objArr[6], (TextView) objArr[5]);
        this.ivRecord.setTag(null);
        this.ivPlay.setTag(null);
        this.ivNext.setTag(null);
        this.ivPrevious.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // Runs last, so every field is assigned before the first rebind is requested.
        invalidateAll();
    }
}
