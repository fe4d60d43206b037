/*
 * Marker view interface that adds nothing to the library's IBaseView contract.
 */
package com.prilavex.base;

import com.fz.lib.base.mvp.IBaseView;

public interface FZIBaseView<P> extends IBaseView<P> {
}
