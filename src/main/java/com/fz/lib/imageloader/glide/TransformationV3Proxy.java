/*
 * Adapts a library ITransformation to Glide 3's BitmapTransformation, passing it the bitmap pool
 * wrapped in BitmapPoolProxy.
 */
package com.fz.lib.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fz.lib.imageloader.ITransformation;

public class TransformationV3Proxy extends BitmapTransformation {

  private ITransformation transformation;

  public TransformationV3Proxy(Context context, ITransformation transformation) {
    super(context);
    this.transformation = transformation;
  }

  @Override
  protected Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
    return transformation.transform(new BitmapPoolProxy(bitmapPool), bitmap, outWidth, outHeight);
  }

  @Override
  public String getId() {
    // Glide 3 uses this id in the cache keys for transformed results; because it depends only on
    // the wrapped class name, two instances of one class share cached output.
    return "TransformationV3Proxy." + transformation.getClass().getName();
  }
}
