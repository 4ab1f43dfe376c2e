/*
 * Checks, reads and writes files on disk and in the app's assets, treating all text as UTF-8. Each
 * method reports failure through its return value (false or null) instead of throwing. The two
 * readers share read, which collects every byte before decoding.
 */
package com.ralbetec.jalnoren.wmrecommend.base.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Files of the recommendation SDK: saved JSON, downloaded pictures/audio and the assets' default
 * data.
 */
public class WMRFileUtil {

    /** Whether the path names an existing, non-empty file. */
    public static boolean checkFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    public static boolean checkFileList(List<String> paths) {
        // A null or empty list gives false. The loop stops at the first path that is missing, is
        // not a regular file, or is zero bytes long.
        if (paths == null || paths.isEmpty()) {
            return false;
        }
        for (String path : paths) {
            if (!checkFile(path)) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkFileExistInAssets(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Opening the asset is the test: any failure to open counts as absent, and the stream is
        // closed at once.
        try (InputStream in = context.getAssets().open(path)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getJsonFromAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return read(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The text of dir + name, or null when it can't be read. */
    public static String getData(String dir, String name) {
        File file = new File(dir, name);
        // A missing path or a directory returns null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean saveData(String data, String dir, String name) {
        File folder = new File(dir);
        // The folder is created when missing; if that fails, nothing is written.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        // FileOutputStream without append truncates, so an existing file is replaced, not added
        // to.
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean removeFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // A path that does not exist returns false without any attempt to delete.
        return file.exists() && file.delete();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // InputStream.read blocks until at least one byte arrives or returns -1 at the end, so the
        // > 0 test ends the loop only at the end of the stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        // Decoding once, after all bytes are in, keeps a multi-byte character split across two
        // buffer reads intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
