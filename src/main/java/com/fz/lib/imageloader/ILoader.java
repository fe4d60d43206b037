/*
 * Contract for loading an image, described by LoaderOptions, into an ImageView.
 */
package com.fz.lib.imageloader;

import android.widget.ImageView;

public interface ILoader {

    void load(ImageView imageView, LoaderOptions options);
}
