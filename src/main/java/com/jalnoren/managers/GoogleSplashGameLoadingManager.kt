/*
 * Links the startup loading overlay to game loading. Once either showLoading or gameLoaded has
 * run, a call to the other one calls GameStartProcessManager.callGameStart. All work is posted
 * through UIUtil.postTaskSafely, so the two flags are read and written only inside posted tasks.
 * The overlay is held only through a SoftReference, so it may already be gone when hideLoading
 * runs.
 */
package com.jalnoren.managers

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.jalnoren.app.App
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.widget.loading.BBLoadingLayout

import java.lang.ref.SoftReference

object GoogleSplashGameLoadingManager {
    private var isShowVideoEd = false
    private var isGameLoaded = false
    private var softBBLoadingLayout: SoftReference<BBLoadingLayout?>? = null

    /**
     * 添加LoadingView到MainActivity
     */
    private fun addViewIntoMainActivity() {
        UIUtil.postTaskSafely {
            val mainActivity = App.get().mainActivity
            // The overlay covers the main activity's whole content area and starts as GONE.
            val loadingLayout = BBLoadingLayout(mainActivity)
            loadingLayout.visibility = View.GONE
            mainActivity.addContentView(loadingLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            // Set only after the view is attached, so a task queued behind this one can find it.
            softBBLoadingLayout = SoftReference(loadingLayout)
        }
    }


    /**
     * 游戏已经加载完毕
     */
    fun gameLoaded() {
        UIUtil.postTaskSafely {
            BBLogUtil.startupFlow("GoogleSplashGameLoadingManager#gameLoaded")
            isGameLoaded = true
            //如果开屏视频已经播放完成，执行游戏开始回调
            if (isShowVideoEd) {
                GameStartProcessManager.callGameStart(false, true)
            }
        }
    }


    /**
     * 隐藏Loading
     */
    fun hideLoading() {
        UIUtil.postTaskSafely {
            BBLogUtil.startupFlow("GoogleSplashGameLoadingManager#hideLoading")
            val loadingLayout = softBBLoadingLayout?.get()
            if (loadingLayout != null) {
                loadingLayout.hideLoading()
                (loadingLayout.parent as ViewGroup?)?.removeView(loadingLayout)
                softBBLoadingLayout = null
            }
        }
    }

    /**
     * 游戏开始加载展示loading
     */
    fun showLoading() {
        UIUtil.postTaskSafely {
            BBLogUtil.startupFlow("GoogleSplashGameLoadingManager#showLoading")
            val loadingLayout = softBBLoadingLayout?.get() ?: run {
                addViewIntoMainActivity()
                // The view is created by a posted task, so it is shown from a task queued after it.
                UIUtil.postTaskSafely { softBBLoadingLayout?.get()?.showLoading() }
                null
            }
            // The flag is set before the game-start check, even while the overlay is still being
            // created, so a later gameLoaded starts the game.
            isShowVideoEd = true
            //如果游戏已经加载完毕，直接执行游戏开始回调
            if (isGameLoaded) {
                GameStartProcessManager.callGameStart(false, true)
            }
            loadingLayout?.showLoading()
        }
    }
}
