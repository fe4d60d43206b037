/*
 * Maps this module's share layout name onto the app's layout id.
 */
package com.prilavex.module.stencil;

public final class R$layout {
    public static final int module_stencil_activity_share = com.prilavex.peiyin.genius.R.layout.module_stencil_activity_share;
}
