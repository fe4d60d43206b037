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
    public void e(View view) {
        rootView = view;
        super.e(view);
    }

    @Override
    public void f(View view) {
        ButterKnife.bind(this, view);
    }
}
