/*
 * File helpers for downloads: copying a finished file to its destination, recursive deletion, and
 * unzipping through ZipUtil. Copy reports errors by throwing, while delete and unzip report them
 * by their boolean result.
 */
package com.ralbetec.jalnoren.download.util;

import android.text.TextUtils;

import com.jalnoren.utils.ZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 下载文件的复制、删除与解压
 */
public class DownloadFileUtil {

    /**
     * 复制文件，目标目录不存在时创建，已存在的目标文件被覆盖
     */
    public static void copyFile(File srcFile, File destFile) throws IOException {
        File dir = destFile.getParentFile();
        // Missing destination folders are created so the copy can open its output.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // An existing destination is truncated and overwritten; a missing source throws
        // FileNotFoundException to the caller.
        try (InputStream in = new FileInputStream(srcFile); OutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * 删除文件或目录（含子文件）
     */
    public static boolean deleteFile(File file) {
        // Nothing to delete counts as success.
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Results for children are ignored; a child left behind makes the final delete
                    // of this directory fail.
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 解压 zip 到 dest 目录（不解压到目录之外的项）
     */
    public static boolean unzip(String src, String dest) {
        // False without trying when a path is empty or the zip does not exist.
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dest) || !new File(src).exists()) {
            return false;
        }
        try {
            ZipUtil.unzip(src, dest);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
