/*
 * Fills the personal page from a user object and attaches one shared click listener to six views.
 * Each of the three setters stores its value, ORs in its own dirty bit, reports its variable id
 * and requests a rebind. executeBindings reads the bits and updates only the views whose inputs
 * changed. The avatar depends on both the user and the loader options, so either one redraws it,
 * while the nickname and user-number texts follow the user alone.
 */
package com.prilavex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fz.lib.imageloader.LoaderOptions;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ModuleMineActivityPersonalBindingImpl extends ModuleMineActivityPersonalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the settings list is found by id, at slot 7. Slots 0 to 6 hold the root and the
        // views with bindings.
        sViewsWithIds.put(R.id.rv_setting, 7);
    }

    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    private OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;

    public ModuleMineActivityPersonalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 8 covers slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ModuleMineActivityPersonalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed to the superclass: avatar 1, list 7, itemFirst 4, itemSecond 6,
        // nickname 2, userNumber 3, itemLast 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.itemFirst.setTag(null);
        this.itemSecond.setTag(null);
        this.nickname.setTag(null);
        this.userNumber.setTag(null);
        this.itemLast.setTag(null);
        setRootTag(root);
        // Forces a first pass so that the texts, the image and the listeners are set even if a
        // setter is never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit. Assigning it drops other pending bits without loss,
            // because every mask in executeBindings() includes 0x8.
            mDirtyFlags = 0x8L;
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
    public void setUser(FZUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 5 is the user's variable id, the same one setVariable dispatches on.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLoaderOptions(LoaderOptions LoaderOptions) {
        this.mLoaderOptions = LoaderOptions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 6 is the loader options' variable id.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.mClickListener = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are the ones each setter reports through notifyPropertyChanged.
        if (5 == variableId) {
            setUser((FZUser) variable);
        } else if (6 == variableId) {
            setLoaderOptions((LoaderOptions) variable);
        } else if (1 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else {
            // False tells the caller that this binding has no variable with that id.
            return false;
        }
        return true;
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
            // Zeroing inside the lock means a setter that runs during this pass leaves its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every view in this pass sees the same values.
        com.fz.lib.imageloader.LoaderOptions loaderOptions = mLoaderOptions;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.prilavex.genius.data.source.local.db.user.FZUser user = mUser;
        OnClickListenerImpl clickListenerOnClick = null;
        java.lang.String userUserNumber = null;
        java.lang.String userNickname = null;
        java.lang.String userAvatar = null;

        // 0xd is loaderOptions 0x1, user 0x4 and full rebind 0x8. For example, after
        // setLoaderOptions alone the flags are 0x1: the avatar block runs, but 0x1 & 0xc = 0, so
        // the user's texts are neither read nor set.
        if ((dirtyFlags & 0xdL) != 0) {
                if ((dirtyFlags & 0xcL) != 0) {
                    // With a null user, all three strings stay null and are bound as null.
                    if (user != null) {
                        // read user.userNumber
                        userUserNumber = user.getUserNumber();
                        // read user.nickname
                        userNickname = user.nickname;
                    }
                }
            // read user.avatar
            userAvatar = user != null ? user.avatar : null;
        }

        // The same 0xd mask as above applies, because the image needs both the URL string and the
        // loader options.
        if ((dirtyFlags & 0xdL) != 0) {
            com.fz.lib.imageloader.ImageViewBindingAdapter.bindImage(this.avatar, userAvatar, loaderOptions);
        }
        // 0xc is the user bit plus the full-rebind bit, so a change of options alone leaves the
        // texts untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, userNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNumber, userUserNumber);
        }
        // update listener
        if ((dirtyFlags & 0xaL) != 0) {
            // A null handler leaves clickListenerOnClick null, which removes the listeners from
            // all six views.
            if (clickListener != null) {
                if (this.mClickListenerOnClickAndroidViewViewOnClickListener == null) {
                    this.mClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                clickListenerOnClick = this.mClickListenerOnClickAndroidViewViewOnClickListener.setValue(clickListener);
            }
            this.avatar.setOnClickListener(clickListenerOnClick);
            this.itemFirst.setOnClickListener(clickListenerOnClick);
            this.itemSecond.setOnClickListener(clickListenerOnClick);
            this.nickname.setOnClickListener(clickListenerOnClick);
            this.userNumber.setOnClickListener(clickListenerOnClick);
            this.itemLast.setOnClickListener(clickListenerOnClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null listener lets the caller remove the listener instead of
            // installing an empty wrapper.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) {
            // Forwards to the stored listener first, then records the click with the analytics
            // helper.
            this.value.onClick(view);
           SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loaderOptions
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): user
        flag 3 (0x8L): null
    flag mapping end*/
}
