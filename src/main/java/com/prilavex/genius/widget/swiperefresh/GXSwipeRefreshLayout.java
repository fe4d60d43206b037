/*
 * Adapts GeniusSwipeRefreshLayout to RefreshLayoutInterface by translating the interface's
 * listener, enable flag and view accessor into the parent's own calls.
 */
package com.prilavex.genius.widget.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.fz.lib.ui.refreshview.base.RefreshLayoutInterface;

public class GXSwipeRefreshLayout extends GeniusSwipeRefreshLayout implements RefreshLayoutInterface {
    public GXSwipeRefreshLayout(Context context) {
        super(context);
    }

    public GXSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(final RefreshLayoutInterface.OnRefreshListener onRefreshListener) {
        // Wraps the interface listener in the parent's listener type; a null listener still
        // installs the wrapper, which then does nothing on refresh.
        setOnRefreshListener(new GeniusSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        // Maps the interface flag onto the view's enabled state.
        setEnabled(enable);
    }

    @Override
    public ViewGroup getSelf() {
        // Returns the layout itself as the ViewGroup the interface asks for.
        return this;
    }
}
