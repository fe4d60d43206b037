/*
 * Base item holder for the adapter library: it records the item's root view in rootView before the
 * base class handles it, and binds annotated view fields with ButterKnife in findView.
 */
package com.prilavex.base.view;

import android.view.View;

import butterknife.ButterKnife;

import com.zhl.commonadapter.BaseViewHolder;

public abstract class FZBaseViewHolder<T> extends BaseViewHolder<T> {

    protected View rootView;

    public FZBaseViewHolder() {
        this.getClass().getSimpleName();
    }

    @Override
    public void setItemView(View view) {
        rootView = view;
        super.setItemView(view);
    }

    @Override
    public void findView(View view) {
        ButterKnife.bind(this, view);
    }
}
