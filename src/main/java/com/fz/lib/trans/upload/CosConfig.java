/*
 * Data holder that wraps temporary COS credentials, their expiry, the allowed path prefixes and
 * the target bucket and region under a single data field.
 */
package com.fz.lib.trans.upload;

import java.util.List;

public class CosConfig {
    public CosToken data;
    public static class CosToken {
        public String secretKey;
        public String secretId;
        public long expiredTime;
        public String sessionToken;
        public List<String> allowPrefixes;
        public String bucket;
        public String region;
    }
}
