/* Stand-in for Qiniu's KeyGenerator (8.x API): names the progress record of one key and file. */
package com.qiniu.android.storage;

import java.io.File;

public interface KeyGenerator {
    String gen(String key, File file);
}
