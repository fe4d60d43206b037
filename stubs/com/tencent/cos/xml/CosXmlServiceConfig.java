/* Stand-in for Tencent COS's CosXmlServiceConfig: scheme and region of the COS service. The stand-in
   transfer sends to genius.backend.url instead, so nothing reads them there. */
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final boolean https;
    private final String region;

    private CosXmlServiceConfig(Builder builder) {
        https = builder.https;
        region = builder.region;
    }

    public static class Builder {
        private boolean https = true;
        private String region;

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
