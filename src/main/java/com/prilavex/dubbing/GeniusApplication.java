/*
 * Sets up the process-wide singleton, core services that run on every start, and third-party SDKs
 * that run only once privacy consent is stored, and it tracks whether the app is in the
 * foreground. onCreate assigns instance first because most setup helpers read getInstance(); it
 * then runs initCore, and runs initSdks only if consent is already stored. The activity lifecycle
 * callbacks keep a count of started activities that drives the background flag and two broadcasts.
 * When the last activity stops, the application posts itself to the handler with a five-minute
 * delay; run ends the process unless audio is playing, and any resume cancels that. The video
 * caching proxy is built lazily and kept in a field.
 */
package com.prilavex.dubbing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.PackageUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.fz.lib.imageloader.ImageLoader;
import com.fz.lib.imageloader.glide.GlideV3ImageLoader;
import com.fz.lib.logger.FZLogger;
import com.fz.lib.media.FZMediaSDK;
import com.fz.lib.media.video.DefinitionSelectPopupWindow;
import com.fz.lib.media.video.FZVideoDefinition;
import com.fz.lib.media.video.FZVideoView;
import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.permission.FZPermissionConfig;
import com.fz.lib.permission.FZPermissionSDK;
import com.fz.lib.trans.FZTransSDK;
import com.fz.lib.trans.data.QCloudServer;
import com.fz.lib.trans.upload.CosConfig;
import com.fz.lib.trans.upload.QCloudProvider;
import com.fz.lib.utils.FZUtils;
import com.fz.lib.web.FZWebSDK;
import com.fz.module.account.service.ModuleAccountService;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.base.sp.FZPreferenceHelper;
import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;
import com.prilavex.genius.common.constants.IFileConstants;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.common.utils.FZLog;
import com.prilavex.genius.data.source.local.GeniusLocalDataSource;
import com.prilavex.genius.data.source.local.db.AppDatabase;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.dubbing.dub.DubPreferenceHelper;
import com.prilavex.genius.pages.login.event.FZLoginEvent;
import com.prilavex.genius.utils.Utils;
import com.prilavex.genius.utils.fileprovider.FileFactory;
import com.brirevan.payapi.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class GeniusApplication extends Application implements Runnable {
    /**
     * Assigned in onCreate, so it is null before the Application is created.
     */
    private static GeniusApplication instance;
    /**
     * Updated on every resume and not reset here on pause or destroy, so it can refer to an
     * activity that has already stopped.
     */
    public Activity currentActivity;
    private HttpProxyCacheServer videoProxyCache;
    /**
     * Number of started activities minus stopped ones; zero means no activity is visible.
     */
    private int activityCount = 0;
    /**
     * Created while the Application is being constructed, which happens on the main thread, so
     * posted runnables run on the main looper.
     */
    public Handler handler = new Handler();
    /**
     * Set true when the started count drops to zero, and cleared on the next resume.
     */
    private boolean background;
    /**
     * Makes initSdks run at most once per process.
     */
    private boolean initialized;

    public static GeniusApplication getInstance() {
        return instance;
    }

    public static HttpProxyCacheServer getVideoProxy(Context context) {
        // A null context falls back to the singleton; otherwise the application context is cast,
        // so it must be this class.
        GeniusApplication appContext = context == null ? getInstance() : (GeniusApplication) context.getApplicationContext();
        HttpProxyCacheServer proxy = appContext.videoProxyCache;
        if (proxy == null) {
            // Built on first use and then reused for every later call.
            proxy = appContext.videoProxyCache = appContext.createVideoProxy();
        }
        return proxy;
    }

    private void initDatabase() {
        RoomDatabase.Builder builder = Room.databaseBuilder(this, AppDatabase.class, "fzuser.db");
        // Lets DAO queries run on the main thread without Room throwing.
        builder.allowMainThreadQueries();
        AppDatabase appDatabase = (AppDatabase) builder.build();
        // Hands the user DAO to the local data source, so this must run before anything reads
        // stored users through it.
        GeniusLocalDataSource.getInstance().setUserDao(appDatabase.getUserDao());
    }

    private void initImageLoader() {
        ImageLoader.getInstance().setLoader(new GlideV3ImageLoader());
    }

    private void initMediaSdk() {
        FZMediaSDK.setDebug(false);
        FZMediaSDK.getInstance().init(this, new FZMediaSDK.MediaListener() {
            @Override
            public void onLoadImage(Object context, ImageView imageView, String url, boolean roundCorner, int corner, int mask) {
                // isDestroyed exists only from API 17, hence the version check before it.
                if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()) {
                    return;
                }
            }

            @Override
            public String getLocalPath(String url) {
                // Sends video URLs through the local caching proxy, so playback is cached on disk.
                return getVideoProxy(getInstance()).getProxyUrl(url);
            }
        });
        FZMediaSDK.getInstance().setDefinitionPermission(new DefinitionSelectPopupWindow.DefinitionPermission() {
            @Override
            public boolean checkPermission(FZVideoDefinition definition) {
                // A definition is allowed only when the logged-in user is SVip; handleDenied takes
                // no action.
                return FZLoginManager.getInstance().getUser().isSVip();
            }

            @Override
            public void handleDenied(FZVideoView videoView, FZVideoDefinition definition) {
            }
        });
        // Uses the same directory as the video proxy cache in createVideoProxy.
        FZMediaSDK.getInstance().setCacheDir(IFileConstants.mixVideoCachesPath);
    }

    private static void initPermission() {
        FZPermissionSDK.init(new FZPermissionConfig.Builder()
                .setApplication(getInstance())
                .setAppName(getInstance().getString(R.string.app_name))
                .setStyle(0)
                .setDeniedRequestListener(new FZPermissionConfig.DeniedRequestListener() {
                })
                .build());
    }


    private void initPreferences() {
        FZPreferenceHelper.getInstance().init(this);
        DubPreferenceHelper.getInstance().init(this);
    }

    private static void initTransSdk() {
        FZTransSDK.getInstance()
                .setApplication(getInstance())
                .setEnabled(false);
        FZTransSDK.getInstance().qCloudProvider = new QCloudProvider() {
            @Override
            public Single<QCloudServer> getQCloudServer(String token) {
                return Single.create(new SingleOnSubscribe<QCloudServer>() {
                    @Override
                    public void subscribe(final SingleEmitter<QCloudServer> emitter) throws Exception {
                        // Default key; it stays in use when the token is null, blank, or matches
                        // none of the user's stored tokens.
                        String key = "upload_token";

                        // 根据token，判断上传哪一个key
                        if (token != null && !token.trim().isEmpty()) {
                            FZUser user = FZLoginManager.getInstance().getUser();
                            // Compared in this order and the first match wins, e.g. a token equal
                            // to the user's upload_pictoken selects "upload_pictoken".
                            if (token.equals(user.upload_token)) {
                                key = "upload_token";
                            } else if (token.equals(user.upload_pictoken)) {
                                key = "upload_pictoken";
                            } else if (token.equals(user.upload_evaluetoken)) {
                                key = "upload_evaluetoken";
                            } else if (token.equals(user.upload_msgtoken)) {
                                key = "upload_msgtoken";
                            } else if (token.equals(user.upload_draft)) {
                                key = "upload_draft";
                            }
                        }

                        // Requests the upload configuration for the chosen key; a failure that the
                        // subscriber reports through showToast becomes an error on the Single,
                        // carrying the same text.
                        FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getUploadConfig(key, ""), new FZNetBaseSubscriber<FZResponse>() {

                            @Override
                            public void showToast(String text) {
                                super.showToast(text);
                                emitter.onError(new Throwable(text));
                            }

                            @Override
                            public void onSuccess(FZResponse response) {
                                super.onSuccess(response);
                                try {
                                    // Decrypts and parses the payload; any exception here,
                                    // including an empty allowPrefixes list making get(0) throw,
                                    // is reported as an error with a fixed message.
                                    CosConfig cosConfig = new Gson().fromJson(Utils.decrypt(response.encryptData), CosConfig.class);
                                    QCloudServer server = new QCloudServer.QCloudServerBuilder()
                                            .secretId(cosConfig.data.secretId)
                                            .secretKey(cosConfig.data.secretKey)
                                            .bucket(cosConfig.data.bucket)
                                            .sessionToken(cosConfig.data.sessionToken)
                                            .prefix(cosConfig.data.allowPrefixes.get(0).replace("*", ""))
                                            .expiredTime(cosConfig.data.expiredTime)
                                            .region("ap-nanjing")
                                            .build();
                                    emitter.onSuccess(server);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    emitter.onError(new Throwable("cosConfig解析失败"));
                                }
                            }
                        });
                    }
                });
            }
        };
        // Reads preferences, so initPreferences in initCore must already have run; a stored state
        // of 1 selects one thread, and any other value selects zero.
        initUploadQcloud(FZPreferenceHelper.getInstance().getQcloudState() == 1);
    }

    /**
     * Public so the upload thread count can be switched again after startup.
     */
    public static void initUploadQcloud(boolean qcloud) {
        Log.d("GeniusApplication", "initUploadeQcloud = " + qcloud);
        if (qcloud) {
            FZTransSDK.getInstance().setThreadCount(1);
        } else {
            FZTransSDK.getInstance().setThreadCount(0);
        }
    }

    private HttpProxyCacheServer createVideoProxy() {
        File cacheDirectory = new File(IFileConstants.mixVideoCachesPath);
        // Created up front so the proxy has an existing directory to write into.
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        // One tenth of free external storage, with a floor of 100 MiB: 500 MiB free gives 50 MiB,
        // which is raised to 104857600 bytes; 4 GiB free gives about 409.6 MiB.
        long videoCacheSize = FZUtils.getAvailableSize(Environment.getExternalStorageDirectory().getAbsolutePath()) / 10;
        if (videoCacheSize < 100 * 1024 * 1024) {
            videoCacheSize = 100 * 1024 * 1024;
        }

        FZLog.d(getClass().getSimpleName(), "videoCacheSize: " + videoCacheSize / (1024f * 1024f) + "M");

        return new HttpProxyCacheServer.Builder(this)
                .cacheDirectory(cacheDirectory)
                .maxCacheSize(videoCacheSize)
                .fileNameGenerator(new FileNameGenerator() {
                    @Override
                    public String generate(String url) {
                        // The cache file name is the URL's MD5; if that is empty, the last path
                        // segment is used up to its first dot, e.g. ".../clip.v.mp4" gives "clip".
                        String path = FZUtils.getMd5(url);
                        if (TextUtils.isEmpty(path)) {
                            path = url.substring(url.lastIndexOf("/") + 1);
                            if (path.indexOf(".") != -1) {
                                path = path.substring(0, path.indexOf("."));
                            }
                        }
                        return path;
                    }
                }).build();
    }

    private void registerActivityLifecycle() {
        //侵入式的方式获取当前Activity
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                FZLogger.info("onCreated", activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Broadcasts a return to the foreground only when the first activity starts after
                // a background period, so a cold launch sends nothing.
                if (activityCount == 0 && background) {
                    FZLogger.info("TAG", "background 进入前台");
                    sendBroadcast(new Intent("ACTION_INTO_RECEPTION"));
                }
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;

                // A resume ends the background period and removes any pending delayed run, so the
                // process is not ended.
                if (background) {
                    background = false;
                    handler.removeCallbacks(GeniusApplication.this);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // On the last stop the background flag is set and run is posted 300000 ms (five
                // minutes) later.
                if (activityCount <= 0) {
                    background = true;
                    handler.postDelayed(GeniusApplication.this, 5 * 60 * 1000);
                }
                // The broadcast needs the count at exactly zero, while the check above also
                // accepts negative counts.
                if (activityCount == 0 && background) {
                    FZLogger.info("TAG", "background 进入后台");
                    sendBroadcast(new Intent("ACTION_INTO_BACK_STAGE"));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                FZLogger.info("onDestroyed", activity.getClass().getSimpleName());
            }
        });
    }

    /**
     * 退出APP
     */
    public void exitApp(Activity activity) {
        // Finishes the activity's task, then ends the process outright.
        if (activity != null) activity.finishAffinity();
        System.exit(0);
    }

    public void initSdks() {
        // Runs only once even if called both from onCreate and again after the user accepts the
        // privacy terms.
        if (initialized) return;
        initialized = true;

        FZLog.initLogan(this, false);
        // The database comes before initTransSdk and initMediaSdk, whose callbacks read the
        // logged-in user.
        initDatabase();
        ToastUtils.init(this);
        initTransSdk();
        initMediaSdk();
        initImageLoader();
        FZWebSDK.getInstance().setApplication(this);
        FZSensorsTrack.init(getApplicationContext());
    }

    public void initCore() {
        // Preferences come first because onCreate reads the privacy flag right after initCore and
        // initTransSdk reads a stored state.
        initPreferences();
        FileFactory.init(getInstance(), "iShowdubbingGenius");
        com.fz.lib.net.FZNetManager.getInstance().setContext(instance);
        com.fz.lib.net.FZNetManager.getInstance().setReLoginListener(new com.fz.lib.net.FZNetManager.OnReLoginListener() {
            @Override
            public void reLogin() {
                // The callback passed to refreshToken clears the stored user, shows the message,
                // and posts FZLoginEvent so that listening screens can react.
                FZLoginManager.getInstance().refreshToken(() -> {
                FZLoginManager.getInstance().clearUser();
                ToastUtils.show("账号在其他设备登录，请重新登录");
                EventBus.getDefault().post(new FZLoginEvent());
                });
            }
        });
        // Registered here rather than in initSdks, so foreground tracking works even before
        // consent.
        registerActivityLifecycle();
        CrashHandler.getInstance().init(this, null);
        initPermission();
        // Runs last, after preferences and the network context are set, because it ends by loading
        // the account module.
        initRouter();
    }

    /**
     * ARouter：把 arouter-compiler 生成的路由表（模块名 app）和 arouter-api 自带的表写入 ARouter 自己的路由缓存，
     * 记下安装的版本，init 便从缓存加载；再载入账号模块（读出已存的用户）
     */
    public void initRouter() {
        // The route list is written only when the installed version differs from the one last
        // recorded; the class names must match the generated route classes exactly.
        if (PackageUtils.isNewVersion(this)) {
            String routes = "com.alibaba.android.arouter.routes.ARouter$$";
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit().putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(routes + "Root$$app",
                    routes + "Providers$$app", routes + "Interceptors$$app", routes + "Root$$arouterapi", routes + "Providers$$arouterapi"))).apply();
            // Records the current version so the block is skipped on later starts until the app is
            // updated.
            PackageUtils.updateVersion(this);
        }
        ARouter.init(this);
        ARouter.getInstance().navigation(ModuleAccountService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before initCore because the init helpers call getInstance().
        instance = this;
        initCore();

        // Without consent, SDK setup waits until initSdks is called later.
        if (FZPreferenceHelper.getInstance().isPrivacyAgreed()) {
            initSdks();
        }
    }


    public boolean isBackground() {
        return background;
    }

    @Override
    public void run() {
        // 关闭应用程序
        if (!FZAudioPlayManager.getInstance().isPlaying()) {
            FZLogger.info("TAG", "background 进入后台-----杀掉APP进程");
            if (currentActivity != null) currentActivity.finishAffinity();
            System.exit(0);
        }
    }

    /**
     * Changing the flag here affects both the foreground broadcast and whether the next resume
     * cancels a pending exit.
     */
    public void setBackground(boolean background) {
        this.background = background;
    }
}
