/* Stand-in for zhl's commonadapter BaseViewHolder: one list row, its layout, its views and how it shows an item. */
package com.zhl.commonadapter;

import android.content.Context;
import android.view.View;

public abstract class BaseViewHolder<T> {
    public View mItemView;
    public Context mContext;

    /**
     * Layout inflated for this row by CommonRecyclerAdapter.
     */
    public abstract int getLayoutResId();

    /**
     * Called once with the inflated row: keeps it and its context, then looks up the views.
     */
    public void setItemView(View itemView) {
        mItemView = itemView;
        mContext = itemView.getContext();
        findView(itemView);
    }

    public abstract void findView(View itemView);

    public abstract void updateView(T data, int position);
}
