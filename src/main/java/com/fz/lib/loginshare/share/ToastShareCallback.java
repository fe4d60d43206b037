package com.fz.lib.loginshare.share;

import android.content.Context;

/**
 * Share callback type whose constructor takes a Context and stores nothing.
 */
public class ToastShareCallback  {

    public ToastShareCallback(Context context) {
    }
}
