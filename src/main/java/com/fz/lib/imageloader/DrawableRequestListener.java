/*
 * Callback for one image request; GlideV3ImageLoader passes each boolean result straight back to
 * Glide.
 */
package com.fz.lib.imageloader;

import android.graphics.drawable.Drawable;

public interface DrawableRequestListener {

    boolean onLoadFailed(Exception e);

    boolean onResourceReady(Drawable resource);
}
