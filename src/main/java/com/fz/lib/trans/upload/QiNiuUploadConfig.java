/*
 * Holds Qiniu upload settings behind getters; the fields are filled only by the nested builder's
 * build method. The builder starts from its defaults: five retries, resumable uploads, 100 MB
 * chunks, a timeout of 5, resumable-upload version 2 and three concurrent tasks. When no recorder
 * or key generator is set, build creates a file recorder in the app cache directory and a key
 * generator derived from the file path.
 */
package com.fz.lib.trans.upload;

import com.fz.lib.trans.FZTransSDK;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.FileRecorder;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.Recorder;

import java.io.File;

public class QiNiuUploadConfig {
    private Zone zone;
    private int retryCount;
    private boolean resumable;
    private long chunkSize;
    private int timeout;
    private int resumeVersion;
    private KeyGenerator keyGenerator;
    private Recorder recorder;
    private int maxConcurrency;
    /**
     * The builder never assigns this field, so every built config reports true.
     */
    private boolean useHttps = true;

    public int getConcurrentTaskCount() {
        return maxConcurrency;
    }

    public Zone getZone() {
        return zone;
    }

    public KeyGenerator getKeyGenerator() {
        return keyGenerator;
    }

    public Recorder getRecorder() {
        return recorder;
    }

    public int getResumeUploadVersion() {
        return resumeVersion;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isResumable() {
        return resumable;
    }

    public long getChunkSize() {
        return chunkSize;
    }

    public int getConnectTimeout() {
        return timeout;
    }

    public boolean isUseHttps() {
        return useHttps;
    }

    public static final class QiNiuUploadConfigBuilder {
        private Zone zone = null;// 设置切换机房
        private int retryCount = 5; // 重试次数
        private boolean resumable = true;
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes per chunk.
         */
        private long chunkSize = 100 * 1024 * 1024L;//分片上传时，分片大小
        private int timeout = 5;// 超时时长
        private int resumeVersion = Configuration.RESUME_UPLOAD_VERSION_V2;// 分块上传v2
        private KeyGenerator keyGenerator;//key生成规则
        private Recorder recorder;//默认为记录文件
        private int maxConcurrency = 3;

        /**
         * The resume-record key is the upload key, then "_._", then the file path reversed; key
         * "k" with "/a/b.mp4" gives "k_._4pm.b/a/", so the same key with different files gets
         * separate records.
         */
        private KeyGenerator createKeyGenerator() {
            return new KeyGenerator() {
                public String gen(String key, File file) {
                    return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
                }

                public String gen(String key, String filePath) {
                    return key + "_._" + new StringBuffer(filePath).reverse();
                }
            };
        }


        /**
         * Needs FZTransSDK's application to be available, because it reads the cache directory; if
         * FileRecorder construction throws, the exception is ignored and null is returned, leaving
         * the config without a recorder.
         */
        private Recorder createRecorder() {
            String recorderFile = FZTransSDK.getInstance().getApplication().getCacheDir() + "/qiniuUpload";
            Recorder recorder = null;
            try {
                recorder = new FileRecorder(recorderFile);
            } catch (Exception ignored) {
            }
            return recorder;
        }

        public QiNiuUploadConfig build() {
            QiNiuUploadConfig config = new QiNiuUploadConfig();
            config.zone = zone;
            config.keyGenerator = keyGenerator;
            config.resumeVersion = resumeVersion;
            config.recorder = recorder;
            config.retryCount = retryCount;
            config.resumable = resumable;
            config.maxConcurrency = maxConcurrency;
            config.chunkSize = chunkSize;
            config.timeout = timeout;
            // Defaults are created at build time, so each build that lacks a recorder makes a new
            // FileRecorder over the same directory.
            if (config.recorder == null) {
                config.recorder = createRecorder();
            }
            if (config.keyGenerator == null) {
                config.keyGenerator = createKeyGenerator();
            }
            return config;
        }
    }
}
