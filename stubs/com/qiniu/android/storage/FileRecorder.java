/* Stand-in for Qiniu's FileRecorder (8.x API): makes its record directory; the stand-in's one-PUT uploads
   keep no records in it. */
package com.qiniu.android.storage;

import java.io.File;
import java.io.IOException;

public final class FileRecorder implements Recorder {

    public FileRecorder(String directory) throws IOException {
        File dir = new File(directory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("mkdir failed: " + directory);
        }
    }
}
