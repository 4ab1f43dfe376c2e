/*
 * Works on the file system directly: it strips a name's extension, empties a folder recursively
 * and copies a file or folder tree. The recursive methods stop at the first item that fails and
 * return false, leaving what was already done in place.
 */
package com.ralbetec.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and folder helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static String getFileNameNoExtension(File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Cuts at the last dot: "a.tar.gz" gives "a.tar", ".hidden" gives "" and "README" stays as
        // it is.
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * Deletes everything inside the folder and keeps the folder; true when it is empty after.
     */
    public static boolean deleteAllInDir(String dirPath) {
        // A null path gives false.
        return dirPath != null && deleteAllInDir(new File(dirPath));
    }

    public static boolean deleteAllInDir(File dir) {
        // A missing folder counts as already empty.
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            // A plain file is not a folder to empty.
            return false;
        }
        File[] files = dir.listFiles();
        // listFiles gives null on an I/O error, and that case is treated as nothing to delete.
        if (files != null) {
            for (File file : files) {
                // A subfolder is emptied before it is deleted, since File.delete removes only
                // empty folders.
                if (file.isDirectory() ? !deleteAllInDir(file) || !file.delete() : !file.delete()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Copies a file or a folder (with its content) to dest, replacing what is there.
     */
    public static boolean copy(String srcPath, String destPath) {
        return srcPath != null && destPath != null && copy(new File(srcPath), new File(destPath));
    }

    public static boolean copy(File src, File dest) {
        if (src == null || dest == null || !src.exists()) {
            return false;
        }
        if (src.isDirectory()) {
            // An existing dest folder is kept and merged into: files of the same name are
            // overwritten and the others remain.
            if (!dest.exists() && !dest.mkdirs()) {
                return false;
            }
            File[] files = src.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!copy(file, new File(dest, file.getName()))) {
                        return false;
                    }
                }
            }
            return true;
        }
        // For a single file, the parent folders of dest are made and an existing dest file is
        // overwritten.
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
