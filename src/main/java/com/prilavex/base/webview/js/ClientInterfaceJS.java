/*
 * Exposes the same bridge as FZJSExportObjectJS to pages under the name "clientInterface". It
 * passes everything to the parent constructor and returns the same inner ClientInterfaceJSJump, so
 * messages take the parent's handling path.
 */
package com.prilavex.base.webview.js;

import android.app.Activity;
import android.widget.ImageView;

import com.fz.lib.web.simple.JavaScriptJump;
import com.fz.lib.web.widget.FZWebView;

public class ClientInterfaceJS extends FZJSExportObjectJS {

    public ClientInterfaceJS(Activity activity, FZWebView webView, ImageView pageErrorImage, String failUrl) {
        super(activity, webView, pageErrorImage, failUrl);
    }

    @Override
    public JavaScriptJump getJavaScriptJump() {
        return new ClientInterfaceJSJump(activity);
    }

    @Override
    public String getName() {
        return "clientInterface";
    }

}
