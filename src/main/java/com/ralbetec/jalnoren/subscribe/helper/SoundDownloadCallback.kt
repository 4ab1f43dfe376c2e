/*
 * Listens to the download of the page's enter sound and hands the saved file's path to
 * SubscribeSoundHelper only when the download completes. After a failure, exposureSoundPath keeps
 * whatever value it held before.
 */
package com.ralbetec.jalnoren.subscribe.helper

import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.download.template.IDownloadListener
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger

/**
 * The page's enter sound, downloaded to savePath: once complete it is the sound the page plays.
 */
internal class SoundDownloadCallback(private val savePath: String) : IDownloadListener {
    /**
     * Pending, start, pause and progress need no action, because only the final outcome is used.
     */
    override fun onPending(task: BaseDownloadTask?, downloadInfo: DownloadInfo?) {}

    override fun onStart(task: BaseDownloadTask?, downloadInfo: DownloadInfo?) {}

    override fun onPaused(task: BaseDownloadTask?, downloadInfo: DownloadInfo?) {}

    override fun onProgress(task: BaseDownloadTask?, downloadInfo: DownloadInfo?) {}

    override fun onCompleted(task: BaseDownloadTask?, downloadInfo: DownloadInfo?) {
        SubscribeLogger.info("SubscribeSoundHelper", "开屏音下载完成")
        // The path is set only once the file is complete, so it never points at a partly written
        // download.
        SubscribeSoundHelper.exposureSoundPath = savePath
    }

    override fun onFailed(task: BaseDownloadTask?, downloadInfo: DownloadInfo?, errorCode: Int, error: String?) {
        // Nothing is retried here and the path stays unchanged.
        SubscribeLogger.info("SubscribeSoundHelper", "开屏音下载失败 $errorCode $error")
    }
}
