/*
 * Resolves an audio URL to a local file for a caller-supplied Listener, reusing a file already at
 * the download manager's path for that URL before starting a new download. A cache hit reports
 * success at once and returns without starting a download. A miss hands the URL to
 * BaseDownloadManagerPao with a listener that turns the download's completion or failure into
 * Listener callbacks.
 */
package com.jalnoren.utils

import com.jalnoren.plugins.pao.BaseDownloadManagerPao
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.download.DownloadManager
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.download.template.DownloadListener
import java.io.File

/**
 * Description：音频缓存工具类
 */
object AudioCacheUtils {
    const val TAG = "AudioCache"

    interface Listener {
        fun onStart(path: String)
        fun onSuccess(file: File)
        fun onFailed(message: String)
    }

    /**
     * 获取已缓存的音频文件，不存在时返回 null
     */
    private fun checkFile(url: String): File? {
        var file: File? = null
        // A null path from the download manager means there is no cached file, so null is
        // returned.
        val path = DownloadManager.getDownloadFilePath(url) ?: return file
        val audioCache = File(path)
        if (audioCache.exists()) {
            file = audioCache
        }
        return file
    }

    /**
     * 请求
     */
    fun request(url: String, listener: Listener) {
        if (url.isEmpty()) {
            listener.onFailed("Url is empty.")
            return
        }
        val file = checkFile(url)
        file?.also {
            LogUtil.e(TAG, "使用本地缓存 下载链接：${url}")
            listener.onSuccess(it)
            return
        }
        val filePath = BaseDownloadManagerPao.startDownloadAudio(url, object : DownloadListener() {
            override fun onCompleted(task: BaseDownloadTask, info: DownloadInfo?) {
                val newFilePath = info?.filePath
                LogUtil.e(TAG, "下载成功 下载链接：${url} 存储地址：${newFilePath ?: ""}")
                // Completion with a null or empty filePath is reported as a failure, while a
                // non-empty path is passed on without checking that the file exists.
                if (newFilePath == null || newFilePath.isEmpty()) {
                    listener.onFailed("File does not exist.")
                } else {
                    listener.onSuccess(File(newFilePath))
                }
            }

            override fun onFailed(task: BaseDownloadTask, info: DownloadInfo?, code: Int, message: String?) {
                super.onFailed(task, info, code, message)
                LogUtil.e(TAG, "下载失败 下载链接：${url} 失败信息：${message}")
                // For example, code 404 with a null message gives "404 : null".
                listener.onFailed("$code : $message")
            }
        })
        LogUtil.e(TAG, "开始下载 下载链接：${url} 存储地址：${filePath}")
        // onStart runs only after startDownloadAudio has returned the storage path, so it comes
        // after the download has been started.
        listener.onStart(filePath)
    }

}
