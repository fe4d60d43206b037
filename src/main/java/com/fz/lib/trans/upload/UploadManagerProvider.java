/*
 * Lazily builds and caches two Qiniu UploadManager instances from a shared QiNiuUploadConfig: a
 * plain one and one with concurrent resumable upload. Both getters are synchronized and fill in a
 * default config if none was set. Each getter creates its manager on first use only, so a manager
 * keeps the config that was in place when it was built.
 */
package com.fz.lib.trans.upload;

import com.fz.lib.trans.utils.FZTransLog;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * class. 单例
 */

public class UploadManagerProvider {

    private static UploadManagerProvider instance;

    private UploadManagerProvider() {
    }

    /**
     * Double-checked locking creates the single provider on the first call.
     */
    public static UploadManagerProvider getInstance() {
        if (instance == null) {
            synchronized (UploadManagerProvider.class) {
                if (instance == null) {
                    instance = new UploadManagerProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Takes effect only if assigned before a manager is first built; a null config is replaced by
     * the builder's defaults.
     */
    public QiNiuUploadConfig config;
    public synchronized UploadManager getManager(Long fileSize) {
        if (config == null) {
            config = new QiNiuUploadConfig.QiNiuUploadConfigBuilder().build();
        }
        // A known size at or above the chunk size goes to the concurrent manager, so a file
        // exactly as long as the chunk size already counts. A null size always gets the normal
        // manager.
        if (fileSize != null && fileSize >= config.getChunkSize()) {
            return getConcurrentManager();
        } else {
            if (normalManager == null) {
                // Same settings as the concurrent manager, except that concurrent resumable upload
                // is turned off.
                Configuration normalConfig = new Configuration.Builder()
                        .connectTimeout(config.getConnectTimeout())
                        .useHttps(config.isUseHttps())
                        .useConcurrentResumeUpload(false)
                        .resumeUploadVersion(config.getResumeUploadVersion())
                        .concurrentTaskCount(config.getConcurrentTaskCount())
                        .responseTimeout(config.getConnectTimeout())
                        .recorder(config.getRecorder())
                        .recorder(config.getRecorder(), config.getKeyGenerator()) // recorder 分片上传时，持久化记录器。
                        .zone(config.getZone())
                        .build();
                normalManager = new UploadManager(normalConfig);
            }
            return normalManager;
        }
    }

    public synchronized UploadManager getConcurrentManager() {
        if (config == null) {
            config = new QiNiuUploadConfig.QiNiuUploadConfigBuilder().build();
        }
        if (concurrentManager == null) {
            Configuration concurrentConfig = new Configuration.Builder()
                    .connectTimeout(config.getConnectTimeout())
                    .useHttps(config.isUseHttps())
                    .useConcurrentResumeUpload(true)
                    .resumeUploadVersion(config.getResumeUploadVersion())
                    .concurrentTaskCount(config.getConcurrentTaskCount())
                    .responseTimeout(config.getConnectTimeout())
                    .recorder(config.getRecorder())
                    .recorder(config.getRecorder(), config.getKeyGenerator()) // recorder 分片上传时，持久化记录器。
                    .zone(config.getZone())
                    .build();
            concurrentManager = new UploadManager(concurrentConfig);
        }
        // Logged on every call, including when the cached manager is simply returned.
        FZTransLog.debugTag("LibTrans", "使用了并发UploadManager");
        return concurrentManager;
    }

    private UploadManager normalManager;
    private UploadManager concurrentManager;
}
