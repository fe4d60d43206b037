/*
 * Declares the word search-detail binding. It holds the overlay, two groups, seven icons and the
 * phonetic, explanation and word texts, plus the click-listener variable that the generated
 * subclass attaches. inflate builds the layout through data binding with the default component and
 * returns it detached from any parent.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.peiyin.genius.R;

public abstract class ModuleWordActivitySearchDetailBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setClickHandler and read in its executeBindings.
     */
    protected View.OnClickListener mClickListener;

    public final View overlayView;
    /**
     * These constraint-layout groups show or hide their referenced views together.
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
     * The phonetic and explanation texts are found by id and have no binding expression in the
     * subclass.
     */
    public final TextView phoneticText;
    public final TextView explanationText;
    /**
     * The word text is one of the views that receives the click handler.
     */
    public final TextView wordText;
    /**
     * The subclass passes the views in this parameter order, each taken from its own slot in the
     * bindings array.
     */
    protected ModuleWordActivitySearchDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View overlayView, Group recordGroup, Group wordOperateGroup,
        ImageView playIcon, ImageView deleteIcon, ImageView favoriteIcon, ImageView backIcon,
        ImageView shareIcon, ImageView collectIcon, ImageView switchIcon, TextView phoneticText,
        TextView explanationText, TextView progressText, TextView wordText) {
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
        this.phoneticText = phoneticText;
        this.explanationText = explanationText;
        this.wordText = wordText;
    }

    /**
     * The handler goes to the overlay, six icons and the word text. The switch icon and the groups
     * get none.
     */
    public abstract void setClickHandler(View.OnClickListener LnClickListener);

    public static ModuleWordActivitySearchDetailBinding inflate(
            LayoutInflater inflater) {
        // Uses the default binding component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleWordActivitySearchDetailBinding inflate(
            LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, the caller must attach the returned root
        // itself.
        return (ModuleWordActivitySearchDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.module_word_activity_search_detail, null, false, bindingComponent);
    }
}
