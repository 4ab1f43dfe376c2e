/*
 * Static helpers for videos: grabbing a frame as a Bitmap with MediaMetadataRetriever, and finding
 * a fully downloaded video recorded in the download database. Each frame method opens a retriever,
 * reads one frame and releases it in a finally block, so errors from setDataSource still reach the
 * caller. The two path lookups share one database query and differ only in how they decide the
 * download finished; a file that exists but fails the check is deleted and null is returned.
 */
package com.ralbetec.jalnoren.ad.apibase.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.DownloadDao;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.download.okhttp.DownloadStatus;

import java.io.File;

public class VideoUtil {
    /**
     * 读取本地视频缩略图
     *
     * @param videoPath 视频地址
     */
    public static Bitmap getFrameAtFirstTime(String videoPath) {
        // Time 0 with OPTION_CLOSEST_SYNC gives the sync frame at or nearest the start.
        return getFrameAtTime(videoPath, 0);
    }

    /**
     * 读取本地视频缩略图
     *
     * @param url    视频地址
     * @param timeUs 时间（微秒）
     */
    public static Bitmap getFrameAtTime(String url, long timeUs) {
        // The retriever is released before returning. setDataSource throws on an unreadable path,
        // and that exception reaches the caller.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //  MediaMetadataRetriever.OPTION_CLOSEST_SYNC：表示的媒体播放程序将试图去检索一个同步或关键帧在指定时间的时间（或时间旁边）。
            retriever.setDataSource(url);
            // timeUs is in microseconds: 2,000,000 asks for the sync frame nearest the 2-second
            // mark; null comes back when no frame can be read.
            return retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            releaseRetriever(retriever);
        }
    }

    /**
     * Exceptions from release are printed and swallowed so they never replace the frame result or
     * an exception already thrown.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据下载地址获取已下载完成的视频路径
     * <p>下载状态说明：<p/>
     * STATUS_PENDING = 1;
     * STATUS_RUNNING = 2;
     * STATUS_PAUSED = 4;
     * STATUS_SUCCESSFUL = 8;
     * STATUS_FAILED = 16;
     */
    public static String getVideoDownloadPath(Context context, String downloadUrl) {
        try {
            AdDownloadBean adDownloadBean = DownloadDao.getInstance(BaseDBHelper.getInstance(context)).queryAdDownloadBean(1, "", downloadUrl);
            // Only a record with a non-empty path whose file exists goes on to the state check.
            if (adDownloadBean != null && !TextUtils.isEmpty(adDownloadBean.path)) {
                File file = new File(adDownloadBean.path);
                if (file.exists()) {
                    // 8 is the successful state in the list above, read from the download system
                    // by downloadId rather than from the stored record.
                    if (8 == DownloadUtil.queryDownloadState(context.getApplicationContext(), adDownloadBean.downloadId)) {
                        return adDownloadBean.path;
                    } else {
                        // An existing file from a download in any other state is deleted, so it is
                        // not returned by a later lookup.
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a database error, ends in null like a missing download.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据下载地址获取已下载完成的视频路径
     */
    public static String getVideoDownloadPathOkHttp(Context context, String downloadUrl) {
        try {
            AdDownloadBean adDownloadBean = DownloadDao.getInstance(BaseDBHelper.getInstance(context)).queryAdDownloadBean(1, "", downloadUrl);
            if (adDownloadBean != null && !TextUtils.isEmpty(adDownloadBean.path)) {
                File file = new File(adDownloadBean.path);
                if (file.exists()) {
                    //记录状态或下载器状态为完成时才可用，否则删除残留文件
                    if (adDownloadBean.state == 8 || DownloadStatus.COMPLETED == OkDownloadUtil.queryDownloadStatus(downloadUrl)) {
                        // Either check is enough: a record stored with state 8 is used even when
                        // the OkHttp downloader no longer reports COMPLETED.
                        return adDownloadBean.path;
                    } else {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 读取视频缩略图
     *
     * @param videoPath 视频地址
     */
    public static Bitmap getVideoThumb(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            // Without arguments the retriever chooses the frame; the retriever is released
            // afterwards.
            return media.getFrameAtTime();
        } finally {
            releaseRetriever(media);
        }
    }

}
