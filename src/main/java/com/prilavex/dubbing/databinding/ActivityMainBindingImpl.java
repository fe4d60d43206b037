/*
 * Connects one click listener to seventeen buttons of a data-binding layout whose root is a
 * ScrollView. The constructor maps the layout's views into a 22-slot array, hands them to
 * ActivityMainBinding, and requests a full rebind. Later, setListener or setVariable stores a
 * listener and marks it dirty. Each executeBindings pass takes the dirty flags under the object
 * lock, wraps the listener in one reused OnClickListenerImpl and sets that wrapper on every
 * button, so each click reaches the listener and is then reported to SensorsDataAutoTrackHelper.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view IDs (name text, account and password fields, login button) to slots 18–21 of
     * the bindings array. mapBindings fills the remaining slots from the layout itself.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prilavex.peiyin.genius.R.id.tv_name, 18);
        sViewsWithIds.put(com.prilavex.peiyin.genius.R.id.edit_account, 19);
        sViewsWithIds.put(com.prilavex.peiyin.genius.R.id.edit_password, 20);
        sViewsWithIds.put(com.prilavex.peiyin.genius.R.id.btn_login, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    // listeners
    private ActivityMainBindingImpl.OnClickListenerImpl listener;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array: one slot for each index from 0 to 21 that the
        // private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tag of each mapped view once it has been read. setRootTag(root) below then
        // registers this binding with the root view.
        this.btnAlbum.setTag(null);
        this.btnCourseDetail.setTag(null);
        this.btnDubbing.setTag(null);
        this.btnDubbingShow.setTag(null);
        this.btnFmAudioList.setTag(null);
        this.btnFmCourse.setTag(null);
        this.btnFmPlay.setTag(null);
        this.btnHome.setTag(null);
        this.btnLoginPage.setTag(null);
        this.btnLogout.setTag(null);
        this.btnMyWork.setTag(null);
        this.btnPersonal.setTag(null);
        this.btnSearchWord.setTag(null);
        this.btnShare.setTag(null);
        this.btnVolumeChange.setTag(null);
        this.btnWordDetail.setTag(null);
        this.btnWordMain.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier flags, including the all-ones start value,
                // are replaced by 0x2. That bit still falls inside the 0x3 mask that
                // executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Handles only variable ID 1 and casts it to View.OnClickListener, so a value of another
        // type throws ClassCastException. Any other ID returns false to report the variable as
        // unknown.
        if (1 == variableId) {
            setListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from setListener or invalidateAll, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListener(@Nullable View.OnClickListener Listener) {
        // Stores the listener before flagging it, so the rebind that requestRebind starts reads
        // the new value. Null is accepted and later clears the buttons' listeners.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the same lock that setListener and invalidateAll use,
        // so a change made during the rest of this method leaves a fresh flag for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerListener = mListener;
        ActivityMainBindingImpl.OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener = null;
        // Bit 0 is the listener and bit 1 is invalidateAll. For example, flags of 0x1 after
        // setListener give 0x1 & 0x3 = 1, so the buttons are updated.
        long dirtyFlagsAny = dirtyFlags & 0x3;

        if (dirtyFlagsAny != 0) {



                // A null listener leaves the wrapper null, so every button's click listener is set
                // to null.
                if (androidViewViewOnClickListenerListener != null) {
                    // read Listener::onClick
                    mListenerOnClickAndroidViewViewOnClickListener = (listener == null) ? (listener = new ActivityMainBindingImpl.OnClickListenerImpl()) : listener;
                    // One OnClickListenerImpl is created on first use and then reused. wrap
                    // replaces its delegate, so all seventeen buttons switch to the new listener
                    // together.
                    mListenerOnClickAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener.wrap(androidViewViewOnClickListenerListener);
                }
        }
        if ((dirtyFlagsAny) != 0) {

            this.btnAlbum.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnCourseDetail.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnDubbing.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnDubbingShow.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnFmAudioList.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnFmCourse.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnFmPlay.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnHome.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnLoginPage.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnLogout.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnMyWork.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnPersonal.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnSearchWord.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnShare.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnVolumeChange.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnWordDetail.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.btnWordMain.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener listener;
        /**
         * Returns this for a non-null listener and null otherwise, so the result can be set
         * directly as a view's listener.
         */
        public ActivityMainBindingImpl.OnClickListenerImpl wrap(android.view.View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) {
            // Calls the delegate first and only then records the click with
            // SensorsDataAutoTrackHelper. If the delegate throws, the click is not tracked.
            this.listener.onClick(view);
            //for sensor onclick

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Listener
        flag 1 (0x2L): set by invalidateAll
    flag mapping end*/
}
