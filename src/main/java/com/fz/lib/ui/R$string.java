/*
 * String ids copied from the app's R.string fields of the same names, so library code reads the
 * app's strings; the private constructor prevents instances.
 */
package com.fz.lib.ui;

/**
 * Resource ids of this library, taken from the app's R (one resource table for the whole app).
 */
public final class R$string {
    public static final int lib_ui_appropriate_content = com.prilavex.peiyin.genius.R.string.lib_ui_appropriate_content;
    public static final int lib_ui_content_is_too_difficult = com.prilavex.peiyin.genius.R.string.lib_ui_content_is_too_difficult;
    public static final int lib_ui_the_content_is_too_simple = com.prilavex.peiyin.genius.R.string.lib_ui_the_content_is_too_simple;

    private R$string() {
    }
}
