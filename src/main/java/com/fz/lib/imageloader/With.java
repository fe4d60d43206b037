/*
 * Holds nothing; the public constructor accepts a Context and does not use it.
 */
package com.fz.lib.imageloader;

import android.content.Context;

public class With {

  private With() {

  }
  public With(Context context) {

  }
}
