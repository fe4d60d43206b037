/*
 * A Handler subclass that adds no behaviour of its own to Handler.
 */
package com.fz.lib.media;

import android.os.Handler;

public class WeakHandler extends Handler {
}
