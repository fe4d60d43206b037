/*
 * Declares the word-detail binding. It holds twelve view references: the overlay, two groups,
 * seven icons, the word list and the progress text, plus the click-listener variable that the
 * generated subclass attaches. inflate builds the layout through data binding with the default
 * component and returns it detached.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.genius.widget.swiperefresh.GSwipeRefreshRecyclerView;
import com.prilavex.peiyin.genius.R;

public abstract class ModuleWordActivityDetailBinding extends ViewDataBinding {

    /**
     * Set through the subclass's setClickHandler and read in its executeBindings.
     */
    protected View.OnClickListener mClickListener;

    public final View overlayView;
    /**
     * These are constraint-layout groups, which show or hide the views they reference together.
     */
    public final Group recordGroup;
    public final Group wordOperateGroup;
    public final ImageView playIcon;
    public final ImageView deleteIcon;
    public final ImageView favoriteIcon;
    public final ImageView backIcon;
    public final ImageView shareIcon;
    public final ImageView collectIcon;
    public final ImageView switchIcon;
    /**
     * The word list is a swipe-refresh recycler view and is found by id, not through a binding
     * expression.
     */
    public final GSwipeRefreshRecyclerView wordList;
    public final TextView progressText;
    /**
     * The subclass supplies these views from its bindings array, in this parameter order.
     */
    protected ModuleWordActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View overlayView, Group recordGroup, Group wordOperateGroup, ImageView playIcon,
        ImageView deleteIcon, ImageView favoriteIcon, ImageView backIcon, ImageView shareIcon,
        ImageView collectIcon, ImageView switchIcon, GSwipeRefreshRecyclerView wordList,
        TextView progressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlayView = overlayView;
        this.recordGroup = recordGroup;
        this.wordOperateGroup = wordOperateGroup;
        this.playIcon = playIcon;
        this.deleteIcon = deleteIcon;
        this.favoriteIcon = favoriteIcon;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.collectIcon = collectIcon;
        this.switchIcon = switchIcon;
        this.wordList = wordList;
        this.progressText = progressText;
    }

    /**
     * The handler goes to the overlay and six of the icons. The switch icon, the groups, the list
     * and the progress text get none.
     */
    public abstract void setClickHandler(View.OnClickListener LnClickListener);

    public static ModuleWordActivityDetailBinding inflate(LayoutInflater inflater) {
        // Uses the process-wide default binding component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleWordActivityDetailBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, the caller must add the returned root to a
        // hierarchy.
        return (ModuleWordActivityDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.module_word_activity_detail, null, false, bindingComponent);
    }
}
