package com.fz.module.common;

/**
 * Data binding variable ids of this module.
 **/
public class BR {
  /**
   * Property id that setClickListener passes to notifyPropertyChanged.
   */
  public static final int ALL = 1;
}
