/*
 * Holds the integer resource ID of the app name string; it is never instantiated.
 */
package com.fz.lib;

public final class R$string {
    public static final int app_name = 2131755035;

    private R$string() {
    }
}
