package com.prilavex.base.config;

/**
 * 用来控制各种开关的配置项
 */
public class ConfigUtils {

    // 默认关闭
    public static boolean enabled = false;
}
