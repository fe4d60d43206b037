/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer. It runs no local proxy: getProxyUrl
 * answers a file:// URL of the cached copy when one is already in the cache directory under the
 * generated name, and the original URL otherwise.
 */
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheDirectory;
    /**
     * This stub stores the limit but never applies it; the library deletes the least recently used
     * files once the cache grows past this size.
     */
    private final long maxCacheSize;
    private final FileNameGenerator fileNameGenerator;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheDirectory = builder.cacheDirectory;
        this.maxCacheSize = builder.maxCacheSize;
        this.fileNameGenerator = builder.fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        if (url == null) {
            return null;
        }
        // With no generator set, this stub names the file by the URL's last path segment. The
        // library's Builder defaults to an MD5-based Md5FileNameGenerator, so a copy cached under
        // the library's default naming is not found here.
        String name = fileNameGenerator != null ? fileNameGenerator.generate(url) : url.substring(url.lastIndexOf('/') + 1);
        File cached = new File(cacheDirectory, name);
        if (cached.isFile() && cached.length() > 0) {
            return cached.toURI().toString();
        }
        return url;
    }

    public static final class Builder {
        private File cacheDirectory;
        private long maxCacheSize = 512 * 1024 * 1024;
        private FileNameGenerator fileNameGenerator;

        public Builder(Context context) {
            this.cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheDirectory = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
