/*
 * File helpers used by the upload code for copying through a buffered stream, deleting, checking
 * existence and renaming with optional overwrite. Failures come back as false return values and
 * logs rather than exceptions, and streams are released in finally blocks through closeQuietly().
 */
package com.fz.lib.trans.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FZTransUtils {

    /**
     * Null is ignored and an IOException on close is only printed, so callers can close in finally
     * without extra handling.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the whole stream into dstPath in 1 KB chunks, creating missing parent directories and
     * replacing any existing content. The input stream is closed here as well, whatever the
     * outcome.
     */
    private static boolean copyStream(InputStream stream, String dstPath) {
        if (stream == null || dstPath == null || "".equals(dstPath)) {
            return false;
        }
        File dstFile = new File(dstPath);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            if (!dstFile.exists()) {
                dstFile.getParentFile().mkdirs();
                dstFile.createNewFile();
            }
            fos = new FileOutputStream(dstFile);
            bos = new BufferedOutputStream(fos);
            byte[] buffer = new byte[1024];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                bos.write(buffer, 0, count);
            }
            bos.flush();
            // True is returned only after the last chunk is flushed. Any exception along the way,
            // including failure to create the file, falls through to false.
            return true;
        } catch (Exception e) {
            Log.e("LibTrans", "copyFile_inputStream error: " + e.getMessage());
        } finally {
            closeQuietly(bos);
            closeQuietly(fos);
            closeQuietly(stream);
        }
        return false;
    }

    /**
     * Returns false straight away on a null or empty path or a missing source, then delegates to
     * copyStream().
     */
    public static boolean copyFile(String srcPath, String dstPath) {
        if (srcPath == null || "".equals(srcPath) || dstPath == null || "".equals(dstPath)) {
            return false;
        }
        File srcFile = new File(srcPath);
        if (!srcFile.exists()) { //原文件不存在
            return false;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(srcFile);
            return copyStream(fis, dstPath);
        } catch (FileNotFoundException e) {
            Log.e("LibTrans", "copyFile_path error: " + e.getMessage());
        } finally {
            closeQuietly(fis);
        }
        return false;
    }

    public static boolean deleteFile(String filePath) {
        return deleteFileOrTemp(filePath, false);
    }

    /**
     * Nothing to delete counts as success: an empty path or a missing file returns true, and only
     * File.delete() can yield false. With isTmp set, "_tmp" is appended, so "a.mp4" targets
     * "a.mp4_tmp".
     */
    public static boolean deleteFileOrTemp(String filePath, boolean isTmp) {
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }
        String destStr = isTmp ? filePath + "_tmp" : filePath;
        File file = new File(destStr);
        if (!file.exists()) {
            // 源文件不存在
            return true;
        }
        return file.delete();
    }


    /**
     * Null or empty paths count as missing instead of resolving against the working directory.
     */
    public static boolean fileExists(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }
        File destFile = new File(filePath);
        return destFile.exists();
    }

    /**
     * 重命名文件, 目标路径若存在会被删除
     *
     * @return 是否重命名成功， 原文件不存在而目标文件存在时返回true
     */
    public static boolean renameFile(String oldPath, String newPath) {
        return renameFileWithOverwrite(oldPath, newPath, true);
    }

    /**
     * 重命名文件
     *
     * @param overwrite 目标路径已存在时是否删除后覆盖
     * @return 是否重命名成功
     */
    public static boolean renameFileWithOverwrite(String oldPath, String newPath, boolean overwrite) {
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            FZTransLog.debugTag("LibTrans", "oldPath 或 newPath 为空");
            return false;
        }
        File originFile = new File(oldPath);
        File destFile = new File(newPath);
        // With no source, the result depends only on whether the destination already exists, so
        // repeating a finished rename still reports true.
        if (!originFile.exists()) {
            // 源文件不存在
            return destFile.exists();
        }
        // An existing destination is deleted first only when overwrite is set; if that delete
        // fails, the rename is not attempted.
        if (destFile.exists()) {
            if (!overwrite) {
                return false;
            } else if (!destFile.delete()) {
                return false;
            }
        }
        boolean result = originFile.renameTo(destFile);
        if (!result) {
            FZTransLog.warnTag("LibTrans", "重命名文件失败");
        }
        return result;
    }
}
