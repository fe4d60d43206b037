package com.fz.lib.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Package-level helpers reached through FZUtils.
 */
class FZIOUtils {

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
