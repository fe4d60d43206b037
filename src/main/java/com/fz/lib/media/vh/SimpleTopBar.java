/*
 * Supplies the default TopBar by inflating a top-bar layout without a parent and exposing only its
 * root view.
 */
package com.fz.lib.media.vh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fz.lib.media.R;
import com.fz.lib.media.impl.TopBar;

public class SimpleTopBar implements TopBar {

    /**
     * 根布局
     */
    public View rootView;
    private Context context;

    public SimpleTopBar(Context context) {
        this.context = context;
        initView();
    }

    protected void initView() {
        rootView = LayoutInflater.from(this.context).inflate(R.layout.fz_lib_media_vh_simple_top_bar, null);
        // The back, title and menu views are held only in locals, so nothing here sets their text
        // or click handling.
        View mImgBack = rootView.findViewById(R.id.mImgBack);
        TextView titleView = rootView.findViewById(R.id.mTvTitle);
        View mImgMenu = rootView.findViewById(R.id.mImgMenu);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

}
