/*
 * Reads a whole file as UTF-8 text and writes a byte array as a whole file, reporting I/O failures
 * with a null or false result instead of throwing.
 */
package com.ralbetec.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

/**
 * Reading and writing whole files.
 */
public final class FileIOUtils {
    private FileIOUtils() {
    }

    public static String readFile2String(String filePath) {
        // A null path gives null.
        return filePath == null ? null : readFile2String(new File(filePath));
    }

    /**
     * The file's text (UTF-8), or null when it cannot be read.
     */
    public static String readFile2String(File file) {
        // Folders and missing files give null.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length at open time. The loop keeps reading because one
            // read may return fewer bytes, and it stops early if the file got shorter, decoding
            // only the bytes read.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes the bytes as the whole file, creating its folders; isForce also forces them to disk.
     */
    public static boolean writeFileFromBytesByChannel(String filePath, byte[] bytes, boolean isForce) {
        if (filePath == null || bytes == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Missing folders are made first; if that fails, nothing is written.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Opened without append, so an existing file is cut down to just the new bytes.
        try (FileOutputStream out = new FileOutputStream(file, false); FileChannel channel = out.getChannel()) {
            channel.write(ByteBuffer.wrap(bytes));
            if (isForce) {
                // force(true) waits until content and metadata reach the storage device, which
                // slows the write.
                channel.force(true);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
