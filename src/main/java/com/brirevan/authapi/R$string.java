/*
 * Holds the generated integer resource identifier for the app_name string.
 */
package com.brirevan.authapi;

public final class R$string {
  private R$string() {
  }
  public static final int app_name = 0x7f10001b;
}
