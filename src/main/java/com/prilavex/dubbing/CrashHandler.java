/*
 * Installs a process-wide uncaught-exception handler, kept as an eagerly created singleton.
 * install stores the context, remembers the previous default handler and registers this object in
 * its place. When a thread dies with an uncaught exception, an optional listener is notified
 * first. Then the app version and every readable Build field are gathered into deviceInfo, written
 * as one CrashLog through FZLogger and flushed. Finally the process either keeps running
 * (finalizer watchdog timeouts) or hands the exception to the previous handler and kills itself.
 */
package com.prilavex.dubbing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.logger.log.CrashLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created at class load; getInstance returns this one object, so install affects the whole
     * process.
     */
    private static CrashHandler instance = new CrashHandler();
    /**
     * Entries are overwritten by key on each collection and never removed; because this is a
     * HashMap, their order in the report is unspecified.
     */
    private Map<String, String> deviceInfo = new HashMap<>();

    private Thread.UncaughtExceptionHandler defaultHandler;

    private Context context;

    private CrashHandler() {
        new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    }


    public static CrashHandler getInstance() {
        return instance;
    }

    public void collectDeviceInfo(Context context) {
        // A missing package is ignored and leaves any earlier version entries in place.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

            if (packageInfo != null) {
                String versionName = packageInfo.versionName == null ? "null" : packageInfo.versionName;
                String versionCode = packageInfo.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }

        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                // Each field is read with a null receiver and turned into a string; any field that
                // throws, such as a non-static one or one holding null, is skipped.
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                //ignore
            }
        }
    }

    public void init(Context context, String sdkVer) {
        install(context, sdkVer, true);
    }

    public void install(Context context, String sdkVer, boolean isFz) {
        this.context = context;
        // The earlier handler is captured before being replaced so that it still runs after
        // logging. install must run before any crash, because uncaughtException reads context.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // The listener runs before device info is collected or the log is written.
        if (listener != null) {
            listener.onUncaughtException(t, e);
        }

        collectDeviceInfo(context);
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            stringBuilder.append(key).append("=").append(value).append("\n");
        }
        FZLogger.writeLog(new CrashLog(e.toString(), e.getMessage(), Log.getStackTraceString(e), stringBuilder.toString()));
        // The flush comes before both kill paths below, so the crash record is written before the
        // process ends.
        FZLogger.flush();

        // A TimeoutException on the FinalizerWatchdogDaemon thread is only logged; neither branch
        // below runs, and the process is not killed.
        if (t.getName().equals("FinalizerWatchdogDaemon") && e instanceof TimeoutException) {
            // finalizer watchdog timeouts are only logged, the process keeps running
        } else if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
            // The process is killed even if the previous handler returns normally.
            Process.killProcess(Process.myPid());
            System.exit(1);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    public interface OnUncaughtExceptionHappenListener {
        void onUncaughtException(Thread thread, Throwable throwable);
    }

    private OnUncaughtExceptionHappenListener listener;
}
