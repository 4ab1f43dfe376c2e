/*
 * Shows one video item: a cover image and play icon over a player area (playLayout) driven through
 * an ExoPlayControl, plus a ControlBarLayout and a loading overlay. initView sets up the player,
 * then the control-bar callbacks, then a one-second check that pauses playback when the app leaves
 * the foreground. The finished flag decides whether a play press prepares the video URL or resumes
 * it. It is true at start and after STATE_ENDED, and false after startPlay. Player callbacks
 * switch the play icon, the progress loop, the cover and the loading overlay. attachToContainer
 * and restoreToSmallScreen move playLayout between the item and an outside container, and release
 * frees the player and stops the timer.
 */
package com.ralbetec.jalnoren.eshop.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.eshop.EshopNavigator;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.detail.manger.LayoutConfig;
import com.ralbetec.jalnoren.eshop.manager.EshopEventTracker;
import com.ralbetec.jalnoren.eshop.manager.EshopImageLoader;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil;
import com.ralbetec.jalnoren.videoplayer.core.ExoPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback;
import com.superdo.magina.autolayout.util.AutoLayoutUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Description :视频item
 */
public class VideoItemView extends BaseItemView {
    private static final String TAG = "VideoItemView";
    private PlayerView playerView;

    /**
     * Created in initView by initPlayer. The control-bar callbacks, both play controls and the
     * background timer all call into it.
     */
    private IPlayControl playControl;

    //大小屏根容器
    private RelativeLayout rootLayout, playLayout, coverLayout;

    //控制栏
    private ControlBarLayout controlBar;

    //开始按钮
    private ImageView playIcon, coverImage, defaultImage;

    //加载动画
    private EshopVideoLoadingLayout loadingLayout;

    /**
     * Holds the one-second interval subscription. While it is non-null, startProgressTimer does
     * nothing; release disposes and clears it.
     */
    private Disposable disposable;

    /**
     * 是否播放结束状态
     */
    private boolean finished = true;

    /**
     * 圆角前景蒙层
     */
    private VideoRoundRectForegroundView roundView;

    /**
     * 是否拖动过进度条
     */
    private boolean hasSeeked;


    public VideoItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        playerView = findViewById(R.id.playView);
        rootLayout = findViewById(R.id.root);
        roundView = findViewById(R.id.roundView);
        playIcon = findViewById(R.id.ivPlayBtn);
        controlBar = findViewById(R.id.controlBar);
        playLayout = findViewById(R.id.rlPlay);
        coverLayout = (RelativeLayout) findViewById(R.id.rlCover);
        coverImage = findViewById(R.id.ivCover);
        defaultImage = findViewById(R.id.ivDefault);
        // Hidden until a cover load fails or bindData decides otherwise.
        defaultImage.setVisibility(View.INVISIBLE);
        defaultImage.setImageResource(EshopNavigator.INSTANCE.isInternationalApp() ? R.drawable.eshop_ic_default_google : R.drawable.eshop_ic_default);
        loadingLayout = findViewById(R.id.loading);

        // On large screens the root takes LayoutConfig's item width and video height.
        if (LayoutConfig.getInstance().isLargeScreen()) {
            AutoLayoutUtil.setViewSize(rootLayout, LayoutConfig.getInstance().getItemWidth(), LayoutConfig.getInstance().getVideoHeight());
        }

