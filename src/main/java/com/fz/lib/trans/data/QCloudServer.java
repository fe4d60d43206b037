/*
 * Describes a cloud object-storage target with its temporary credentials: bucket, region, key
 * pair, session token, scheme, expiry, endpoint and host. The constructor is private, so instances
 * come only from the nested builder. The builder gathers values through chained setters, and build
 * copies them into a new object, filling defaults on the way. The fields of the result are public
 * and can still be changed after building.
 */
package com.fz.lib.trans.data;

import android.text.TextUtils;

public class QCloudServer {

    public String bucket;
    public String region;
    public String secretKey;
    public String secretId;
    public String sessionToken;
    public boolean https;
    public long expireTime;
    public String endpoint;
    public String host;

    private QCloudServer(){}

    public static final class QCloudServerBuilder {
        private String bucket;
        private String region;
        private String secretKey;
        private String secretId;
        private String sessionToken;
        /**
         * No setter here changes this flag, so every built server has https set to true.
         */
        private boolean https = true;
        /**
         * Stays 0 unless expiredTime is called.
         */
        private long expireTime;
        private String endpoint;
        private String host;

        public QCloudServerBuilder() {
        }

        public QCloudServer build() {
            QCloudServer qCloudServer = new QCloudServer();
            qCloudServer.bucket = this.bucket;
            qCloudServer.region = this.region;
            // A null or empty region falls back to "ap-nanjing".
            if (TextUtils.isEmpty(this.region)) {
                qCloudServer.region = "ap-nanjing";
            }
            qCloudServer.secretKey = this.secretKey;
            qCloudServer.secretId = this.secretId;
            qCloudServer.sessionToken = this.sessionToken;
            qCloudServer.https = this.https;
            qCloudServer.expireTime = this.expireTime;
            qCloudServer.endpoint = endpoint;
            qCloudServer.host = host;
            if (host != null && host.endsWith("*")){
                qCloudServer.host = host.substring(0, host.length() - 1);
            }
            return qCloudServer;
        }

        public QCloudServerBuilder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public QCloudServerBuilder expiredTime(long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        /**
         * The value given here is stored as the host field, which build then trims.
         */
        public QCloudServerBuilder prefix(String host) {
            this.host = host;
            return this;
        }

        public QCloudServerBuilder region(String region) {
            this.region = region;
            return this;
        }

        public QCloudServerBuilder bucket(String bucket) {
            this.bucket = bucket;
            return this;
        }

        public QCloudServerBuilder secretId(String secretId) {
            this.secretId = secretId;
            return this;
        }

        public QCloudServerBuilder secretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public QCloudServerBuilder sessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }
    }
}
