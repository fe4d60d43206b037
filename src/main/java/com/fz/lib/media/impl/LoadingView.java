/*
 * The container is passed on each call rather than held by the view.
 */
package com.fz.lib.media.impl;

import android.view.ViewGroup;

/**
 * A loading indicator shown in and hidden from a container.
 */
public interface LoadingView {

    void show(ViewGroup parent);

    void hide(ViewGroup parent);

}
