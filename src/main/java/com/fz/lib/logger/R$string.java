/*
 * Holds one int constant in a final, non-instantiable class.
 */
package com.fz.lib.logger;

public final class R$string {
    public static final int app_name = 2131755035;

    private R$string() {
    }
}
