/*
 * Exposes the shared file provider's "other" directory path as a constant that is resolved once,
 * when the class loads.
 */
package com.prilavex.genius.common.constants;

import com.prilavex.genius.utils.fileprovider.FileFactory;

public class FZAppConstants {
    public static final String otherDirPath = FileFactory.commonProvider.getPath("other");
}
