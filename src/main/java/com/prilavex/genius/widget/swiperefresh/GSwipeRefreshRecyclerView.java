/*
 * Refresh-capable recycler view that supplies GXSwipeRefreshLayout as its refresh layout. The
 * layout's progress view background and spinner colors are set to the transparent color resource.
 * The layout is also exposed for direct configuration.
 */
package com.prilavex.genius.widget.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fz.lib.ui.refreshview.base.BaseRefreshRecyclerView;
import com.fz.lib.ui.refreshview.base.RefreshLayoutInterface;
import com.prilavex.peiyin.genius.R;

public class GSwipeRefreshRecyclerView extends BaseRefreshRecyclerView {
    /**
     * Assigned only in createRefreshLayout, so it stays null until that override has run.
     */
    private GXSwipeRefreshLayout refreshLayout;

    public GSwipeRefreshRecyclerView(Context context) {
        super(context);
    }

    public GSwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSwipeRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected RefreshLayoutInterface createRefreshLayout() {
        refreshLayout = new GXSwipeRefreshLayout(getContext());
        View progress = refreshLayout.progressView;
        progress.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        refreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.transparent));
        return refreshLayout;
    }

    /**
     * Returns null if called before createRefreshLayout has built the layout.
     */
    public GXSwipeRefreshLayout getXSwipeRefreshLayout() {
        return refreshLayout;
    }
}
