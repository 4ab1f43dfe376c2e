/*
 * Plays one video full screen from a VideoData passed in the launch Intent, then closes with a
 * result event. initData gives the data to the view model: its URL LiveData starts ExoPlayControl,
 * and its state LiveData, fed by player callbacks, switches the loading, error and control bar
 * views. Every exit goes through reportAndFinish, which sends PLAY_LOCAL_VIDEO_RESULT once, with a
 * status chosen by the trigger and by whether the state is PlayError. hideRunnable, posted on
 * videoView, reveals the video view after a delay, and touches drive an AutoHideTimer built with
 * show and hide actions for the control bar.
 */
package com.jalnoren.plugin.videool.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.videool.VideoEventCenter
import com.jalnoren.plugin.videool.databinding.ActivityFullScreenVideoBinding
import com.jalnoren.plugin.videool.ad.AutoHideTimer
import com.jalnoren.plugin.videool.ad.PlayState
import com.jalnoren.plugin.videool.model.VideoOlFullScreenViewModel
import com.jalnoren.plugin.videool.widget.ControlBarLayoutFull
import com.jalnoren.plugins.ad.AdController
import com.jalnoren.plugins.pao.PaoTracker
import com.jalnoren.utils.BitmapLoader
import com.jalnoren.utils.CommonUtils
import com.jalnoren.utils.EventCallbackUtils
import com.google.android.exoplayer2.Player
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.videoplayer.core.ExoPlayControl
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback

/**
 * 全屏视频播放页面。
 * 通过 Intent 的 "DATA_KEY" 传入 VideoData，结束时上报 PLAY_LOCAL_VIDEO_RESULT 状态。
 */
class FullScreenVideoActivity : BaseAppActivity() {

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    private val mViewModel: VideoOlFullScreenViewModel by viewModels()
    /**
     * Set in createContentView, and every view access below assumes that has run.
     */
    private lateinit var binding: ActivityFullScreenVideoBinding
    /**
     * Null until initViews, so touches and onDestroy use safe calls and are ignored before then.
     */
    private var autoHideManager: AutoHideTimer? = null
    /**
     * Assigned only in initPlayer, and any earlier use throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playControl: IPlayControl

    /** 页面启动时的 uptimeMillis，用于启动 2 秒内忽略结束请求。 */
    private var startTime: Long = 0L

    /** 防止 reportAndFinish 重复调用。 */
    private var finished = false

    /** 用户是否在错误页点击了跳过。 */
    private var skipRequested = false

    /** 显示 bottomBar 的 Runnable，可由外部替换。 */
    var hideRunnable: Runnable = Runnable { showBottomBar() }

