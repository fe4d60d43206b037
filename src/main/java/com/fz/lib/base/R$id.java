/*
 * Holds the view ids that the base library's layouts and classes use. Each field is set to the app
 * id of the same name, so looking an id up through this class or through the app's R gives the
 * same value.
 */
package com.fz.lib.base;

/**
 * Resource ids of this library, taken from the app's R (one resource table for the whole app).
 */
public final class R$id {
    /**
     * Each constant here only mirrors an app id, so that id must exist in the app's R or this
     * class will not compile.
     */
    public static final int divider_line_of_base_toolbar = com.prilavex.peiyin.genius.R.id.divider_line_of_base_toolbar;
    public static final int img_title_left = com.prilavex.peiyin.genius.R.id.img_title_left;
    public static final int img_title_right = com.prilavex.peiyin.genius.R.id.img_title_right;
    public static final int layout_content = com.prilavex.peiyin.genius.R.id.layout_content;
    public static final int layout_left = com.prilavex.peiyin.genius.R.id.layout_left;
    public static final int layout_right = com.prilavex.peiyin.genius.R.id.layout_right;
    public static final int mFragmentContainer = com.prilavex.peiyin.genius.R.id.mFragmentContainer;
    public static final int mSimpleToolbar = com.prilavex.peiyin.genius.R.id.mSimpleToolbar;
    public static final int simpleToolbar = com.prilavex.peiyin.genius.R.id.simpleToolbar;
    public static final int swipe_refresh_view = com.prilavex.peiyin.genius.R.id.swipe_refresh_view;
    public static final int toolbar = com.prilavex.peiyin.genius.R.id.toolbar;
    public static final int tv_title = com.prilavex.peiyin.genius.R.id.tv_title;
    public static final int tv_title_left = com.prilavex.peiyin.genius.R.id.tv_title_left;
    public static final int tv_title_right = com.prilavex.peiyin.genius.R.id.tv_title_right;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$id() {
    }
}
