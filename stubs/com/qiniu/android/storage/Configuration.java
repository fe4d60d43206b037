/* Stand-in for Qiniu's Configuration (8.x API). The stand-in UploadManager sends each upload as one PUT
   to genius.backend.url, so it reads only the two timeouts (seconds); the scheme, zone and the
   resumable-upload settings (concurrency, version, recorder) have nothing to act on there. */
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

public final class Configuration {
    public static final int RESUME_UPLOAD_VERSION_V1 = 0;
    public static final int RESUME_UPLOAD_VERSION_V2 = 1;

    final int connectTimeout;
    final int responseTimeout;

    private Configuration(Builder b) {
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 10;

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean concurrent) {
            return this;
        }

        public Builder resumeUploadVersion(int version) {
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            return this;
        }

        public Builder recorder(Recorder recorder) {
            return this;
        }

        public Builder recorder(Recorder recorder, KeyGenerator keyGenerator) {
            return this;
        }

        public Builder zone(Zone zone) {
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
