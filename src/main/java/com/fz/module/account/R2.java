/*
 * Holds the view ids that the account module's ButterKnife annotations refer to. Each one is
 * copied from the app's R.id, so the module and the app share one set of ids.
 */
package com.fz.module.account;

/**
 * ButterKnife's constant ids of the account module, taken from the app's R.
 */
public final class R2 {
    public static final class id {
        public static final int et_auth_code = com.prilavex.peiyin.genius.R.id.et_auth_code;
        public static final int et_password = com.prilavex.peiyin.genius.R.id.et_password;
        public static final int et_phone_number = com.prilavex.peiyin.genius.R.id.et_phone_number;
        public static final int tv_audio_code = com.prilavex.peiyin.genius.R.id.tv_audio_code;
        public static final int tv_auth_code_1 = com.prilavex.peiyin.genius.R.id.tv_auth_code_1;
        public static final int tv_auth_code_2 = com.prilavex.peiyin.genius.R.id.tv_auth_code_2;
        public static final int tv_auth_code_3 = com.prilavex.peiyin.genius.R.id.tv_auth_code_3;
        public static final int tv_auth_code_4 = com.prilavex.peiyin.genius.R.id.tv_auth_code_4;
        public static final int tv_forget_password = com.prilavex.peiyin.genius.R.id.tv_forget_password;
        public static final int tv_get_code = com.prilavex.peiyin.genius.R.id.tv_get_code;
        public static final int tv_last_login_type = com.prilavex.peiyin.genius.R.id.tv_last_login_type;
        public static final int tv_login = com.prilavex.peiyin.genius.R.id.tv_login;
        public static final int tv_login_password = com.prilavex.peiyin.genius.R.id.tv_login_password;
        public static final int tv_login_qq = com.prilavex.peiyin.genius.R.id.tv_login_qq;
        public static final int tv_login_wechat = com.prilavex.peiyin.genius.R.id.tv_login_wechat;
        public static final int tv_login_weibo = com.prilavex.peiyin.genius.R.id.tv_login_weibo;
        public static final int tv_retry = com.prilavex.peiyin.genius.R.id.tv_retry;
        public static final int tv_sure = com.prilavex.peiyin.genius.R.id.tv_sure;

        /**
         * No instances are made; the nested class only serves as a namespace for the ids.
         */
        private id() {
        }
    }

    /**
     * Private for the same reason as the nested class.
     */
    private R2() {
    }
}
