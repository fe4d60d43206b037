/*
 * Gives the base library's layout ids, each equal to the app's layout id of the same name, so
 * library code can inflate these layouts without a resource table of its own.
 */
package com.fz.lib.base;

/**
 * Resource ids of this library, taken from the app's R (one resource table for the whole app).
 */
public final class R$layout {
    public static final int base_activity_base_list_mvvm = com.prilavex.peiyin.genius.R.layout.base_activity_base_list_mvvm;
    public static final int base_activity_common = com.prilavex.peiyin.genius.R.layout.base_activity_common;
    public static final int base_activity_fragment = com.prilavex.peiyin.genius.R.layout.base_activity_fragment;
    public static final int base_activity_half_screen_trans = com.prilavex.peiyin.genius.R.layout.base_activity_half_screen_trans;
    public static final int base_activity_single_fragment = com.prilavex.peiyin.genius.R.layout.base_activity_single_fragment;
    public static final int base_fragment_has_toolbar = com.prilavex.peiyin.genius.R.layout.base_fragment_has_toolbar;

    /**
     * Blocks instantiation, since only the static ids are meant to be used.
     */
    private R$layout() {
    }
}
