/*
 * Starts file downloads through OkHttpDownloadManager and mirrors their lifecycle into the ad
 * download table. startDownload names the target file by the SHA-1 hex of the URL inside an
 * okhttp_download cache folder. It skips a URL whose recorded status is anything other than not
 * found, canceled or failed, unless that status is completed and the file is gone, and otherwise
 * registers a listener. The listener's onDownloadStarted inserts a database row and keeps its id;
 * later callbacks update that row's state with DownloadManager status constants, and cancel or
 * failure also delete the file. All database and file work in the callbacks is posted to a worker
 * thread.
 */
package com.ralbetec.jalnoren.ad.apibase.util;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.SystemDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.DownloadDao;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.download.okhttp.DownloadStatus;
import com.ralbetec.jalnoren.download.okhttp.OkHttpDownloadListener;
import com.ralbetec.jalnoren.download.okhttp.OkHttpDownloadManager;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 下载管理器
 */
public class OkDownloadUtil {

    /**
     * Writes two lowercase hex digits per byte. A Byte formatted with %02x prints its unsigned
     * value, so -1 gives ff, and a 20-byte SHA-1 digest becomes 40 characters.
     */
    private static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : src) {
            stringBuilder.append(String.format("%02x", b));
        }
        return stringBuilder.toString();
    }

    /**
     * Uses the external cache when storage is mounted and the internal cache otherwise, and
     * ensures okhttp_download exists there as a directory. A plain file with that name is deleted
     * first. mkdir creates only this last level. A failed delete or create throws IOException,
     * which startDownload catches and logs.
     */
    private static String downloadSaveDirectory(Context context) throws IOException {
        context = context.getApplicationContext();
        String state = Environment.getExternalStorageState();
        String path;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            path = context.getExternalCacheDir().getAbsolutePath() + File.separator + "okhttp_download";
        } else {
            path = context.getCacheDir().getAbsolutePath() + File.separator + "okhttp_download";
        }
        File file = new File(path);
        boolean success = file.exists();
        if (success && !file.isDirectory()) {
            if (!file.delete()) {
                throw new IOException("File " + path + " can not be deleted.");
            }
            success = false;
        }
        if (!success && !file.mkdir()) {
            throw new IOException("Directory " + path + " can not be created.");
        }
        return path;
    }

    /**
     * 查询下载状态
     */
    public static DownloadStatus queryDownloadStatus(String url) {
        // Status is keyed by the URL, the same key startDownload uses, so callers can query a URL
        // before or after starting it.
        return OkHttpDownloadManager.getInstance().getDownloadStatus(url);
    }

    /**
     * Logs the request, then returns at once for a null or empty URL. Any exception from building
     * the path or from the manager is logged and not rethrown.
     */
    public static void startDownload(Context context, String url, int contentType) {
        LogUtil.i("OkDownloadUtil", () -> "content type:" + contentType + ",Url:" + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            String savePath = urlToFilePath(context, url);
            boolean doDownload;
            // A null status or NOT_FOUND, CANCELED or FAILED leads to a new download. COMPLETED
            // leads to one only when the saved file has been removed; for example, COMPLETED with
            // the file deleted gives doDownload true. Any other status leaves the existing
            // download alone.
            DownloadStatus status = OkHttpDownloadManager.getInstance().getDownloadStatus(url);
            if (null == status || status == DownloadStatus.NOT_FOUND) {
                doDownload = true;
            } else {
                doDownload = status == DownloadStatus.CANCELED || status == DownloadStatus.FAILED;
                if (!doDownload && status == DownloadStatus.COMPLETED) {
                    File compFile = new File(savePath);
                    doDownload = !compFile.exists();
                }
            }
            if (!doDownload) {
                return;
            }
            // The listener lambdas capture this application context for their database access
            // instead of the caller's context.
            Context appCtx = context.getApplicationContext();
            OkHttpDownloadManager.getInstance().startDownload(url, savePath, new OkHttpDownloadListener() {
                // Id of this download's row in the ad table. It is -1 until the insert posted by
                // onDownloadStarted sets it, and each state update is skipped while the id is not
                // positive, for example if the insert has not run yet.
                private long dbRowId = -1;

                @Override
                public void onDownloadCanceled(String url) {
                    // A cancel is recorded as STATUS_FAILED, the same state a failure gets. The
                    // partial file is then removed so a later startDownload begins from nothing;
                    // errors from the delete are ignored.
                    ThreadHelper.postWorkThread(() -> {
                        if (dbRowId > 0) {
                            // 更新DB中广告下载的状态
                            ContentValues values = new ContentValues();
                            values.put("state", DownloadManager.STATUS_FAILED);
                            DownloadDao.getInstance(BaseDBHelper.getInstance(appCtx)).updateAdDownloadBeanWithPk(dbRowId, values);
                        }
                        File file = new File(savePath);
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (Exception ignored) {
                        }
                    }, 0);
                }

                @Override
                public void onDownloadCompleted(String url, String title) {
                    // Only the row is updated here. The file stays at savePath, so a later
                    // startDownload for this URL finds it and skips.
                    ThreadHelper.postWorkThread(() -> {
                        if (dbRowId > 0) {
                            // 更新DB中广告下载的状态
                            ContentValues values = new ContentValues();
                            values.put("state", DownloadManager.STATUS_SUCCESSFUL);
                            DownloadDao.getInstance(BaseDBHelper.getInstance(appCtx)).updateAdDownloadBeanWithPk(dbRowId, values);
                        }
                    }, 0);
                }

                @Override
                public void onDownloadFailed(String url, int error, String msg) {
                    LogUtil.e("OkDownloadUtil", () -> "onDownloadFailed:" + msg + "(" + error + "), Url:" + url);
                    // Handled like a cancel: the row becomes STATUS_FAILED and the file is
                    // deleted, with deletion errors ignored.
                    ThreadHelper.postWorkThread(() -> {
                        if (dbRowId > 0) {
                            // 更新DB中广告下载的状态
                            ContentValues values = new ContentValues();
                            values.put("state", DownloadManager.STATUS_FAILED);
                            DownloadDao.getInstance(BaseDBHelper.getInstance(appCtx)).updateAdDownloadBeanWithPk(dbRowId, values);
                        }
                        File file = new File(savePath);
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (Exception ignored) {
                        }
                    }, 0);
                }

                @Override
                public void onDownloadPaused(String url) {
                    // The row becomes STATUS_PAUSED and the file on disk is left untouched.
                    ThreadHelper.postWorkThread(() -> {
                        if (dbRowId > 0) {
                            // 更新DB中广告下载的状态
                            ContentValues values = new ContentValues();
                            values.put("state", DownloadManager.STATUS_PAUSED);
                            DownloadDao.getInstance(BaseDBHelper.getInstance(appCtx)).updateAdDownloadBeanWithPk(dbRowId, values);
                        }
                    }, 0);
                }

                // Progress is neither stored nor logged.
                @Override
                public void onProgressUpdate(String url, long total, long progress) {

                }

                @Override
                public void onDownloadStarted(String url) {
                    ThreadHelper.postWorkThread(() -> {
                        // The id returned by the insert is what every later callback uses to find
                        // this row. contentType, the URL and savePath are stored with it.
                        dbRowId = DownloadDao.getInstance(BaseDBHelper.getInstance(appCtx)).insert(contentType, null, Long.MIN_VALUE, url, savePath, new SystemDownloadBean());
                    }, 0);
                }

            });
        } catch (Exception e) {
            LogUtil.e("OkHttpUtil", () -> "startDownRequest exception with: " + e.getMessage());
        }
    }

    /**
     * Hashes the URL with SHA-1 into 40 hex characters, so the same URL always maps to the same
     * fixed-length file name made only of hex digits. Every Java platform must provide SHA-1, so
     * the IllegalStateException branch should not be reached in practice.
     */
    private static String urlToFileName(String url) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] arrayOfByte = messageDigest.digest(url.getBytes());
            return bytesToHexString(arrayOfByte);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds savePath. Because the directory step may create folders, it runs before any status
     * check in startDownload.
     */
    private static String urlToFilePath(Context context, String url) throws IOException {
        String directory = downloadSaveDirectory(context);
        return directory + File.separator + urlToFileName(url);
    }

}
