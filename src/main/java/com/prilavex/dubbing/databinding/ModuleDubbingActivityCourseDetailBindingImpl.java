/*
 * Fills the course-detail base binding: the constructor maps the thirteen views into an array,
 * hands them to the base class and schedules a first full rebind. setClickListener stores the
 * listener, raises a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the object's lock. If a listener-related bit is set, it puts one shared wrapper, or
 * null, on all seven buttons. The wrapper forwards each click to the stored listener and then
 * reports it to the tracking helper. The list, counter and layer views are only exposed and are
 * never bound here.
 */
package com.prilavex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.prilavex.genius.widget.swiperefresh.GSwipeRefreshRecyclerView;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Dirty bit 0x1 marks a listener change and 0x2 a full rebind; either rebinds the seven buttons.
 */
public class ModuleDubbingActivityCourseDetailBindingImpl extends ModuleDubbingActivityCourseDetailBinding {

    /**
     * No included layouts, so the mapping covers only views inside this layout.
     */
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Slot 0 is the tagged root; every other view is found by its id.
     */
    private static final SparseIntArray viewIdToIndex;
    static {
        // Slot 0 is kept free for the root; the values 1 to 12 must match the casts in the private
        // constructor, or a view lands in the wrong field or fails its cast.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.back, 1);
        viewIdToIndex.put(R.id.share, 2);
        viewIdToIndex.put(R.id.volume, 3);
        viewIdToIndex.put(R.id.change_course, 4);
        viewIdToIndex.put(R.id.start_dubbing, 5);
        viewIdToIndex.put(R.id.progress_text, 6);
        viewIdToIndex.put(R.id.refresh_view, 7);
        viewIdToIndex.put(R.id.content_layout, 8);
        viewIdToIndex.put(R.id.end_layout, 9);
        viewIdToIndex.put(R.id.replay, 10);
        viewIdToIndex.put(R.id.share_button, 11);
        viewIdToIndex.put(R.id.loading_view, 12);
    }

    private OnClickListenerImpl listenerImpl;
    private final ConstraintLayout layoutRoot;
    /**
     * Starts with every bit set; the constructor narrows it to 0x2 through invalidateAll.
     */
    private long dirtyFlags = -1;

    public ModuleDubbingActivityCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root plus the twelve ids mapped below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdToIndex));
    }

    private ModuleDubbingActivityCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (GSwipeRefreshRecyclerView) bindings[7],
                (View) bindings[8],
                (View) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (View) bindings[12]);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        // Clears the tag that identified the root once the view is held.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Schedules the first binding, so the buttons get the listener, or null, even if
        // setClickListener is never called.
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
        // 1 is the id this class reports for clickListener through notifyPropertyChanged; any
        // other id is declined with false.
        if (1 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        // Assigned before the bit is raised, so the next executeBindings always reads the new
        // listener.
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags out under the lock, so a setter running during binding sets a fresh bit
        // that triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        OnClickListenerImpl clickListenerAndroidViewViewOnClickListener = null;

        // 0x3 covers the listener bit and the full-rebind bit; when both are clear, nothing on the
        // page is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener leaves the wrapper null, which clears the click handler on every
            // button.
            if (clickListener != null) {
                if (listenerImpl == null) {
                    listenerImpl = new OnClickListenerImpl();
                }
                // The one wrapper instance is reused across rebinds; only its target changes.
                clickListenerAndroidViewViewOnClickListener = listenerImpl.setListener(clickListener);
            }
            // All seven buttons share one listener, so the callee tells them apart by the view
            // passed to onClick.
            this.back.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.share.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.volume.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.changeCourse.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.startDubbing.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.replay.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.shareButton.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
        }
    }

    /**
     * Delegates to the listener, then records the click for tracking.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener listener;
        public OnClickListenerImpl setListener(View.OnClickListener value) {
            this.listener = value;
            // Returns null for a null target, so the caller can set the result straight onto a
            // view to remove its handler.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // In this binding the wrapper is set on views only while its target is non-null; the
            // click is forwarded before it is tracked, so a throwing listener skips tracking.
            listener.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
