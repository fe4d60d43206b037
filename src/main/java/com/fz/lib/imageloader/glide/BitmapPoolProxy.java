/*
 * Presents a Glide BitmapPool as the library's IBitmapPool, for handing to custom transformations.
 */
package com.fz.lib.imageloader.glide;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.fz.lib.imageloader.IBitmapPool;

/**
 * BitmapPool的代理类
 * */
public class BitmapPoolProxy implements IBitmapPool {

  public BitmapPoolProxy(BitmapPool pool) {
  }
}
