package com.fz.lib.ui.refreshview.base;

import android.view.ViewGroup;

/**
 * The pull-to-refresh layout that BaseRefreshRecyclerView puts around its RecyclerView.
 */
public interface RefreshLayoutInterface {

    void setOnRefreshListener(OnRefreshListener onRefreshListener);

    void setRefreshEnable(boolean enable);

    void setRefreshing(boolean refreshing);

    /**
     * The layout itself, into which the RecyclerView is added.
     */
    ViewGroup getSelf();

    interface OnRefreshListener {
        void onRefresh();
    }
}
