package com.fz.lib.utils;

import java.util.List;

/**
 * Package-level helpers reached through FZUtils.
 */
class FZPubUtils {

    static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
    }

    /**
     * A null list counts as empty.
     */
    static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
