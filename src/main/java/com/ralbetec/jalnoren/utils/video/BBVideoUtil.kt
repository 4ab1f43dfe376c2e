/*
 * Grabs one frame of a local or network video as a Bitmap and hands it to a callback.
 * getFrameAtFirstTime passes time 0 to getFrameAtTime. That method returns null straight away for
 * a missing path. Otherwise, inside ThreadManager.run, it opens a MediaMetadataRetriever, reads
 * the frame, releases the retriever, and posts the result through HandlerUtil.
 */
package com.ralbetec.jalnoren.utils.video

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.utils.HandlerUtil
import java.util.HashMap

object BBVideoUtil {

    /**
     * 获取首贞视频截图
     *
     * @param isNetVideo 是否为网络视频
     * @param path 视频地址/本地视频地址
     * @param uiRunner 回调
     */
    fun getFrameAtFirstTime(isNetVideo: Boolean, path: String?, uiRunner: (Bitmap?) -> Unit) {
        getFrameAtTime(isNetVideo, path, 0, uiRunner)
    }

    /**
     * 获取指定时间点的截图，微秒为单位
     *
     * @param isNetVideo 是否为网络视频
     * @param path 视频地址/本地视频地址
     * @param time 时间，微秒为单位
     * @param uiRunner 回调
     */
    fun getFrameAtTime(
        isNetVideo: Boolean,
        path: String?,
        time: Long,
        uiRunner: (Bitmap?) -> Unit
    ) {
        // A null or blank path calls the callback with null at once on the caller's thread, and no
        // task is started.
        if (path.isNullOrBlank()) {
            uiRunner(null)
            return
        }
        ThreadManager.run {
            var bitmap: Bitmap? = null
            val mediaMetadataRetriever = MediaMetadataRetriever()
            try {
                if (isNetVideo) {
                    // Network sources go through the overload that takes request headers; here the
                    // header map is empty.
                    mediaMetadataRetriever.setDataSource(path, HashMap<String, String>())
                } else {
                    mediaMetadataRetriever.setDataSource(path)
                }
                bitmap = mediaMetadataRetriever.getFrameAtTime(time)
            } catch (e: RuntimeException) {
                e.printStackTrace()
            } finally {
                try {
                    // Release sits in finally so the retriever is freed even when reading failed;
                    // release can throw too, so it has its own catch.
                    mediaMetadataRetriever.release()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            }
            // Reached on both success and failure, so the callback receives either the frame or
            // null.
            HandlerUtil.post { uiRunner(bitmap) }
        }
    }
}
