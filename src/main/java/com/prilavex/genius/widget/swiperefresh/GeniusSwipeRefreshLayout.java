/*
 * Maps setOnRefreshListener and the colour-scheme setters onto XSwipeRefreshLayout: the listener
 * is forwarded to the parent as a method reference, and colours become a tint on the first child.
 */
package com.prilavex.genius.widget.swiperefresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.fz.lib.ui.refreshview.xSwipeRefreshLayout.XSwipeRefreshLayout;

/**
 * 下拉刷新布局：拖动手势与刷新状态来自 XSwipeRefreshLayout，progressView 为顶部的刷新圈。
 */
public class GeniusSwipeRefreshLayout extends XSwipeRefreshLayout {
    public final View progressView;

    public GeniusSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public GeniusSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is whatever child the parent constructor placed at index 0; the colour setters cast
        // it to ProgressBar.
        progressView = getChildAt(0);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : listener::onRefresh);
    }

    public void setColorSchemeColors(int... colors) {
        // Only the first colour is used, and an empty array changes nothing.
        if (colors.length > 0) {
            ((ProgressBar) progressView).setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) {
            setColorSchemeColors(getResources().getColor(colorResIds[0]));
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
