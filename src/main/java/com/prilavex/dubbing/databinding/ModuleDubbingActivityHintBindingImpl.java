/*
 * Concrete hint binding: the constructor collects the root and the close button, then requests a
 * full first rebind. setClickListener stores the listener, raises bit 0x1 and requests a rebind.
 * executeBindings, run later, takes and clears the bits under the lock and puts the shared
 * wrapper, or null, on the close button. The wrapper passes each click on and then has it tracked.
 */
package com.prilavex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Puts the click listener on the close button (slot 1, found by its binding_1 tag).
 * Dirty bit 0x1 marks a listener change and 0x2 a full rebind.
 */
public class ModuleDubbingActivityHintBindingImpl extends ModuleDubbingActivityHintBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * With no id map, every bound view is found only through its binding tag.
     */
    private static final SparseIntArray viewIdToIndex = null;

    private OnClickListenerImpl listenerImpl;
    private final FrameLayout layoutRoot;
    /**
     * All bits are set at first; invalidateAll in the constructor narrows this to the full-rebind
     * bit.
     */
    private long dirtyFlags = -1;

    public ModuleDubbingActivityHintBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the close button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdToIndex));
    }

    private ModuleDubbingActivityHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1]);
        // The tag that located the button is cleared once the view is held.
        this.closeButton.setTag(null);
        this.layoutRoot = (FrameLayout) bindings[0];
        this.layoutRoot.setTag(null);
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
        // Only variable 1, the click listener, is accepted; a value that is not an OnClickListener
        // throws ClassCastException.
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
        // The field is set before the bit, so the pending rebind reads the new value.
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
        // Copying and clearing under the lock keeps a concurrent setter's bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        OnClickListenerImpl clickListenerAndroidViewViewOnClickListener = null;

        // Runs when either the listener bit or the full-rebind bit is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no listener the wrapper stays null, and the button's click handler is cleared.
            if (clickListener != null) {
                if (listenerImpl == null) {
                    listenerImpl = new OnClickListenerImpl();
                }
                clickListenerAndroidViewViewOnClickListener = listenerImpl.setListener(clickListener);
            }
            this.closeButton.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
        }
    }

    /**
     * Forwards to the current listener, then records the click with Sensors Data.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener listener;
        public OnClickListenerImpl setListener(android.view.View.OnClickListener value) {
            this.listener = value;
            // A null target yields null, so the view gets no handler rather than a wrapper with
            // nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Tracking runs after the listener returns, so if the listener throws, the click is
            // not tracked.
            listener.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
