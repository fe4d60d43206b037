/*
 * Holds logger settings: debug flag, tag, encryption flag with key and IV byte arrays, maximum
 * file size, name and secret. The private constructor means instances come only from
 * Builder.build, which copies each builder field into a new LogOptions through its setters. The
 * public setters still allow changes afterwards. The byte arrays are stored by reference, so later
 * changes to an array passed in are visible to every options object that holds it.
 */
package com.fz.lib.logger;

public class LogOptions {
    boolean debuggable;
    String tag;
    boolean encrypt;
    byte[] iv;
    byte[] key;
    int maxFileSize;
    String name;
    String secret;

    private LogOptions() {
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Each setter returns the same builder so calls can be chained, as in new
     * Builder().setTag("app").setEncrypt(true).build().
     */
    public static final class Builder {
        boolean debuggable;

        String tag;

        boolean encrypt;

        byte[] key;
        byte[] iv;

        int maxFileSize;

        String name;

        String secret;

        /**
         * Each call returns a separate LogOptions object. Fields never set keep Java defaults:
         * false for the flags, 0 for maxFileSize and null for the rest.
         */
        public LogOptions build() {
            LogOptions o = new LogOptions();

            o.setTag(tag);
            o.setEncrypt(encrypt);
            o.setDebuggable(debuggable);
            o.setMaxFileSize(maxFileSize);
            o.setName(name);
            o.setSecret(secret);
            o.setKey(key);
            o.setIv(iv);

            return o;
        }

        public Builder setIv(byte[] iv) {
            this.iv = iv;
            return this;
        }

        public Builder setKey(byte[] key) {
            this.key = key;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public Builder setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public Builder setMaxFileSize(int maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }


}
