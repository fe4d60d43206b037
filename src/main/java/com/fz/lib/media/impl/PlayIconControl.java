/*
 * Declares how a play icon view is attached to or shown in a container.
 */
package com.fz.lib.media.impl;

import android.view.View;
import android.view.ViewGroup;

public interface PlayIconControl {

    void attach(ViewGroup container);

    void showIn(ViewGroup container, int id);

    View getIconView();

}
