package com.ralbetec.jalnoren.ad.apibase.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/** The system download manager's state of an ad download, and the install of a downloaded APK. */
public class DownloadUtil {
    /** DownloadManager.STATUS_* of the download (8 = successful); -1 when it is unknown. */
    public static int queryDownloadState(Context context, long downloadId) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) return -1;
        try (Cursor c = dm.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (c != null && c.moveToFirst()) return c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /** Opens the system installer for the APK at path (through the SDK's file provider). */
    public static void install(Context context, String path) {
        if (context == null || path == null) return;
        File file = new File(path);
        if (!file.exists()) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(providerUri(context, file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The address of file that another app can open: from Android 7 on a content address of the
     * SDK's file provider (its paths cover the files and external files folders), before that the
     * file's own.
     */
    public static Uri providerUri(Context context, File file) {
        return Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".jalnoren.ad.fileprovider", file)
                : Uri.fromFile(file);
    }
}
