/*
 * Concrete binding for the show-detail layout: it maps the inflated view tree into a twelve-slot
 * array, hands the typed views to the abstract parent, and keeps one dirty-bit long that decides
 * when views must be rebound. Bit 0x1 marks a new click listener and bit 0x2 a full invalidation.
 * Setters and invalidateAll set bits and request a rebind, and executeBindings later takes and
 * clears them under the same lock. When either bit is set, the pass wraps the current listener in
 * a shared OnClickListenerImpl and installs it on the five clickable views, or installs null when
 * no listener is set.
 */
package com.prilavex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.prilavex.genius.widget.swiperefresh.GSwipeRefreshRecyclerView;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ModuleDubbingActivityShowDetailBindingImpl extends ModuleDubbingActivityShowDetailBinding  {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps layout ids to slots 6 through 11 of the bindings array. Slots 0 through 5 are filled by
     * mapBindings from the tags on views that carry binding expressions, which is why those views
     * get setTag(null) in the constructor.
     */
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.layoutLoading, 6);
        viewIdToIndex.put(R.id.pb_loading, 7);
        viewIdToIndex.put(R.id.txtError, 8);
        viewIdToIndex.put(R.id.tv_progress, 9);
        viewIdToIndex.put(R.id.rv_srt, 10);
        viewIdToIndex.put(R.id.layout_play_again, 11);
    }

    /**
     * Created lazily on the first pass that has a non-null listener, then reused. All five views
     * share this one instance, so swapping its delegate affects all of them at once.
     */
    private OnClickListenerImpl listenerImpl;
    private final LinearLayout layoutRoot;
    /**
     * -1 sets every bit, and the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public ModuleDubbingActivityShowDetailBindingImpl(DataBindingComponent bindingComponent,
                                                      View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 12, includedLayouts, viewIdToIndex));
    }

    private ModuleDubbingActivityShowDetailBindingImpl(DataBindingComponent bindingComponent,
                                                       View root, Object[] bindings) {
        // The slot numbers must match viewIdToIndex and the layout's tag indices. For example,
        // layoutControls receives slot 6, the view with id layoutLoading, and tvError receives
        // slot 8, the view with id txtError.
        super(bindingComponent, root, 0,
                (ImageView) bindings[5],
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (LinearLayout) bindings[6],
                (FrameLayout) bindings[11],
                (ProgressBar) bindings[7],
                (GSwipeRefreshRecyclerView) bindings[10],
                (View) bindings[2],
                (TextView) bindings[9],
                (TextView) bindings[8]);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.imageThird.setTag(null);
        this.imageFourth.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.viewExtra.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the only variable this layout accepts; any other id returns false so the caller
        // can tell the variable was not taken.
        if (1 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        // The bit is ORed in rather than assigned, so a pending invalidation (0x2) is kept: after
        // the constructor, flags 0x2 become 0x3.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock. A setter that runs while the views
        // are being updated therefore sets its bit on the fresh zero value and triggers another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        OnClickListenerImpl clickListenerAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (clickListener != null) {
                // read clickListener::onClick
                if (listenerImpl == null) {
                    listenerImpl = new OnClickListenerImpl();
                }
                clickListenerAndroidViewViewOnClickListener = listenerImpl.setListener(clickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageFirst.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.imageSecond.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.imageThird.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.imageFourth.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.viewExtra.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener listener;
        public OnClickListenerImpl setListener(android.view.View.OnClickListener value) {
            this.listener = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            listener.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
