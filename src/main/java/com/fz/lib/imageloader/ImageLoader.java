/*
 * Process-wide entry point that passes each load to one replaceable ILoader back end; until
 * setLoader is called, loads do nothing.
 */
package com.fz.lib.imageloader;

import android.widget.ImageView;

/**
 * Singleton that forwards every load to the configured ILoader.
 */
public class ImageLoader implements ILoader {

  private static ILoader loader;
  private static volatile ImageLoader instance;

  public static ImageLoader getInstance() {
    if(instance == null) {
      synchronized(ImageLoader.class) {
        if(instance == null) {
          instance = new ImageLoader();
        }
      }
    }
    return instance;
  }

  @Override
  public void load(ImageView imageView, LoaderOptions options) {
    if(loader != null) {
      loader.load(imageView, options);
    }
  }

  public void setLoader(ILoader loader) {
    // Writes the static field, so the loader applies to every caller of getInstance.
    this.loader = loader;
  }
}
