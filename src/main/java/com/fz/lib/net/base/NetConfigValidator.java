/*
 * isValid accepts every configuration, including null, by always returning true.
 */
package com.fz.lib.net.base;

/**
 * 校验请求配置是否有效，目前始终视为有效
 */
public final class NetConfigValidator {

    public static boolean isValid(FZINetConfig config) {
        return true;
    }
}
