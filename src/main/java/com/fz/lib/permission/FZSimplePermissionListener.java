/*
 * Callback with empty defaults for granted and denied, so a subclass overrides only the outcome it
 * needs.
 */
package com.fz.lib.permission;

/**
 * Result of a permission request: granted when every asked permission was granted.
 */
public abstract class FZSimplePermissionListener {

    public void onPermissionGranted() {
    }

    public void onPermissionDenied() {
    }
}
