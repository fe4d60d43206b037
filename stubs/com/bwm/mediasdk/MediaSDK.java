/*
 * Stand-in for the bwm media SDK's global switch (native library init/teardown and its log level).
 * Nothing native is loaded; AudioCodec works only between init() and fini().
 */
package com.bwm.mediasdk;

public class MediaSDK {
    private static volatile boolean initialised;
    private static volatile int printLevel;
    private static volatile String printPath;

    public static void init() {
        initialised = true;
    }

    /** Log level of the SDK and the file it logs to (null: no file). */
    public static void setPrint(int level, String path) {
        printLevel = level;
        printPath = path;
    }

    public static void fini() {
        initialised = false;
    }

    public static boolean isInitialised() {
        return initialised;
    }
}
