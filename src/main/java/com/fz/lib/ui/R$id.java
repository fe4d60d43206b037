/*
 * View ids copied from the app's R.id fields of the same names, so library code and app use the
 * same ids; the private constructor prevents instances.
 */
package com.fz.lib.ui;

/**
 * Resource ids of this library, taken from the app's R (one resource table for the whole app).
 */
public final class R$id {
    public static final int bar_difficulty = com.prilavex.peiyin.genius.R.id.bar_difficulty;
    public static final int difficulty_description = com.prilavex.peiyin.genius.R.id.difficulty_description;
    public static final int difficulty_title = com.prilavex.peiyin.genius.R.id.difficulty_title;

    private R$id() {
    }
}
