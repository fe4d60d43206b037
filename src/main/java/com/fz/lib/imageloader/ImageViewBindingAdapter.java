/*
 * Sets the URL on the caller's options, which setUrl changes in place and returns, then loads
 * through the ImageLoader singleton.
 */
package com.fz.lib.imageloader;

import android.widget.ImageView;

/**
 * ImageView的BindingAdapter, ImageLoader为可替换底层加载库的代理类
 * */
public class ImageViewBindingAdapter {

    public static void bindImage(ImageView imageView, String url, LoaderOptions options) {
        ImageLoader.getInstance().load(imageView, options.setUrl(url));
    }

}
