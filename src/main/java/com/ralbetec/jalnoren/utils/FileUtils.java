/*
 * Builds and inspects file paths and copies files or whole directory trees. concat joins a folder
 * and a name with exactly one separator between them. copy walks directories recursively and asks
 * an OnReplaceListener before it overwrites any existing file. The smaller helpers answer a null
 * or empty path without touching the disk.
 */
package com.ralbetec.jalnoren.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件路径拼接与复制
 */
public class FileUtils {

    /**
     * 目标已存在时是否覆盖
     */
    public interface OnReplaceListener {
        /**
         * Returning true lets copy overwrite destFile; returning false keeps the existing file.
         */
        boolean onReplace(File srcFile, File destFile);
    }

    /**
     * 拼接目录与文件名，中间只留一个分隔符
     */
    public static String concat(String dir, String name) {
        // An empty dir returns name unchanged, even when name is itself empty or null.
        if (TextUtils.isEmpty(dir)) {
            return name;
        }
        if (TextUtils.isEmpty(name)) {
            return dir;
        }
        boolean dirEnds = dir.endsWith(File.separator);
        boolean nameStarts = name.startsWith(File.separator);
        // With separator '/': ("a/", "/b") drops one slash to give "a/b"; ("a/", "b") and ("a",
        // "/b") are joined as they are; ("a", "b") gets one separator added.
        if (dirEnds && nameStarts) {
            return dir + name.substring(1);
        }
        return dirEnds || nameStarts ? dir + name : dir + File.separator + name;
    }

    public static File getFileByPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * 复制文件或目录；目标已存在且 listener 不允许覆盖时跳过
     */
    public static boolean copy(File src, File dest, OnReplaceListener listener) throws IOException {
        if (src == null || dest == null || !src.exists()) {
            return false;
        }
        if (src.isDirectory()) {
            dest.mkdirs();
            File[] children = src.listFiles();
            boolean ok = true;
            if (children != null) {
                for (File child : children) {
                    // &= does not short-circuit, so every child is still copied after one fails;
                    // the result is false if any child returned false.
                    ok &= copy(child, new File(dest, child.getName()), listener);
                }
            }
            return ok;
        }
        // An existing target with no listener, or with a listener that refuses, is skipped but
        // still counts as success.
        if (dest.exists() && (listener == null || !listener.onReplace(src, dest))) {
            return true;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The output stream truncates dest before writing. Both streams are closed even when read
        // or write throws, and the IOException goes to the caller.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return true;
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 路径的最后一段（文件名）
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        // Splits only on '/': "a/b/c.txt" gives "c.txt", "c.txt" comes back whole, and "a/b/"
        // gives "".
        int index = path.lastIndexOf('/');
        return index == -1 ? path : path.substring(index + 1);
    }

    /**
     * 删除目录里的全部内容，保留目录
     */
    public static boolean deleteAllInDir(String dirPath) {
        // Delegates to the Android utility class of the same name.
        return com.ralbetec.android.util.FileUtils.deleteAllInDir(dirPath);
    }
}
