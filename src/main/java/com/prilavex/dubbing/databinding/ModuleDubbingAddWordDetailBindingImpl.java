/*
 * Concrete binding for the add-word detail layout: it maps six slots, passes the typed views to
 * the parent, and tracks two dirty bits, 0x1 for a new click listener and 0x2 for a full
 * invalidation. Setters flip a bit and request a rebind. executeBindings later clears the bits
 * under the lock and, when either was set, installs one shared OnClickListenerImpl on the two
 * images and the explanation text, or null when no listener is set.
 */
package com.prilavex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ModuleDubbingAddWordDetailBindingImpl extends ModuleDubbingAddWordDetailBinding  {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        // Ids tv_en_phonetic and tv_explanation go to slots 4 and 5, which the constructor passes
        // on as tvWord and tvPhonetic. tvExplanation instead comes from tagged slot 2, and the
        // remaining tagged slots hold the root and the two images.
        viewIdToIndex.put(R.id.tv_en_phonetic, 4);
        viewIdToIndex.put(R.id.tv_explanation, 5);
    }

    private OnClickListenerImpl listenerImpl;
    private final LinearLayout layoutRoot;
    private long dirtyFlags = -1;

    public ModuleDubbingAddWordDetailBindingImpl(DataBindingComponent bindingComponent,
                                                 View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
    }

    private ModuleDubbingAddWordDetailBindingImpl(DataBindingComponent bindingComponent,
                                                  View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[2]);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvExplanation.setTag(null);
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
            // ORing keeps a pending 0x2 from invalidateAll, so both bits survive until the next
            // pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that races with this
        // pass sets its bit on the cleared value and gets its own rebind.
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
                // Reusing listenerImpl keeps the three views pointing at the same object while
                // only its delegate changes. For example, a second setClickListener call swaps the
                // delegate without creating a new wrapper.
                clickListenerAndroidViewViewOnClickListener = listenerImpl.setListener(clickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageFirst.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.imageSecond.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.tvExplanation.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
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
            // listener is non-null whenever this wrapper is installed, because setListener returns
            // null for a null value. Tracking is reported after the delegate returns.
            listener.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
