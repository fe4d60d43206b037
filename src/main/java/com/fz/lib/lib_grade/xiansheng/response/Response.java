/*
 * Generic Gson wrapper in which T selects the result block class for the core type being parsed.
 */
package com.fz.lib.lib_grade.xiansheng.response;

import com.fz.lib.lib_grade.IKeep;

/**
 * A XianSheng result message: the reference text, the record id, the audio URL and the core type's
 * result block.
 */
public class Response<T> implements IKeep {
    public String refText;
    public String recordId;
    public String audioUrl;
    public T result;
}
