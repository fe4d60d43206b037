/*
 * Builds file paths for named storage directories. init stores the application and root path in
 * static fields, then makes one provider per directory and storage type, keeping only the first as
 * commonProvider. Each provider's getPath reads those static fields at call time, so init must run
 * before any path is requested. Otherwise getPath throws NullPointerException.
 */
package com.prilavex.genius.utils.fileprovider;

import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.fz.lib.utils.FZUtils;

import java.io.File;
import java.util.Objects;

public class FileFactory extends AbsFileFactory {
    private static String rootPath;
    private static Application application;
    /**
     * Set by init to the type 1 "common" provider; null until init has run.
     */
    public static PathProvider commonProvider;

    // Storage type 1: app-specific external files dir; 2: public external storage under the root path
    public static void init(Application application, String rootPath) {
        FileFactory.application = application;
        FileFactory.rootPath = rootPath;

        FileFactory factory = new FileFactory();
        commonProvider = factory.createProvider(1, "common");
        factory.createProvider(2, "common");

        factory.createProvider(1, "temp");
        factory.createProvider(1, "keep");

        factory.createProvider(1, "module_secondstudy");
        factory.createProvider(1, "module_vip");
        factory.createProvider(1, "module_maincourse");
        factory.createProvider(1, "module_commonpay");
        factory.createProvider(1, "module_syncpractice");
        factory.createProvider(1, "module_learn");
        factory.createProvider(1, "module_dub");
        factory.createProvider(2, "module_dub");
        factory.createProvider(1, "module_evaluation");//评测
        factory.createProvider(1, "module_customlearn");//定制学习
        factory.createProvider(1, "module_lightlesson");
    }

    /**
     * Returns a provider bound to one directory name and storage type; nothing is created or
     * checked here, and all path building happens on each getPath call.
     */
    public PathProvider createProvider(final int storageType, final String dirName) {
        return new PathProvider() {

            @Override
            public String getPath(String fileName) {
                // Passes no second directory, so the result ends in directory/fileName.
                return buildPath(fileName, null);
            }

            public int getStorageType() {
                // Below API 19 always use public external storage
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    return 2;
                }
                return storageType;
            }

            // Example: type 2, rootPath "app", dirName "common", fileName "a.txt", secondDirName
            // "b" gives <external storage>/app/common/a.txt/b, so the second directory is appended
            // after the file name.
            public String buildPath(String fileName, String secondDirName) {
                // Both checks throw NullPointerException with these messages when init has not yet
                // stored the values.
                Objects.requireNonNull(application, "mApplication不得为空,是否尚未初始化");
                Objects.requireNonNull(rootPath, "mRootPath不得为空,是否尚未初始化");

                StringBuilder path = new StringBuilder();
                // A storage type other than 1 or 2 matches neither case, so the path then starts
                // with the separator appended after the switch.
                switch (getStorageType()) {
                    case 1:
                        File externalFilesDir = application.getExternalFilesDir(dirName);
                        // getExternalFilesDir returns null when shared storage is unavailable, so
                        // the path falls back to the internal cache directory plus dirName.
                        if (externalFilesDir != null) {
                            path.append(externalFilesDir.getAbsolutePath());
                        } else {
                            path.append(application.getCacheDir().getAbsolutePath()).append("/").append(dirName);
                        }
                        break;
                    case 2:
                        path.append(Environment.getExternalStorageDirectory())
                                .append("/")
                                .append(rootPath)
                                .append("/")
                                .append(dirName);
                        break;
                }

                path.append("/");
                path.append(fileName);
                // A null or empty secondDirName adds nothing, leaving the path ending at the file
                // name.
                if (!TextUtils.isEmpty(secondDirName)) {
                    path.append("/").append(secondDirName);
                }

                FZUtils.isFileAvailable(path.toString());

                return path.toString();
            }
        };
    }

}
