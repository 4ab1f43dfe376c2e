/*
 * Extracts a zip archive entry by entry into a folder, streaming each file's bytes from the
 * archive into a new file.
 */
package com.jalnoren.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * zip 解压
 */
public class ZipUtil {

    /**
     * 解压 zipFilePath 到 destDirPath（不解压到目录之外的项），失败时抛出异常
     */
    public static void unzip(String zipFilePath, String destDirPath) throws IOException {
        // A null argument or a missing archive fails at once with FileNotFoundException, naming
        // the archive path.
        if (zipFilePath == null || destDirPath == null || !new File(zipFilePath).exists()) {
            throw new FileNotFoundException(zipFilePath);
        }
        File destDir = new File(destDirPath);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFilePath))) {
            // The trailing separator keeps a sibling folder such as dest2 from passing the prefix
            // check meant for dest.
            String destPath = destDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(destDir, entry.getName());
                // Entries whose resolved path falls outside the folder, e.g. "../x", are skipped
                // silently.
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    continue;
                }
                // Directory entries are only created; archives need not list a folder before its
                // files, hence the parent mkdirs below.
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                // An existing file is overwritten. zip.read returns -1 at the end of the current
                // entry, so this loop copies exactly one entry.
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
