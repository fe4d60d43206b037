/*
 * Gives the account module short names for its three fragment layouts. Each constant copies the
 * layout id of the same name from the app's R, so inflating by these ids uses the app's own layout
 * files.
 */
package com.fz.module.account;

/**
 * Resource ids of the account module, taken from the app's R (one resource table for the whole app).
 */
public final class R$layout {
    public static final int module_account_fragment_bind_phone = com.prilavex.peiyin.genius.R.layout.module_account_fragment_bind_phone;
    public static final int module_account_fragment_change_password = com.prilavex.peiyin.genius.R.layout.module_account_fragment_change_password;
    public static final int module_account_fragment_password_login = com.prilavex.peiyin.genius.R.layout.module_account_fragment_password_login;

    /**
     * Private so that no instance is ever made; the class only holds constants.
     */
    private R$layout() {
    }
}
