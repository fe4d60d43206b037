/*
 * View side of the web view screen; the presenter calls handleBack on back presses.
 */
package com.prilavex.base.webview;

import com.prilavex.base.FZIBaseView;

public interface FZWebViewContract$View extends FZIBaseView<FZWebViewContract$Presenter> {

    void handleBack();
}
