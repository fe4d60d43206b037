package com.fz.lib.ui.refreshview.base;

/**
 * Pull-down refresh and load-more at the end of a list.
 */
public interface RefreshListener {

    void onRefresh();

    void onLoadMore();
}
