/*
 * Concrete binding for the volume-change layout, using a dirty-bit scheme: 0x1 for a new listener
 * and 0x2 for a full invalidation, each of which requests a rebind. executeBindings installs one
 * shared OnClickListenerImpl, or null, on four image views. Two of those images, imageFourth and
 * imageFifth, are held only as private fields in this class. Callers cannot reach them through the
 * abstract type, yet they still receive the listener.
 */
package com.prilavex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ModuleDubbingActivityVolumeChangeBindingImpl extends ModuleDubbingActivityVolumeChangeBinding  {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        // Only the progress bar is found by id, in slot 5. Slots 0 to 4 come from tagged views,
        // and the size of six passed to mapBindings covers slots 0 through 5.
        viewIdToIndex.put(R.id.pb_progress, 5);
    }

    private OnClickListenerImpl listenerImpl;
    private final ConstraintLayout layoutRoot;
    private final ImageView imageFourth;
    private final ImageView imageFifth;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2 so the
     * first pass binds all views.
     */
    private long dirtyFlags = -1;

    public ModuleDubbingActivityVolumeChangeBindingImpl(DataBindingComponent bindingComponent,
                                                        View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
    }

    private ModuleDubbingActivityVolumeChangeBindingImpl(DataBindingComponent bindingComponent,
                                                         View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (ProgressBar) bindings[5]);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.imageFourth = (ImageView) bindings[1];
        this.imageFourth.setTag(null);
        this.imageFifth = (ImageView) bindings[3];
        this.imageFifth.setTag(null);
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
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        OnClickListenerImpl clickListenerAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits, so a fresh binding (0x2) and a later setClickListener (0x1)
        // lead to the same listener installation. For example, flags 0x1 & 0x3 = 0x1, which is
        // nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            if (clickListener != null) {
                // read clickListener::onClick
                if (listenerImpl == null) {
                    listenerImpl = new OnClickListenerImpl();
                }
                // setListener returns the wrapper itself here because clickListener is non-null.
                // When clickListener is null this branch is skipped and the local stays null,
                // which clears the views' handlers.
                clickListenerAndroidViewViewOnClickListener = listenerImpl.setListener(clickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageFirst.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.imageSecond.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.imageFourth.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.imageFifth.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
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
            // The delegate runs first and the analytics click tracking after it, so an exception
            // thrown by the delegate skips the tracking call.
            listener.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
