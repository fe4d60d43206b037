/*
 * Binds the home screen. The user's avatar URL and the loader options drive the avatar image, and
 * one click listener is shared by the top image, the avatar, the second image, the four tiles and
 * the name text. Each of the three setters sets its own dirty bit, notifies its property id and
 * requests a rebind. executeBindings takes the flags under the lock and updates the listeners and
 * the avatar separately, using two masks. A listener change therefore does not reload the image,
 * and a user change does not rewire the listeners.
 */
package com.prilavex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fz.lib.imageloader.ImageViewBindingAdapter;
import com.fz.lib.imageloader.LoaderOptions;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ModuleHomeActivityMainBindingImpl extends ModuleHomeActivityMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 14 hold views that carry no binding expressions. Slot 0 is the root, and
        // slots 1 to 8 are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.iv_user_vip, 9);
        sViewsWithIds.put(R.id.iv_dubbing, 10);
        sViewsWithIds.put(R.id.tv_dubbing, 11);
        sViewsWithIds.put(R.id.iv_search, 12);
        sViewsWithIds.put(R.id.iv_listen, 13);
        sViewsWithIds.put(R.id.iv_word, 14);
    }
    private final FrameLayout rootView;
    /**
     * Created on the first non-null listener and reused on later passes.
     */
    private OnClickListenerImpl mClickListenerImpl;

    public ModuleHomeActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array, slots 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ModuleHomeActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order. For example, slot 1 is ivTop, slot 3 is
        // avatar, slot 4 is tvName and slots 5 to 8 are the four tiles.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[10]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[13]
            , (ImageView) bindings[12]
            , (ImageView) bindings[9]
            , (ImageView) bindings[14]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            );
        this.ivTop.setTag(null);
        this.avatar.setTag(null);
        this.ivSecond.setTag(null);
        this.layoutFirst.setTag(null);
        this.layoutSecond.setTag(null);
        this.layoutThird.setTag(null);
        this.layoutFourth.setTag(null);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies in both 0xb and 0xc, so a full invalidate rebinds the avatar image and all
            // eight listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 6, 7 and 1 are the property ids that setLoaderOptions, setUser and setOnClickListener
        // notify.
        if (6 == variableId) {
            setLoaderOptions((LoaderOptions) variable);
        } else if (7 == variableId) {
            setUser((FZUser) variable);
        } else if (1 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            // Unknown ids return false instead of throwing. A known id with a value of the wrong
            // type throws ClassCastException.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoaderOptions(LoaderOptions loaderOptions) {
        this.mLoaderOptions = loaderOptions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setUser(FZUser user) {
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step lets a setter that runs during the pass set
            // new bits, and those bits start another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoaderOptions loaderOptions = mLoaderOptions;
        FZUser user = mUser;
        View.OnClickListener onClickListener = mOnClickListener;
        String userAvatar = null;
        OnClickListenerImpl onClickListenerImpl = null;

        // 0xb = 0x8 | 0x2 | 0x1. If only setOnClickListener ran, the flags are 0x4: 0x4 & 0xb = 0,
        // so the avatar is not reloaded, while 0x4 & 0xc = 4, so the listeners are rebound.
        if ((dirtyFlags & 0xbL) != 0) {

            if (user != null) {
                // A null user leaves userAvatar null, and the adapter receives that null.
                userAvatar = user.avatar;
            }
        }
        // 0xc = 0x8 | 0x4, so listeners follow only onClickListener and the full-rebind bit.
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null listener every view below is given null, which removes its click
            // handler.
            if (onClickListener != null) {
                    // one wrapper instance is reused across rebinds
                    boolean mClickListenerImplJavaLangObjectNull = (mClickListenerImpl) == (null);
                    if (mClickListenerImplJavaLangObjectNull) {
                        {
                                OnClickListenerImpl newMClickListenerImpl = new OnClickListenerImpl();
                            mClickListenerImpl = newMClickListenerImpl;
                        }
                    }
                    onClickListenerImpl = mClickListenerImpl.setListener(onClickListener);
                }
            }
        if ((dirtyFlags & 0xcL) != 0) {

            // The target listener must tell the eight views apart by the view it receives.
            this.ivTop.setOnClickListener(onClickListenerImpl);
            this.avatar.setOnClickListener(onClickListenerImpl);
            this.ivSecond.setOnClickListener(onClickListenerImpl);
            this.layoutFirst.setOnClickListener(onClickListenerImpl);
            this.layoutSecond.setOnClickListener(onClickListenerImpl);
            this.layoutThird.setOnClickListener(onClickListenerImpl);
            this.layoutFourth.setOnClickListener(onClickListenerImpl);
            this.tvName.setOnClickListener(onClickListenerImpl);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The avatar receives both a click handler and an image. The two steps touch different
            // properties, so their order here does not matter.
            ImageViewBindingAdapter.bindImage(this.avatar, userAvatar, loaderOptions);
        }
    }
    /**
     * Holds the real listener. setListener returns the wrapper only for a non-null target, so an
     * attached wrapper always has a value to forward to.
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
            // Forwards first and tracks afterwards, so if the forwarded call throws, the click is
            // not recorded.
            this.value.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    // dirty flags: 0x1L loaderOptions, 0x2L user, 0x4L onClickListener, 0x8L rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
