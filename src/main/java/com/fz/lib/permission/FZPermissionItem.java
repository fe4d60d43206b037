/*
 * Wraps one permission name, which FZPermissionUtils checks against the application and asks for
 * when missing.
 */
package com.fz.lib.permission;

/**
 * One runtime permission to ask for, such as Manifest.permission.RECORD_AUDIO.
 */
public class FZPermissionItem {
    public final String permission;

    public FZPermissionItem(String permission) {
        this.permission = permission;
    }
}
