/*
 * Generic Gson wrapper for one engine message. T selects the result block class that matches the
 * requested core type.
 */
package com.fz.lib.lib_grade.chisheng.response;

import com.fz.lib.lib_grade.IKeep;

/**
 * A Chivox result message: the request echoed under params, the core type's result block, the
 * token id and the audio URL. An error message carries errId and no result.
 */
public class Response<T> implements IKeep {
    /**
     * Stays null when the message has no result block, so readers must check it first.
     */
    public T result;
    public Params params;
    public String tokenId;
    public String audioUrl;

    public static class Params implements IKeep {
        public Request request;

        public static class Request implements IKeep {
            /**
             * The echoed core type tells which result class T should be when the message is
             * parsed.
             */
            public String coreType;
            public int textMode;
            /**
             * A string, or an object (lm / wordlist / text+prons) unless RequestDeserializer reduces it
             * to a string.
             */
            public Object refText;
        }
    }
}
