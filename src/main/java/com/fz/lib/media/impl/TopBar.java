/*
 * Exposes the root view of a top bar to callers.
 */
package com.fz.lib.media.impl;

import android.view.View;

public interface TopBar {

    View getRootView();

}
