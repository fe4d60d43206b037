/*
 * Binds the course detail layout, whose only variable is a click listener. The constructor places
 * thirteen views from the inflated tree into the superclass fields and then asks for a full first
 * bind. setClickListener stores the listener, sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes the pending flags under the lock and installs one shared wrapper on five
 * images and two text views. The wrapper passes each click to the current listener and then
 * reports it to the analytics auto-track helper. mDirtyFlags is the state shared between the
 * setters and the bind pass, and every access to it is synchronized on this binding.
 */
package com.prilavex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ModuleFmCourseDetailBindingImpl extends ModuleFmCourseDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expressions to their slots in the bindings
     * array, here slots 8 to 12. Slot 0 is the root, and slots 1 to 7 are the views whose tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.seek_bar, 9);
        sViewsWithIds.put(R.id.layout_time, 10);
        sViewsWithIds.put(R.id.tv_now_time, 11);
        sViewsWithIds.put(R.id.tv_end_time, 12);
    }
    private final FrameLayout rootView;
    /**
     * Created the first time a non-null listener is bound and reused after that, so each rebind
     * points the same wrapper at the new listener.
     */
    private OnClickListenerImpl clickListenerImpl;

    public ModuleFmCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, one slot for each indexed view, from 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ModuleFmCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable local fields, so onFieldChange never has a change to handle. The
        // casts follow the superclass parameter order, not slot order: slot 2 goes first, then 5,
        // 7, 6 and 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[10]
            , (SeekBar) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            );
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.imageThird.setTag(null);
        this.imageFourth.setTag(null);
        this.imageFifth.setTag(null);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass wires the listeners even when no variable has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR, replaces any pending bits. 0x2 falls inside the 0x3 mask,
            // so every listener is rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // The field is assigned before the dirty bit is set, so the pass that this bit triggers
        // reads the new listener.
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 1 is the property id that observers of this binding receive for clickListener.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 is the clickListener variable (the id setClickListener notifies)
        if (1 == variableId) {
            // A value that is not a View.OnClickListener throws ClassCastException here instead of
            // returning false.
            setClickListener((View.OnClickListener) variable);
        }
        else {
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
            // Copying and clearing the flags in one locked step means a setter that runs during
            // the pass sets fresh bits and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        OnClickListenerImpl clickListenerImpl_ = null;

        // 0x3 covers the listener bit and the full-rebind bit. After invalidateAll the flags are
        // 0x2, and 0x2 & 0x3 = 2, so this block runs.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null listener clickListenerImpl_ stays null, and the views below receive
            // null, which removes their click handlers.
            if (clickListener != null) {
                    // one wrapper instance is reused across rebinds
                    boolean clickListenerImplJavaLangObjectNull = (clickListenerImpl) == (null);
                    if (clickListenerImplJavaLangObjectNull) {
                        {
                                OnClickListenerImpl newClickListenerImpl = new OnClickListenerImpl();
                            clickListenerImpl = newClickListenerImpl;
                        }
                    }
                    clickListenerImpl_ = clickListenerImpl.setListener(clickListener);
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            // All seven views share one wrapper, so the target listener must tell them apart by
            // the view passed to onClick.
            this.imageFirst.setOnClickListener(clickListenerImpl_);
            this.imageSecond.setOnClickListener(clickListenerImpl_);
            this.imageThird.setOnClickListener(clickListenerImpl_);
            this.imageFourth.setOnClickListener(clickListenerImpl_);
            this.imageFifth.setOnClickListener(clickListenerImpl_);
            this.tvSecond.setOnClickListener(clickListenerImpl_);
            this.tvThird.setOnClickListener(clickListenerImpl_);
        }
    }
    // dirty flags: 0x1L clickListener, 0x2L rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * setListener returns the wrapper only for a non-null target, so a wrapper attached to a view
     * always has a value to call.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private View.OnClickListener value;
        public OnClickListenerImpl setListener(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The forwarded call runs first, so if it throws, the click is not tracked.
            this.value.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
