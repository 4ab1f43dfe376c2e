/*
 * Sizes views from design units or raw pixels, downloads a URL to a file path built from a folder
 * tag and the URL's file name, and holds two small view and feedback helpers. The two sizing
 * methods share one shape: they reuse the view's layout params or create WRAP_CONTENT margin
 * params, change width, height, margins and padding, then assign the params back. downloadFile
 * asks getDownloadFilePath for the target path and treats an existing file there as already
 * downloaded. Otherwise it starts DownloadManager.download and reports that same path to onEndFun
 * whether the download completes or fails.
 */
package com.jalnoren.utils

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import com.jalnoren.baseservice.R
import com.jalnoren.plugin.adbase.rewardvideo.PlaySoundManager
import com.ralbetec.jalnoren.download.DownloadManager
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.download.template.IDownloadListener
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * Description ：公共方法
 */
object BBCommonHelp {

    fun adapterViewForAutoLayout(
        v: View,
        width: Float,
        height: Float,
        margin: RectF? = null,
        padding: RectF? = null
    ) {

        // A view without params gets MarginLayoutParams, so margins can still be applied below.
        val layout = v.layoutParams ?: ViewGroup.MarginLayoutParams(
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        if (width > 0) {
            layout.width = LayoutUtil.getUnitSize(width).toInt()
        } else {
            // Non-positive widths are matched after truncation: -1f gives MATCH_PARENT and -2f
            // gives WRAP_CONTENT, while any other value such as 0f leaves the width unchanged;
            // height below follows the same rule.
            when (width.toInt()) {
                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    layout.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    layout.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }

        if (height > 0) {
            layout.height = LayoutUtil.getUnitSize(height).toInt()
        } else {
            when (height.toInt()) {
                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    layout.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    layout.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }

        // Margins are skipped when the view's existing params are not MarginLayoutParams.
        if (layout is ViewGroup.MarginLayoutParams && margin != null) {
            layout.setMargins(
                LayoutUtil.getUnitSize(margin.left).toInt(),
                LayoutUtil.getUnitSize(margin.top).toInt(),
                LayoutUtil.getUnitSize(margin.right).toInt(),
                LayoutUtil.getUnitSize(margin.bottom).toInt()
            )
        }

        if (padding != null) {
            v.setPadding(
                LayoutUtil.getUnitSize(padding.left).toInt(),
                LayoutUtil.getUnitSize(padding.top).toInt(),
                LayoutUtil.getUnitSize(padding.right).toInt(),
                LayoutUtil.getUnitSize(padding.bottom).toInt()
            )
        }

        // Assigning the params back is what makes the view pick up the changed width, height and
        // margins.
        v.layoutParams = layout
    }

    fun adapterViewMarginPadding(
        v: View,
        width: Float,
        height: Float,
        margin: RectF? = null,
        padding: RectF? = null
    ) {

        val layout = v.layoutParams ?: ViewGroup.MarginLayoutParams(
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Values are used as pixels without scaling and are truncated, so 10.7f gives 10. Only 0f
        // leaves a dimension unchanged, and negatives pass through, so -1f gives MATCH_PARENT.
        if (width != 0f) {
            layout.width = width.toInt()
        }

        if (height != 0f) {
            layout.height = height.toInt()
        }

        if (layout is ViewGroup.MarginLayoutParams && margin != null) {
            layout.setMargins(
                margin.left.toInt(),
                margin.top.toInt(),
                margin.right.toInt(),
                margin.bottom.toInt()
            )
        }

        if (padding != null) {
            v.setPadding(
                padding.left.toInt(),
                padding.top.toInt(),
                padding.right.toInt(),
                padding.bottom.toInt()
            )
        }

        v.layoutParams = layout
    }

    fun downloadFile(
        filePathTag: String,
        url: String?,
        downHint: String,
        onEndFun: ((String) -> Unit)? = null,
        onLogFun: ((String) -> Unit)? = null
    ) {

        onLogFun?.invoke("$downHint 开始下载")

        // Only an empty string stops here; a null url goes on, and getDownloadFilePath returns an
        // empty path for it.
        if (url?.isEmpty() == true) {
            onLogFun?.invoke("$downHint 地址为空")
            onEndFun?.invoke("")
            return
        }

        val filePath = getDownloadFilePath(filePathTag, url)
        onLogFun?.invoke("$downHint 文件地址: $filePath")

        // The path depends only on the tag and the URL's file name, so a file left by an earlier
        // call is reused without downloading.
        if (BBFileUtil.checkFile(filePath)) {
            onLogFun?.invoke("$downHint 文件已存在")
            onEndFun?.invoke(filePath)
            return
        }

        val bbDownloadListener = object : IDownloadListener {

            override fun onStart(task: BaseDownloadTask, info: DownloadInfo?) {

            }

            override fun onPending(task: BaseDownloadTask, info: DownloadInfo?) {

            }

            override fun onProgress(task: BaseDownloadTask, info: DownloadInfo?) {

            }

            override fun onCompleted(task: BaseDownloadTask, info: DownloadInfo?) {
                // Both outcomes are posted through UIUtil.postTaskSafely and pass the same
                // filePath, so onEndFun cannot tell success from failure by its argument.
                UIUtil.postTaskSafely {
                    onLogFun?.invoke("$downHint 下载完成")
                    onEndFun?.invoke(filePath)
                }
            }

            override fun onPaused(task: BaseDownloadTask, info: DownloadInfo?) {

            }

            override fun onFailed(task: BaseDownloadTask, info: DownloadInfo?, code: Int, message: String?) {
                UIUtil.postTaskSafely {
                    onLogFun?.invoke("$downHint 下载失败，${code}, ${message}")
                    onEndFun?.invoke(filePath)
                }
            }
        }

        DownloadManager.download(url, filePath, bbDownloadListener)
    }

    fun getDownloadFilePath(filePathTag: String, url: String?): String {
        // This is true for both null and empty URLs. For example, tag "audio" gives the self path,
        // then "/audio/", then the URL's file name.
        if (url?.isEmpty() != false) {
            return ""
        }
        val path = PathUtil.getSelfPath() + "/" + filePathTag + "/"
        return path + StringUtil.getFileName(url)
    }

    fun playNoNet() {
        ToastUtil.showToastShort(R.string.net_error)
        PlaySoundManager.playNoNetSound()
    }

    fun setVisibility(view: View?, visible: Boolean) {
        view?.apply {
            if (visible) {
                this.visibility = View.VISIBLE
            } else {
                // Hiding uses GONE, so the view gives up its space in the layout instead of
                // staying INVISIBLE.
                this.visibility = View.GONE
            }
        }
    }

}
