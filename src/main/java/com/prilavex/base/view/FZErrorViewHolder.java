package com.prilavex.base.view;

import com.prilavex.peiyin.genius.R;

public class FZErrorViewHolder<T> extends FZBaseViewHolder<T> {
    @Override
    public int h() {
        return R.layout.fz_item_error;
    }

    @Override
    public void j(T data, int position) {

    }
}
