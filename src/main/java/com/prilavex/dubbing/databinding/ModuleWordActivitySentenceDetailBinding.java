/*
 * Abstract data-binding class for the sentence detail screen. It exposes the record, play, next
 * and previous image views, a swipe-refresh recycler view and a progress text, and holds a click
 * handler that subclasses apply to the buttons. The one-argument inflate passes DataBindingUtil's
 * default component to the deprecated overload. That overload inflates
 * module_word_activity_sentence_detail without a parent and casts the result to this type.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.genius.widget.swiperefresh.GSwipeRefreshRecyclerView;
import com.prilavex.peiyin.genius.R;

public abstract class ModuleWordActivitySentenceDetailBinding extends ViewDataBinding {

    protected OnClickListener mClickHandler;
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivPrevious;
    @NonNull
    public final ImageView ivRecord;
    @NonNull
    public final GSwipeRefreshRecyclerView recyclerView;
    @NonNull
    public final TextView tvProgress;

    /**
     * The Group argument is accepted but not stored. The image views arrive in the order record,
     * play, next, previous, which is the order the Impl subclass passes them.
     */
    protected ModuleWordActivitySentenceDetailBinding(Object obj, View view, int i, Group group, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, GSwipeRefreshRecyclerView gSwipeRefreshRecyclerView, TextView textView) {
        super(obj, view, i);
        this.ivRecord = imageView;
        this.ivPlay = imageView2;
        this.ivNext = imageView3;
        this.ivPrevious = imageView4;
        this.recyclerView = gSwipeRefreshRecyclerView;
        this.tvProgress = textView;
    }

    @NonNull
    public static ModuleWordActivitySentenceDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ModuleWordActivitySentenceDetailBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        return (ModuleWordActivitySentenceDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.module_word_activity_sentence_detail, null, false, obj);
    }

    /**
     * The Impl stores the listener and requests a rebind, which attaches it to all four image
     * views.
     */
    public abstract void setClickHandler(OnClickListener onClickListener);
}
