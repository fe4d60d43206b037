/*
 * Layout ids copied from the app's R.layout fields of the same names; the class can't be
 * instantiated.
 */
package com.fz.lib.ui;

/**
 * Resource ids of this library, taken from the app's R (one resource table for the whole app).
 */
public final class R$layout {
    public static final int lib_ui_view_cusotm_diffculty_level = com.prilavex.peiyin.genius.R.layout.lib_ui_view_cusotm_diffculty_level;
    public static final int lib_ui_view_cusotm_diffculty_level_hori = com.prilavex.peiyin.genius.R.layout.lib_ui_view_cusotm_diffculty_level_hori;

    private R$layout() {
    }
}