        setRoundClip();
        // 初始化播放器
        initPlayer();
        // initPlayer above must run first: the control bar callbacks and the background timer all
        // use playControl.
        playIcon.setOnClickListener(this::onPlayClick);
        initControlBar();
        // Started here, so the foreground check runs for the life of the view until release
        // disposes it.
        startProgressTimer();
    }

    private void initControlBar() {
        // getPosition feeds the control bar's 200 ms loop. onSeek ignores that loop's reports
        // (userMove false) and seeks only on drags. A drag sets hasSeeked and records the target
        // in whole seconds, so 95,400 ms is recorded as 95.
        controlBar.setCallback(new ControlBarLayout.ProgressCallback() {
            @Override
            public long getPosition() {
                return playControl.getCurrentPosition();
            }

            @Override
            public void onSeek(long seekPosition, boolean userMove) {
                if (userMove) {
                    hasSeeked = true;
                    playControl.seekTo(seekPosition);
                    EshopEventTracker.recordVideoDuration(itemData.getImageUrl(), seekPosition / 1000);
                }
            }
        });
        controlBar.setPlayClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While playing, this records the position in seconds and pauses. Otherwise a
                // finished video is prepared again through startPlay, and a paused one is resumed.
                if (playControl.isPlaying()) {
                    //记录视频播放时间
                    if (playControl != null) {
                        EshopEventTracker.recordVideoDuration(itemData.getImageUrl(), playControl.getCurrentPosition() / 1000);
                    }
                    playControl.playPause();
                } else {
                    if (finished) {
                        //播放新的
                        startPlay();
                    } else {
                        //暂停转播放
                        playControl.playStart();
                    }
                }
            }
        });
        controlBar.resetProgress();
    }

    private void initPlayer() {
        playControl = new ExoPlayControl(getContext(), new IVideoPlayCallback() {
            @Override
            public void onConnectStateChanged() {
                Log.d(TAG, "onConnectStateChanged() called");
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Log.d(TAG, "onIsPlayingChanged() called with: isPlaying = [" + isPlaying + "]");
                Log.e(TAG, "" + AppContext.isForeground());
                if (isPlaying) {
                    playIcon.setVisibility(View.GONE);
                    // Restarts the control-bar loop with the player's current duration and
                    // position each time playback resumes.
                    controlBar.startProgress(playControl.getDuration(), playControl.getCurrentPosition());
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    controlBar.showPausedState();
                }
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.d(TAG, "onLoadingChanged() called with: isLoading = [" + isLoading + "]");
            }

            @Override
            public void onPlayFailed(int playFailedTimes, VideoException e) {
                Log.d(TAG, "onPlayFailed() called with: playFailedTimes = [" + playFailedTimes + "], e = [" + e + "]");
                // A failed play only hides the loading overlay; finished keeps its value.
                showLoading(false);
            }

            @Override
            public void onPlayStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_ENDED:
                        Log.e(TAG, "播放结束");
                        // Setting finished makes the next press on either play control prepare the
                        // URL again instead of resuming. hasSeeked is reported at each end of
                        // playback.
                        finished = true;
                        //记录完成情况
                        EshopEventTracker.recordDrag(itemData.getImageUrl(), hasSeeked);
                        controlBar.showPausedState();
                        playControl.playPause();//重置
                        coverImage.setVisibility(View.VISIBLE);
                        showLoading(false);
                        break;
                    // READY and BUFFERING both hide the cover; only BUFFERING shows the loading
                    // overlay.
                    case Player.STATE_READY:
                        Log.e(TAG, "已经准备好了");
                        coverImage.setVisibility(View.GONE);
                        showLoading(false);
                        break;
                    case Player.STATE_BUFFERING:
                        Log.e(TAG, "缓冲中");
                        coverImage.setVisibility(View.GONE);
                        showLoading(true);
                        break;
                    case Player.STATE_IDLE:
                        Log.e(TAG, "STATE_IDLE");
                    default:
                        break;
                }
            }
        });
        // Binds the player to the PlayerView from the layout.
        playControl.initPlayer(playerView);
    }

    /**
     * 定时任务：每秒检查应用是否在前台，不在前台时暂停播放
     */
    private void startProgressTimer() {
        if (disposable != null) {
            return;
        }
        // Observable.interval emits on RxJava's computation scheduler, so the player check is
        // posted to the UI thread. It runs once a second and pauses and records only when the app
        // is in the background and the player is playing.
        Observable.interval(1, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {
                // Kept so release can dispose the subscription.
                disposable = d;
            }

            @Override
            public void onNext(@NotNull Long second) {
                LogUtil.e(TAG, "onNext");
                LogUtil.e(TAG, AppContext.isForeground());
                if (!AppContext.isForeground()) {
                    //应用不在前台
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //播放中则暂停并记录播放时长
                            if (playControl.isPlaying()) {
                                pauseAndRecord(false);
                            }
                        }
                    });
                }
            }


            @Override
            public void onError(@NotNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void onPlayClick(View playBtn) {
        // Without a network connection only a toast is shown, and every view keeps its state.
        if (!NetUtil.isNetActive()) {
            com.ralbetec.jalnoren.baseservice.utils.ToastUtil.showToastShort(R.string.retry_net);
            return;
        }

        playIcon.setVisibility(View.GONE);

        coverImage.setVisibility(View.GONE);
        defaultImage.setVisibility(View.GONE);
        // A finished or never-started video is rewound, counted as an exposure and prepared from
        // its URL, with the loading overlay shown until READY. Otherwise playback resumes.
        if (finished) {
            try {//捕获播放器可能抛出的错误
                playControl.seekTo(0);
                EshopEventTracker.recordExposure(itemData.getImageUrl());
                startPlay();
            } catch (Error e) {
                e.fillInStackTrace();
            }

            showLoading(true);
        } else {
            playControl.playStart();
        }
    }

    private void showLoading(boolean isShow) {
        if (isShow) {
            loadingLayout.showLoading();
        } else {
            loadingLayout.hideLoading();
        }
    }

    private void startPlay() {
        // finished is cleared before preparing, so later presses resume instead of preparing
        // again.
        if (playControl != null) {
            finished = false;
            playLayout.setVisibility(View.VISIBLE);
            playControl.playPrepare(itemData.getVideoUrl());
            playControl.playStart();
        }
    }

    /**
     * 圆角矩形切割外轮廓
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setRoundClip() {
        // The 40 is scaled by AutoLayoutUtil for the screen. The outline reads the view's size on
        // each request, so the rounded clip follows resizes of playLayout.
        final float radius = AutoLayoutUtil.getScaledSize(40);
        playLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        //设置剪切为outline
        playLayout.setClipToOutline(true);
    }


    public void pauseWithFade(boolean withFade) {
        pause();
        if (withFade) {
            // Fades this whole item's alpha from 1 to 0 over 200 ms; nothing in this class sets it
            // back to 1.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
            animator.setDuration(200);
            animator.start();
        }
    }

    /**
     * 点击播放
     */
    public void clickPlay() {
        try {
            // Runs onPlayClick, including its network check, as if the user had tapped the icon.
            playIcon.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.eshop_layout_item_video;
    }

    @Override
    protected void bindData() {
        /*
         * 每次加载复用，需要清除为重新播放前要有的状态
         */
        playIcon.setVisibility(View.VISIBLE);
        defaultImage.setVisibility(View.INVISIBLE);

        // A null or empty image URL is passed on as an empty string.
        String url = TextUtils.isEmpty(itemData.getImageUrl()) ? "" : itemData.getImageUrl() ;
        EshopImageLoader.loadImageWithListener(coverImage, url, new ImageLoaderListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                // The placeholder is shown only while finished is true, so a failed cover load
                // during playback leaves it hidden.
                if (finished) {
                    defaultImage.setVisibility(View.VISIBLE);
                } else {
                    defaultImage.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.e("DevLog", "onDetachedFromWindow");
        try {
            // Leaving the window only pauses; the player and the timer stay alive until release is
            // called.
            pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void attachToContainer(ViewGroup containerView) {
        try {
            // Needs a network connection. Without one a toast is shown and playLayout stays in the
            // item.
            if (!NetUtil.isNetActive()) {
                ToastUtil.showToastShort(R.string.net_error);
                return;
            }
            // playLayout is detached from the root and added to the given container, and then the
            // control bar and the container are shown.
            rootLayout.removeView(playLayout);
            containerView.addView(playLayout);
            controlBar.setVisibility(View.VISIBLE);
            containerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restoreToSmallScreen(ViewGroup containerView) {
        try {
            Log.d(TAG, "toSmallScreenView() called with: containerView = [" + containerView + "]");
            // Reverses attachToContainer: playLayout returns to the root, and the control bar and
            // container are hidden.
            containerView.removeView(playLayout);
            //index为0插入到布局首位，播放区位于其他子View之下
            rootLayout.addView(playLayout, 0);
            controlBar.setVisibility(View.GONE);
            containerView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回收播放器并取消定时任务
     */
    public void release() {
        try {
            // The player is paused before it is released. hasSeeked is then cleared, and the
            // interval is disposed and nulled so startProgressTimer can subscribe again.
            if (playControl != null) {
                playControl.onPause();
                playControl.releasePlayer();
            }
            hasSeeked = false;
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void pauseAndRecord(boolean finish) {
        pause();
        // Playback time is recorded in whole seconds only when finish is false; the background
        // timer passes false.
        if (playControl != null && !finish) {
            EshopEventTracker.recordVideoDuration(itemData.getImageUrl(), playControl.getCurrentPosition() / 1000);
        }
    }


    public void pause() {
        try {
            if (playControl != null) {
                playControl.playPause();
            }
            // The play icon is shown right away instead of waiting for the player's
            // onIsPlayingChanged callback.
            playIcon.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
