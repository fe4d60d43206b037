/*
 * Derives the app's working directory paths from the file provider's "other" root and holds them
 * as interface constants. These are implicitly static final and are assigned once, top to bottom,
 * when the interface is initialized.
 */
package com.prilavex.genius.common.constants;

import com.prilavex.genius.utils.fileprovider.FileFactory;

public interface IFileConstants {

    String rootPath = FileFactory.commonProvider.getPath("other");
    String tempPath = rootPath + "/temp/";
    /**
     * A helper builds this value as the root plus "/draftBox". It works only because rootPath is
     * declared above, since interface fields initialize in declaration order.
     */
    String draftBoxPath = initDraftBoxPath();
    String insDraftBoxPath = rootPath + "/ins_draftBox";
    String dubTempPath = rootPath + "/dubtemp";
    String mixVideoCachesPath = rootPath + "/mixVideoCaches";


    /**
     * initPaths always returns true, so this flag is always true once the interface is
     * initialized.
     */
    static boolean pathsReady = initPaths();

    private static boolean initPaths() {
        String weex = rootPath + "/weex";
        String collationPath = rootPath + "/collation/";
        String clickReadPath = rootPath + "/clickread_work";
        String eccectsPath = rootPath + "/temp/eccects";
        return true;
    }

    private static String initDraftBoxPath() {
        String generate = rootPath + "/generate";
        String image = rootPath + "/image";
        String courses = rootPath + "/courses";
        String download = rootPath + "/download";
        String video = rootPath + "/video";
        String dubart = rootPath + "/dubart";
        String cachePath = rootPath + "/apk_cache/";
        String draftBoxPath = rootPath + "/draftBox";
        return draftBoxPath;
    }
}
