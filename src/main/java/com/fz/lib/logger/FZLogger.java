/*
 * Static logger. The level methods write straight to logcat, while writeLog queues business
 * records as JSON lines in a shared list, which flush drains and appends to a file. Until init has
 * run, formatTag and the log file name ignore any configured tag, and flush() with no path writes
 * nothing. All state is static and shared across the process.
 */
package com.fz.lib.logger;

import android.util.Log;

import com.fz.lib.logger.log.BusinessLog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 日志：输出到 logcat，业务日志（BusinessLog）先缓存，flush 时追加写入日志文件。
 */
public final class FZLogger {
    private static final String DEFAULT_TAG = "FZLogger";
    /**
     * Guarded by locking on itself; writeLog adds to it and flush empties it under that lock.
     */
    private static final List<String> pending = new ArrayList<>();
    private static LogOptions options;

    private FZLogger() {
    }

    public static void init(LogOptions logOptions) {
        options = logOptions;
    }

    public static String formatTag(String tag) {
        // For example, with the tag App, formatTag("Net") returns App-Net; without options it
        // returns the tag unchanged.
        String prefix = options == null || options.tag == null ? "" : options.tag + "-";
        return prefix + tag;
    }

    public static void verbose(String tag, String msg) {
        // String.valueOf turns a null message into the text null, so the Log call always gets
        // text.
        Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        debug(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        print(DEFAULT_TAG, msg);
    }

    public static void print(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        info(DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        warn(DEFAULT_TAG, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(DEFAULT_TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** 业务日志：按类型缓存为一行 JSON，flush 时写入文件。 */
    public static void writeLog(BusinessLog businessLog) {
        synchronized (pending) {
            // Each line is the record type, a tab, then the record's Gson JSON; a new Gson
            // instance is built on every call.
            pending.add(businessLog.getType() + "\t" + new Gson().toJson(businessLog));
        }
        // recycle runs only after toJson, so the JSON captures the record's fields as they were
        // before recycling.
        businessLog.recycle();
    }

    public static void flush() {
        if (options != null && options.name != null) {
            flush(options.name);
        }
    }

    /** 把缓存的业务日志追加到 path 目录下的日志文件。 */
    public static void flush(String path) {
        List<String> lines;
        synchronized (pending) {
            // The lines are copied and the queue cleared under the lock, so file writing happens
            // outside it while new records keep queueing.
            lines = new ArrayList<>(pending);
            pending.clear();
        }
        if (lines.isEmpty() || path == null) {
            return;
        }
        File dir = new File(path);
        dir.mkdirs();
        // The file name is the configured tag plus .log, or FZLogger.log when no tag is set; the
        // stream opens in append mode, so earlier lines are kept.
        String name = (options == null || options.tag == null ? DEFAULT_TAG : options.tag) + ".log";
        try (FileOutputStream out = new FileOutputStream(new File(dir, name), true)) {
            for (String line : lines) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // IO failures are only logged, not rethrown to the caller.
            Log.e(DEFAULT_TAG, "flush failed", e);
        }
    }
}