    companion object {

        /** Intent 传参键名。 */
        private const val dataKey = "DATA_KEY"

        /**
         * Result statuses: back key, exit button and close button each have a normal and a
         * PlayError variant, and playback end sends statusNormal.
         */
        private const val statusNormal = "0"
        private const val statusCancel = "1"
        private const val statusBack = "2"
        private const val statusBackPressed = "3"
        private const val statusCloseAfterError = "-1"
        private const val statusError = "-2"
        private const val statusBackError = "-3"

        /** 启动全屏视频播放器。 */
        fun start(activity: Activity, data: VideoOlFullScreenViewModel.VideoData) {
            // The Intent is built on the application context but started from the caller, and the
            // zero transition removes the opening animation.
            val intent = Intent(App.get(), FullScreenVideoActivity::class.java)
            val bundle = Bundle()
            // initData reads the data back under the same key, so VideoData must be Serializable.
            bundle.putSerializable(dataKey, data)
            intent.putExtras(bundle)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * 统一结束方法：上报 PLAY_LOCAL_VIDEO_RESULT 状态并 finish。
     * 防护：防重调、启动 2 秒内不响应。
     */
    private fun reportAndFinish(status: String) {
        if (finished) return
        // Example: startTime 10000 and a tap at 11500 give 1500 < 2000, so the call is dropped and
        // finished stays false; a tap at 12100 goes through.
        if (SystemClock.uptimeMillis() - startTime < 2000) return
        // Set before the event is sent, so a second call from another path returns at the first
        // check.
        finished = true

        EventCallbackUtils.sendEvent(
            "PLAY_LOCAL_VIDEO_RESULT", "PLAY_LOCAL_VIDEO_RESULT_STATUS", status
        )
        LogUtil.i("PLAY_LOCAL_VIDEO_RESULT:PLAY_LOCAL_VIDEO_RESULT_STATUS($status)")

        finish()
    }

    override fun finish() {
        super.finish()
        // 去掉退出动画
        overridePendingTransition(0, 0)
    }

    // ── 触屏事件：通知控件自动隐藏管理器 ──
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // DOWN and MOVE call cancel and UP calls show on the timer; super is always called, so
        // views still get every event.
        when (ev.action) {
            MotionEvent.ACTION_UP    -> autoHideManager?.show()
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE  -> autoHideManager?.cancel()
        }
        return super.dispatchTouchEvent(ev)
    }

    // ── 生命周期 ──────────────────────────────────────────────

    override fun initData() {
        // The cast to non-null VideoData throws if the extra is missing. prepareVideo runs before
        // loadVideo, and loadImages and loadAdIfNeeded later read the same videoData.
        intent?.let { intent ->
            val data = intent.getSerializableExtra(dataKey) as VideoOlFullScreenViewModel.VideoData
            mViewModel.prepareVideo(data)
            mViewModel.loadVideo()
        }
    }

    override fun createContentView(): View {
        binding = ActivityFullScreenVideoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        // The two lambdas are the show and hide actions the timer applies to controlBar.
        autoHideManager = AutoHideTimer(
            { binding.controlBar.visibility = View.VISIBLE },
            { binding.controlBar.visibility = View.GONE }
        )
        binding.leftButton.setOnClickListener { onExitClicked() }
        binding.rightButton.setOnClickListener { onCloseClicked() }
        // A tap anywhere on the error layout counts as a skip.
        binding.layError.root.setOnClickListener { onSkipClicked() }
    }

    override fun initComponents() {
        // Order matters: loadImages reads videoData, and playControl must be assigned before
        // setupListeners and observeViewModel use it. startTime is stored just before
        // scheduleHide(2000), so the 2-second guard and the delayed reveal share one start.
        loadImages()
        initPlayer()
        setupListeners()
        // 记录启动时间，2 秒后显示播放视图
        startTime = SystemClock.uptimeMillis()
        scheduleHide(2000)
        observeViewModel()
        loadAdIfNeeded()
    }

    /**
     * 加载 exitButton 和 closeButton 的图片，路径非空时显示。
     */
    private fun loadImages() {
        // Each button has its own try, so a failed left image does not stop the right one; on
        // failure the button keeps its layout visibility.
        try {
            if (!TextUtils.isEmpty(mViewModel.videoData.leftBtnPath)) {
                binding.leftButton.setImageBitmap(loadBitmap(mViewModel.videoData.leftBtnPath))
                binding.leftButton.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (!TextUtils.isEmpty(mViewModel.videoData.rightBtnPath)) {
                binding.rightButton.setImageBitmap(loadBitmap(mViewModel.videoData.rightBtnPath))
                binding.rightButton.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun skipAd() {
        // Only forwards to the view model; the error-page path sets skipRequested first.
        mViewModel.requestSkip()
    }

    override fun onResume() {
        super.onResume()
        PaoTracker.onResume()
        // Player lifecycle follows the activity's start, resume, pause and stop.
        playControl.onResume()
    }

    override fun onPause() {
        super.onPause()
        PaoTracker.onPause()
        playControl.onPause()
    }

    override fun onStart() {
        super.onStart()
        playControl.onStart()
    }

    override fun onStop() {
        super.onStop()
        playControl.onStop()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy: resets the control bar, drops any pending hideRunnable so
        // it cannot touch views afterwards, cancels the timer and releases the ad.
        binding.controlBar.showPlayingState()
        binding.videoView.removeCallbacks(hideRunnable)
        autoHideManager?.cancel()
        releaseAd()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super is not called, so back only exits through reportAndFinish, and a press in the
        // first 2 seconds does nothing.
        if (mViewModel.stateLive.value is PlayState.PlayError) {
            reportAndFinish(statusBackError)
        } else {
            reportAndFinish(statusBackPressed)
        }
    }

    /** exitButton 点击：按是否出错上报状态。 */
    private fun onExitClicked() {
        // statusCloseAfterError on error, statusCancel otherwise.
        if (mViewModel.stateLive.value is PlayState.PlayError) {
            reportAndFinish(statusCloseAfterError)
        } else {
            reportAndFinish(statusCancel)
        }
    }

    /** closeButton 点击：按是否出错上报状态。 */
    private fun onCloseClicked() {
        // statusError on error, statusBack otherwise.
        if (mViewModel.stateLive.value is PlayState.PlayError) {
            reportAndFinish(statusError)
        } else {
            reportAndFinish(statusBack)
        }
    }

    /** 错误页点击：标记跳过并请求跳过。 */
    private fun onSkipClicked() {
        // Set before skipAd so that a PlayError observed afterwards finishes with statusError.
        skipRequested = true
        skipAd()
    }

    /** 播放控制。 */
    private fun initPlayer() {
        playControl = ExoPlayControl(this, object : IVideoPlayCallback {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    // Playing shows progress from the current duration and position; otherwise the
                    // play state is shown.
                    binding.controlBar.showProgress(playControl.duration, playControl.currentPosition)
                } else {
                    binding.controlBar.showPlayingState()
                }
            }

            override fun onPlayStateChanged(playWhenReady: Boolean, state: Int) {
                // Changes while the player is not set to play are ignored.
                if (!playWhenReady) return
                // 1: 空闲，2: 缓冲，3: 就绪，4: 结束
                when (state) {
                    Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                        // A buffering report does not overwrite an existing error, so the error
                        // page stays up.
                        if (mViewModel.stateLive.value !is PlayState.PlayError) {
                            mViewModel.stateLive.value = PlayState.Loading()
                        }
                    }
                    Player.STATE_READY -> {
                        // postValue delivers Ready asynchronously on the main thread, unlike the
                        // setValue calls in the other branches. scheduleHide(500) then reveals the
                        // video view half a second later if it is still hidden.
                        mViewModel.stateLive.postValue(PlayState.Ready())
                        scheduleHide(500)
                    }
                    // Reaching the end finishes with statusNormal, under the same guards as the
                    // buttons.
                    Player.STATE_ENDED -> finishPlayback()
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {}

            override fun onConnectStateChanged() {}

            override fun onPlayFailed(playFailedTimes: Int, exception: VideoException) {
                // The message carries the exception text; the observer then pauses playback and
                // shows the error page.
                mViewModel.stateLive.value = PlayState.PlayError(
                    "播放器异常:${exception.message}"
                )
            }
        })
        playControl.initPlayer(binding.videoView)
    }

    private fun setupListeners() {
        binding.controlBar.setPlayClickListener { togglePlayPause() }
        binding.controlBar.setCallback(object : ControlBarLayoutFull.FullProgressCallback {
            override fun onSeekChanged(progress: Long, fromUser: Boolean) {
                // Seeks on every progress change, whether or not fromUser is true.
                playControl.seekTo(progress)
            }

            override fun getCurrentPosition(): Long {
                return playControl.currentPosition
            }
        })
    }

    private fun observeViewModel() {
        // URL 加载
        mViewModel.urlLive.observe(this) { url ->
            if (!TextUtils.isEmpty(url)) {
                // Null or empty URLs are ignored; a non-empty one is prepared and then started.
                playControl.playPrepare(url!!)
                playControl.playStart()
            }
        }

        // 播放器状态变化
        mViewModel.stateLive.observe(this) { state ->
            VideoEventCenter.post { state.toString() }
            // After the state string is posted to VideoEventCenter, Ready hides both overlays and
            // Loading hides the error page and control bar, then shows loading.
            when (state) {
                is PlayState.Ready -> {
                    binding.layLoading.root.visibility = View.GONE
                    binding.layError.root.visibility = View.GONE
                }
                is PlayState.Loading -> {
                    binding.layError.root.visibility = View.GONE
                    binding.controlBar.visibility = View.GONE
                    binding.layLoading.root.visibility = View.VISIBLE
                }
                is PlayState.PlayError -> {
                    binding.layLoading.root.visibility = View.GONE
                    binding.controlBar.visibility = View.GONE
                    // Playback is paused, and scheduleHide(0) reveals the video view at once if it
                    // was hidden.
                    playControl.playPause()
                    binding.layError.root.visibility = View.VISIBLE
                    scheduleHide(0)
                    // 用户已点击跳过时，直接以错误状态结束
                    if (skipRequested) {
                        reportAndFinish(statusError)
                    }
                }
                else -> {}
            }
        }
    }

    private fun togglePlayPause() {
        // Decides from the player's own isPlaying flag, not from the view model state.
        if (playControl.isPlaying) {
            playControl.playPause()
        } else {
            playControl.playStart()
        }
    }

    /** bottomBar 隐藏时，延迟 delayMillis 后执行 hideRunnable 显示它。 */
    fun scheduleHide(delayMillis: Long) {
        // Posts only while videoView is GONE. Removing first keeps at most one pending post, so
        // the latest delay wins: scheduleHide(2000) then scheduleHide(500) at READY leaves only
        // the 500 ms post.
        if (binding.videoView.visibility == View.GONE) {
            binding.videoView.removeCallbacks(hideRunnable)
            binding.videoView.postDelayed(hideRunnable, delayMillis)
        }
    }

    private fun showBottomBar() {
        try {
            // Makes the video view visible and the root fully opaque; any exception is printed and
            // swallowed.
            binding.videoView.visibility = View.VISIBLE
            binding.rootLayout.alpha = 1f
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadAdIfNeeded() {
        // No ad when removeBanner is set or the screen ratio is below 4.7 (ratio 4.2 returns
        // here); if the ratio lookup throws, the ad still loads.
        if (mViewModel.videoData.removeBanner) return
        try {
            val ratio = CommonUtils.getScreenRatio(this)
            if (ratio < 4.7) return
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The activity's toString is the ad key, and releaseAd passes the same key to destroyAd.
        AdController.loadAd(this.toString())
    }

    private fun releaseAd() {
        // Only removeBanner is checked, so destroyAd still runs when the ratio check skipped
        // loading.
        if (mViewModel.videoData.removeBanner) return
        AdController.destroyAd(this.toString())
    }

    private fun loadBitmap(path: String?): Bitmap {
        // A path like assets/img/x.png is read as img/x.png from the app assets, and any other
        // path is read from the file system. A null path or null bitmap throws, and loadImages
        // catches it.
        return if (path!!.startsWith("assets/")) {
            val assetPath = path.replaceFirst(Regex("assets/"), "")
            BitmapLoader.getBitmapFromAssets(this, assetPath)!!
        } else {
            BitmapLoader.getBitmapFromPath(path)!!
        }
    }

    private fun finishPlayback() {
        // Called only from STATE_ENDED.
        reportAndFinish(statusNormal)
    }
}
