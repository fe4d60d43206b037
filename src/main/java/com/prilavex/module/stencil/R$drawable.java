/*
 * Aliases another package's launcher drawable resource id under this module's package.
 */
package com.prilavex.module.stencil;

public final class R$drawable {
    public static final int ic_launcher = com.prilavex.peiyin.genius.R.drawable.ic_launcher;
}
