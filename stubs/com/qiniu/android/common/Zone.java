/* Stand-in for Qiniu's Zone (8.x API): the stand-in uploads to genius.backend.url whatever the zone. */
package com.qiniu.android.common;

public abstract class Zone {
}
