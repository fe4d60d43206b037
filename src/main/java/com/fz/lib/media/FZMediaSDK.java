/*
 * Process-wide media settings and URL routing. init stores the Application and a listener and
 * derives the default cache folder; getPlayUrl then picks a playable source for a remote URL,
 * trying a local file, the listener's local copy, and finally a caching HTTP proxy. The proxy is
 * built lazily on first use from the cache folder and size known at that moment, so init and
 * setCacheDir must be called before the first getPlayUrl or getProxyServer. loadImage only
 * forwards to the listener.
 */
package com.fz.lib.media;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.fz.lib.media.utils.FZMediaLog;
import com.fz.lib.media.utils.FZMediaUtils;
import com.fz.lib.media.video.DefinitionSelectPopupWindow;

import java.io.File;

/**
 * sdk操作类
 */
public class FZMediaSDK {
    /** 是否开启debug模式 */
    static boolean debug = true;
    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    private static FZMediaSDK instance;
    private Application application;
    private String defaultCacheDir = "";
    private String customCacheDir;
    private long cacheSize;

    private MediaListener listener;
    private DefinitionSelectPopupWindow.DefinitionPermission definitionPermission;

    HttpProxyCacheServer proxyServer;

    private FZMediaSDK() {
    }
    public static FZMediaSDK getInstance() {
        if (instance == null)
        {
            instance = new FZMediaSDK();
        }
        return instance;
    }

    public static boolean isDebug() {
        return debug;
    }


    /**
     * Holds the size computed when cacheSize is not positive, so the log and the builder read the
     * same number.
     */
    private long effectiveCacheSize = 0; //自动计算
    private HttpProxyCacheServer createProxyServer() {
        // A non-empty custom folder from setCacheDir wins over the default one derived in init.
        File directory = new File(TextUtils.isEmpty(customCacheDir) ? defaultCacheDir : customCacheDir);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        if(cacheSize <= 0)
        {
            //自动计算缓存
            effectiveCacheSize = FZMediaUtils.getStorageSize(Environment.getExternalStorageDirectory().getAbsolutePath()) / 10;
            // The floor is 100 * 1024 * 1024 = 104857600; a reported 500 MiB divided by 10 gives
            // 50 MiB, which is raised to 100 MiB.
            if(effectiveCacheSize < 100 * 1024 * 1024)//最小100M
                effectiveCacheSize = 100 * 1024 * 1024;
            FZMediaLog.error(FZMediaSDK.class.getSimpleName(),"videoCacheSize: " + effectiveCacheSize / (1024f * 1024.0f) + "M");
        }
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(application);
        builder.cacheDirectory(directory)
                .maxCacheSize(cacheSize <= 0 ? effectiveCacheSize : cacheSize)
                .fileNameGenerator(new FileNameGenerator() {
                    @Override
                    public String generate(String url) {
                        // Cache file names come from the video UUID when one can be extracted, so
                        // the same video is found again in the cache under that name.
                        String fileName = FZMediaUtils.getVideoUuid(url);
                        if(TextUtils.isEmpty(fileName))
                        {
                            // Fallback: the last path segment cut at its first dot, e.g. a URL
                            // ending in /videos/clip.v2.mp4 gives "clip".
                            fileName = url.substring(url.lastIndexOf("/") + 1);
                            if(fileName.indexOf(".") != -1)
                                fileName = fileName.substring(0, fileName.indexOf("."));
                        }
                        return fileName;
                    }
                });

        return  builder.build();
    }

    public static void setDebug(boolean debug) {
        FZMediaSDK.debug = debug;
    }

    public Application getApplication() {
        return application;
    }

    public DefinitionSelectPopupWindow.DefinitionPermission getDefinitionPermission() {
        return definitionPermission;
    }

    public HttpProxyCacheServer getProxyServer() {
        // The server is built once and cached, so later changes to the cache folder have no effect
        // on it.
        if(proxyServer == null)
            proxyServer = createProxyServer();
        return proxyServer;
    }

    public String getPlayUrl(String remoteUrl)
    {
        // A path that already names an existing file is played directly without any proxy.
        File cacheFile = new File(remoteUrl);
        if(cacheFile.exists())
        {
            return remoteUrl;
        }

        String url = null;
        if(listener != null)
            url = listener.getLocalPath(remoteUrl);
        // A null or whitespace-only answer from the listener, or no listener at all, routes
        // playback through the caching proxy.
        if(url ==null || url.trim().equals(""))
            url = getProxyServer().getProxyUrl(remoteUrl);
        return url;
    }

    public FZMediaSDK init(Application app,  MediaListener listener) {
        application = app;
        this.listener = listener;
        File filesDir = Environment.getExternalStorageDirectory();
        // For example, package com.example.app gives <external
        // storage>/com.example.app/mixVideoCaches.
        defaultCacheDir = filesDir.getAbsolutePath() + "/" + app.getPackageName() + "/mixVideoCaches";
        return this;
    }

    public void loadImage(Object from, ImageView iv, String imgUrl, boolean isVideoFrame, int width , int height)
    {
        // With no listener set, image loading does nothing.
        if(listener!=null)
            listener.onLoadImage(from,iv,imgUrl, isVideoFrame, width, height);
    }

    public void setCacheDir(String dir)
    {
        customCacheDir = dir;
    }

    public FZMediaSDK setDefinitionPermission(DefinitionSelectPopupWindow.DefinitionPermission definitionPermission) {
        this.definitionPermission = definitionPermission;
        return this;
    }

    public interface MediaListener
    {
        String getLocalPath(String remoteUrl);

        void onLoadImage(Object from, ImageView view, String imgUrl, boolean isVideoFrame, int width, int height);
    }
}
