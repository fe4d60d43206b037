/*
 * Stand-in for the watch share SDK's IXTCCallback (device share service, not rebuilt).
 */
package com.brirevan.shareapi.share.interfaces;

import android.content.Intent;

public interface IXTCCallback {
    /** Hands the share service's answer in {@code intent} to {@code callback}; false when it holds none. */
    boolean handleIntent(Intent intent, IResponseCallback callback);
}
