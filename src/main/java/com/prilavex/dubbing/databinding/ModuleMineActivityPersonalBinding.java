/*
 * Declares the personal-page binding. It holds seven view references and three variables: the
 * click listener, the user and the image loader options. The generated subclass fills these in and
 * reads them when it rebinds. inflate creates the layout through data binding with the default
 * component and returns it without attaching it to a parent.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fz.lib.imageloader.LoaderOptions;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.peiyin.genius.R;

public abstract class ModuleMineActivityPersonalBinding extends ViewDataBinding {

    /**
     * These three variables are protected so that the subclass's executeBindings can read them.
     * Each subclass setter stores one of them and marks it dirty.
     */
    protected View.OnClickListener mClickListener;
    protected FZUser mUser;
    protected LoaderOptions mLoaderOptions;

    public final ImageView avatar;
    public final RecyclerView settingList;
    public final TextView itemFirst;
    public final TextView itemSecond;
    public final TextView nickname;
    public final TextView userNumber;
    public final TextView itemLast;
    /**
     * The subclass passes the views in this parameter order, taking each one from its own slot in
     * the bindings array.
     */
    protected ModuleMineActivityPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatar, RecyclerView settingList, TextView itemFirst, TextView itemSecond,
        TextView nickname, TextView userNumber, TextView itemLast) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.settingList = settingList;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.nickname = nickname;
        this.userNumber = userNumber;
        this.itemLast = itemLast;
    }

    /**
     * A new user updates the avatar, nickname and user number on the next binding pass.
     */
    public abstract void setUser(FZUser user);

    /**
     * The options are applied together with the user's avatar when the image is loaded.
     */
    public abstract void setLoaderOptions(LoaderOptions loaderOptions);

    /**
     * Stores its argument in mClickListener. It is the handler used for clicks on the avatar, the
     * name fields and the three item texts.
     */
    public abstract void setClickHandler(View.OnClickListener LnClickListener);

    public static ModuleMineActivityPersonalBinding inflate(LayoutInflater inflater) {
        // Falls back to the process-wide default binding component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleMineActivityPersonalBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, the returned root is detached, and the caller
        // must add it to a hierarchy. The cast holds only because this layout is generated for
        // this binding class.
        return (ModuleMineActivityPersonalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.module_mine_activity_personal, null, false, bindingComponent);
    }
}
