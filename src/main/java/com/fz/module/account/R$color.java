package com.fz.module.account;

/**
 * Resource ids of the account module, taken from the app's R (one resource table for the whole app).
 */
public final class R$color {
    public static final int c1 = com.prilavex.peiyin.genius.R.color.c1;
    public static final int c5 = com.prilavex.peiyin.genius.R.color.c5;
    public static final int c6 = com.prilavex.peiyin.genius.R.color.c6;

    private R$color() {
    }
}
