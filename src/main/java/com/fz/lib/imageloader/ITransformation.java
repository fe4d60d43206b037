package com.fz.lib.imageloader;

import android.graphics.Bitmap;

/**
 * 与加载库无关的图片变换，由底层加载库的代理调用
 * */
public interface ITransformation {

    /**
     * 返回变换后的图片；outWidth/outHeight为目标尺寸
     */
    Bitmap transform(IBitmapPool pool, Bitmap bitmap, int outWidth, int outHeight);
}
