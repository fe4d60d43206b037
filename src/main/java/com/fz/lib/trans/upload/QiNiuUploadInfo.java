/*
 * Describes one upload: a payload whose runtime type decides how the uploader reads it, the
 * storage key and token, and state flags. resumePosition stays -1 until a resume point is known.
 */
package com.fz.lib.trans.upload;

import java.util.Map;

public class QiNiuUploadInfo<T> {
    public String extra;
    public boolean overwrite = false;
    /**
     * 断点续传点
     */
    public int resumePosition = -1;
    public boolean finished = false;

    public T data;
    public String key;
    public String token;
    Map<String, String> params;
    String mimeType;
    boolean checkCrc;
    boolean useConcurrent;

    public QiNiuUploadInfo(T data, String key, String token) {
        this.data = data;
        this.key = key;
        this.token = token;
    }
}
