package com.fz.lib.ui.refreshview.xSwipeRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.fz.lib.ui.refreshview.base.BaseRefreshRecyclerView;
import com.fz.lib.ui.refreshview.base.RefreshLayoutInterface;

/**
 * BaseRefreshRecyclerView with the library's XSwipeRefreshLayout.
 */
public class SwipeRefreshRecyclerView extends BaseRefreshRecyclerView {

    public SwipeRefreshRecyclerView(Context context) {
        super(context);
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected RefreshLayoutInterface createRefreshLayout() {
        return new XSwipeRefreshLayout(getContext());
    }
}
