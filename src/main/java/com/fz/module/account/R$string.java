/*
 * Gives the account module short names for its UI strings. Each constant copies the id of the
 * string with the same name in the app's R, so at run time the module reads its texts from the
 * app's single resource table through these ids.
 */
package com.fz.module.account;

/**
 * Resource ids of the account module, taken from the app's R (one resource table for the whole app).
 */
public final class R$string {
    /**
     * The ids are kept in alphabetical order. Adding one needs a string with the same name in the
     * app's resources, or this file stops compiling, because each right-hand side names an R field
     * directly.
     */
    public static final int module_account_bind_phone_number = com.prilavex.peiyin.genius.R.string.module_account_bind_phone_number;
    public static final int module_account_cancel = com.prilavex.peiyin.genius.R.string.module_account_cancel;
    public static final int module_account_change_password = com.prilavex.peiyin.genius.R.string.module_account_change_password;
    public static final int module_account_change_password_ing = com.prilavex.peiyin.genius.R.string.module_account_change_password_ing;
    public static final int module_account_code_login = com.prilavex.peiyin.genius.R.string.module_account_code_login;
    public static final int module_account_content_logout = com.prilavex.peiyin.genius.R.string.module_account_content_logout;
    public static final int module_account_forget_password = com.prilavex.peiyin.genius.R.string.module_account_forget_password;
    public static final int module_account_get_auth_code_success = com.prilavex.peiyin.genius.R.string.module_account_get_auth_code_success;
    /**
     * The value is the app's id itself, so Resources.getString with it returns whatever text the
     * app defines under that name, in the current locale.
     */
    public static final int module_account_login_ing = com.prilavex.peiyin.genius.R.string.module_account_login_ing;
    public static final int module_account_login_success = com.prilavex.peiyin.genius.R.string.module_account_login_success;
    public static final int module_account_logout_success = com.prilavex.peiyin.genius.R.string.module_account_logout_success;
    public static final int module_account_password_change_success = com.prilavex.peiyin.genius.R.string.module_account_password_change_success;
    public static final int module_account_password_input_length_error = com.prilavex.peiyin.genius.R.string.module_account_password_input_length_error;
    public static final int module_account_password_login = com.prilavex.peiyin.genius.R.string.module_account_password_login;
    public static final int module_account_password_too_easy = com.prilavex.peiyin.genius.R.string.module_account_password_too_easy;
    public static final int module_account_regain = com.prilavex.peiyin.genius.R.string.module_account_regain;
    public static final int module_account_regain_down_count = com.prilavex.peiyin.genius.R.string.module_account_regain_down_count;
    public static final int module_account_send_auth_code = com.prilavex.peiyin.genius.R.string.module_account_send_auth_code;
    public static final int module_account_skip = com.prilavex.peiyin.genius.R.string.module_account_skip;
    public static final int module_account_sure = com.prilavex.peiyin.genius.R.string.module_account_sure;
    public static final int module_account_third_login_cancel = com.prilavex.peiyin.genius.R.string.module_account_third_login_cancel;

    /**
     * Private so that no instance is made; the class is only a holder of constants.
     */
    private R$string() {
    }
}
