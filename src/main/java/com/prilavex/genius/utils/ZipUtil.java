/*
 * Zips a directory tree: zipDir checks the source, creates the target's parent directories and
 * opens the zip stream, and addDir walks each level recursively, writing one entry per file under
 * a prefix that grows with the path only when the structure is kept.
 */
package com.prilavex.genius.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 把一个目录压缩成 zip 文件。
 */
public class ZipUtil {

    /**
     * @param srcDir           要压缩的目录
     * @param zipPath          生成的 zip 文件路径 (已存在则覆盖)
     * @param keepDirStructure true: 子目录按原结构写入; false: 所有文件平铺在 zip 根下
     */
    public static void zipDir(String srcDir, String zipPath, boolean keepDirStructure) throws IOException {
        File dir = new File(srcDir);
        if (!dir.isDirectory()) {
            throw new IOException("not a directory: " + srcDir);
        }
        File zipFile = new File(zipPath);
        File parent = zipFile.getParentFile();
        // A zipPath with no directory part has no parent, so nothing is created.
        if (parent != null) {
            parent.mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            addDir(out, dir, "", keepDirStructure, zipFile);
        }
    }

    private static void addDir(ZipOutputStream out, File dir, String prefix, boolean keepDirStructure, File zipFile)
            throws IOException {
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error, so that directory is left out without any error.
        if (files == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        for (File file : files) {
            // 压缩包本身放在被压缩目录里时跳过它
            if (file.getAbsoluteFile().equals(zipFile.getAbsoluteFile())) {
                continue;
            }
            if (file.isDirectory()) {
                // For sub/a.txt the entry is "sub/a.txt" when kept and "a.txt" when flattened;
                // flattened files that share a name make putNextEntry throw a ZipException. Empty
                // directories never get an entry.
                addDir(out, file, keepDirStructure ? prefix + file.getName() + "/" : prefix, keepDirStructure, zipFile);
                continue;
            }
            out.putNextEntry(new ZipEntry(prefix + file.getName()));
            try (InputStream in = new FileInputStream(file)) {
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
            out.closeEntry();
        }
    }
}
