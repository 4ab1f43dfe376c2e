/*
 * Plays a list of videos, with the list on one side and a player on the other. Intent extras set
 * up VideoOlViewModel, and its LiveData drive both the adapter and the player. Tapping an item
 * calls resetAndPlay, and each non-empty currentUrl is prepared and started on the IPlayControl.
 * Player callbacks feed the playing, idle and error state back into the view model and the control
 * bar, and playNext decides whether playback moves past the last item.
 */
package com.jalnoren.plugin.videool.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.videool.adapter.VideoOlAdapter
import com.jalnoren.plugin.videool.ad.PlayState
import com.jalnoren.plugin.videool.databinding.ActivityVideoolBinding
import com.jalnoren.plugin.videool.model.VideoOlViewModel
import com.jalnoren.plugin.videool.model.VideoOlViewModel.VideoSource
import com.jalnoren.plugin.videool.videolist.OlVideoRepository
import com.jalnoren.plugin.videool.widget.ControlBarLayout
import com.ralbetec.jalnoren.videoplayer.core.ExoPlayControl
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback

/**
 * 视频列表页：收藏 / 专辑 / OTT 专辑 / 素材列表，左侧列表，右侧播放窗口
 */
class VideoOlActivity : BaseAppActivity() {

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes.
     */
    private val mViewModel: VideoOlViewModel by viewModels()
    private lateinit var binding: ActivityVideoolBinding
    private lateinit var playControl: IPlayControl
    private val adapter = VideoOlAdapter()

    companion object {
        private const val KEY_SOURCE = "SOURCE_TYPE"
        private const val KEY_ALBUM = "ALBUM_ID"
        private const val KEY_PLAYLIST = "PLAYLIST_ID"
        private const val KEY_CACHE = "CACHE_KEY"
        private const val KEY_TITLE = "TITLE"
        private const val KEY_CYCLE = "IS_CYCLE"

        /** 打开视频列表页 */
        @JvmStatic
        fun start(source: Int, albumId: String?, playlistId: String?, cacheKey: String?, title: String?, isCycle: Boolean = true) {
            val activity: Activity? = App.get().curAct
            val intent = Intent(App.get(), VideoOlActivity::class.java)
            intent.putExtra(KEY_SOURCE, source)
            intent.putExtra(KEY_ALBUM, albumId)
            intent.putExtra(KEY_PLAYLIST, playlistId)
            intent.putExtra(KEY_CACHE, cacheKey)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_CYCLE, isCycle)
            // When there is a current activity it starts the screen itself. Otherwise the
            // application context does, and Android requires FLAG_ACTIVITY_NEW_TASK for a start
            // from a non-activity context.
            if (activity != null) {
                activity.startActivity(intent)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                App.get().startActivity(intent)
            }
        }
    }

    override fun createContentView(): View {
        binding = ActivityVideoolBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        mViewModel.albumId = intent.getStringExtra(KEY_ALBUM)
        mViewModel.playlistId = intent.getStringExtra(KEY_PLAYLIST)
        mViewModel.cacheKey = intent.getStringExtra(KEY_CACHE)
        // The ids are set before configureSource runs, so they are already in place when the
        // source is chosen. A missing source extra falls back to SOURCE_COLLECT.
        mViewModel.configureSource(intent.getIntExtra(KEY_SOURCE, VideoSource.SOURCE_COLLECT))
    }

    override fun initViews() {
        // A null title shows as empty text.
        binding.titleText.text = intent.getStringExtra(KEY_TITLE) ?: ""
        binding.backImage.setOnClickListener { finish() }
        binding.videoList.layoutManager = LinearLayoutManager(this)
        binding.videoList.adapter = adapter
        adapter.setOnItemClickListener { _, position -> mViewModel.resetAndPlay(position) }
        // Tapping the error overlay asks the view model to request playback again.
        binding.layVideoError.root.setOnClickListener { mViewModel.requestPlayback() }
    }

    override fun initComponents() {
        playControl = ExoPlayControl(this, object : IVideoPlayCallback {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    mViewModel.markPlaying()
                    // When playback starts, the bar gets the duration and the current position;
                    // when it stops, the bar goes back to showing the play state.
                    binding.controlBar.showProgress(playControl.duration, playControl.currentPosition)
                } else {
                    mViewModel.markIdle()
                    binding.controlBar.showPlayingState()
                }
            }

            override fun onPlayStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // The other playback states are ignored.
                    3 -> mViewModel.autoPlayIfReady()
                    // 播放完成，播下一个；不循环时最后一个播完就停下
                    4 -> playNext()
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                binding.layVideoWindow.loadingBinding.root.visibility = if (isLoading) View.VISIBLE else View.GONE
            }

            override fun onConnectStateChanged() {}

            override fun onPlayFailed(subCode: Int, e: VideoException) {
                // The failure message goes into playState, and the observer below shows the error
                // layout for it.
                mViewModel.playState.value = PlayState.PlayError(e.message)
            }
        })
        playControl.initPlayer(binding.layVideoWindow.playerView)
        binding.controlBar.setPlayClickListener {
            // The one button toggles: it pauses while playing and starts otherwise.
            if (playControl.isPlaying) playControl.playPause() else playControl.playStart()
        }
        binding.controlBar.setCallback(object : ControlBarLayout.ProgressCallback {
            override fun getCurrentPosition(): Long = playControl.currentPosition

            override fun onSeekChanged(progress: Int, fromUser: Boolean) {
                // Only seeks the user makes move the player, so progress updates made in code
                // don't jump playback.
                if (fromUser) playControl.seekTo(progress.toLong())
            }
        })
        // Observers are registered before the list loads, so the list and the first URL are
        // handled as they arrive.
        observeViewModel()
        mViewModel.loadVideoList()
    }

    private fun playNext() {
        // A missing index counts as 0, so next becomes 1. With 5 videos and index 4, next is 5: 5
        // < 5 fails, so playback continues only when cycling is on, and index 5 is handed to
        // playByIndex.
        val next = (mViewModel.currentIndex.value ?: 0) + 1
        val size = mViewModel.videoList.value?.size ?: 0
        // The cycle extra defaults to true, the same as start's default.
        if (next < size || intent.getBooleanExtra(KEY_CYCLE, true)) {
            mViewModel.playByIndex(next, true)
        }
    }

    private fun observeViewModel() {
        // Every new list is given to the adapter along with the current selection, or -1 when
        // there is none.
        mViewModel.videoList.observe(this) { list ->
            adapter.setDataWithSelection(list, mViewModel.currentIndex.value ?: -1)
        }
        mViewModel.currentIndex.observe(this) { index ->
            adapter.setSelectedPosition(index)
        }
        // Null or empty URLs are ignored. Each real URL hides the error overlay, then is prepared
        // and started.
        mViewModel.currentUrl.observe(this) { url ->
            if (!url.isNullOrEmpty()) {
                binding.layVideoError.root.visibility = View.GONE
                playControl.playPrepare(url)
                playControl.playStart()
            }
        }
        // The error overlay shows only for PlayError and is hidden for every other state.
        mViewModel.playState.observe(this) { state ->
            binding.layVideoError.root.visibility =
                if (state is PlayState.PlayError) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The player follows the activity's resume and pause.
        playControl.onResume()
    }

    override fun onPause() {
        super.onPause()
        playControl.onPause()
    }

    override fun onDestroy() {
        // The control bar is reset and the player released before super.onDestroy.
        binding.controlBar.showPlayingState()
        playControl.releasePlayer()
        super.onDestroy()
        // Clearing the language keeps the OTT language from leaking into a later list screen.
        OlVideoRepository.language = null
    }
}
