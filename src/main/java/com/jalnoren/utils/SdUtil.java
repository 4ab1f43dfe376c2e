/*
 * Measures the free space left for game data and deletes folder trees. The two methods share no
 * state.
 */
package com.jalnoren.utils;

import android.os.StatFs;

import com.jalnoren.app.App;

import java.io.File;

/**
 * 存储空间与文件夹清理
 */
public class SdUtil {

    /**
     * 游戏可用的存储空间（字节）：存储目录的可用空间减去需保留的 reserveByte，不足时为 0
     */
    public static long getGameSDAvailableSizeByte(long reserveByte) {
        // Free space is measured where the app's external files go; getExternalFilesDir gives null
        // when shared storage is not available, and then internal files storage is measured
        // instead.
        File dir = App.get().getExternalFilesDir(null);
        if (dir == null) {
            dir = App.get().getFilesDir();
        }
        // The result is clamped at zero: 100 MB free with a 150 MB reserve gives 0, not a negative
        // count.
        return Math.max(new StatFs(dir.getAbsolutePath()).getAvailableBytes() - reserveByte, 0);
    }

    /**
     * 删除文件夹下的文件；deleteThisPath 为 true 时连同该文件夹一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // Children go first, each with its own subfolders, because File.delete removes a
            // folder only when it is empty; a null listing (an I/O error) skips them.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        // With deleteThisPath false, the folder itself stays, emptied.
        if (deleteThisPath) {
            file.delete();
        }
    }
}
