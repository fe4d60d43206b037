package com.fz.module.account;

/**
 * Resource ids of the account module, taken from the app's R (one resource table for the whole app).
 */
public final class R$id {
    public static final int btn_bind = com.prilavex.peiyin.genius.R.id.btn_bind;
    public static final int et_auth_code = com.prilavex.peiyin.genius.R.id.et_auth_code;
    public static final int et_code = com.prilavex.peiyin.genius.R.id.et_code;
    public static final int et_password = com.prilavex.peiyin.genius.R.id.et_password;
    public static final int et_phone = com.prilavex.peiyin.genius.R.id.et_phone;
    public static final int et_phone_number = com.prilavex.peiyin.genius.R.id.et_phone_number;
    public static final int tv_audio_code = com.prilavex.peiyin.genius.R.id.tv_audio_code;
    public static final int tv_forget_password = com.prilavex.peiyin.genius.R.id.tv_forget_password;
    public static final int tv_get_code = com.prilavex.peiyin.genius.R.id.tv_get_code;
    public static final int tv_last_login_type = com.prilavex.peiyin.genius.R.id.tv_last_login_type;
    public static final int tv_login = com.prilavex.peiyin.genius.R.id.tv_login;
    public static final int tv_login_password = com.prilavex.peiyin.genius.R.id.tv_login_password;
    public static final int tv_login_qq = com.prilavex.peiyin.genius.R.id.tv_login_qq;
    public static final int tv_login_wechat = com.prilavex.peiyin.genius.R.id.tv_login_wechat;
    public static final int tv_login_weibo = com.prilavex.peiyin.genius.R.id.tv_login_weibo;
    public static final int tv_sure = com.prilavex.peiyin.genius.R.id.tv_sure;

    private R$id() {
    }
}
