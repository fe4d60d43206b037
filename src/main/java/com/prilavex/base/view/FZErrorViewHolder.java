/*
 * Item holder for a fixed error layout; it ignores the item data, so every error row looks the
 * same.
 */
package com.prilavex.base.view;

import com.prilavex.peiyin.genius.R;

public class FZErrorViewHolder<T> extends FZBaseViewHolder<T> {
    @Override
    public int getLayoutResId() {
        return R.layout.fz_item_error;
    }

    @Override
    public void updateView(T data, int position) {

    }
}
