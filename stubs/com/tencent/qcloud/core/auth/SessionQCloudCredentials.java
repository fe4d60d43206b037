/* Stand-in for Tencent Cloud's SessionQCloudCredentials: temporary key pair, session token and expiry (seconds).
   A missing key pair is refused with IllegalArgumentException. */
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudCredentials {
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long expiredTime) {
        if (secretId == null || secretId.isEmpty() || secretKey == null || secretKey.isEmpty()) {
            throw new IllegalArgumentException("secretId and secretKey cannot be empty");
        }
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.expiredTime = expiredTime;
    }
}
