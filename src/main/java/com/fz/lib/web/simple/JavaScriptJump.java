/*
 * Base object for page JavaScript; subclasses implement jsCallback, and back() closes the hosting
 * Activity.
 */
package com.fz.lib.web.simple;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

public abstract class JavaScriptJump {

    private Context context;

    public JavaScriptJump(Context context) {
        this.context = context;
    }


    @JavascriptInterface
    public abstract void jsCallback(String data);

    @JavascriptInterface
    public void back() {
        // Does nothing when the context is null or is not an Activity.
        if (context != null && context instanceof Activity) ((Activity) context)
                .finish();
    }
}
