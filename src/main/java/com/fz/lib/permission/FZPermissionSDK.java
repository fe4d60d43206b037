/*
 * Keeps the config and starts FZPermissionUtils' activity tracking. Call init before any request,
 * because requests check permissions against that application.
 */
package com.fz.lib.permission;

/**
 * Entry of the permission library: init once from the Application, then ask through
 * FZPermissionUtils.getInstance().
 */
public class FZPermissionSDK {
    private static FZPermissionConfig config;

    public static void init(FZPermissionConfig permissionConfig) {
        config = permissionConfig;
        FZPermissionUtils.getInstance().init(permissionConfig.application);
    }
}
