/*
 * Drives an ExoPlayer instance shown in a PlayerView and ties its life to the host's lifecycle
 * calls. On API 23 and below the player is built in onResume and freed in onPause. Above 23 this
 * happens in onStart and onStop, so the player survives a pause. releasePlayer saves
 * play-when-ready and position, and createPlayer restores them and re-prepares the last media Uri,
 * so a rebuilt player continues where it stopped. Media is read through a CacheDataSource over
 * HTTP and default sources, backed by one static SimpleCache under the app's files directory. A
 * connectivity receiver is registered in onStart and unregistered in onStop.
 */
package com.ralbetec.jalnoren.videoplayer.core;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback;
import com.ralbetec.jalnoren.videoplayer.core.util.NetworkChangeReceiver;

import java.io.File;

/**
 * 简介:播放控制
 */
public class ExoPlayControl implements IPlayControl {

    /**
     * Last Uri passed to playPrepare while a player existed; createPlayer prepares it again after
     * a release.
     */
    Uri mediaUri;
    /**
     * Set in onPause on API 24 and above to remember whether playback was running; onResume reads
     * it to restart playback.
     */
    boolean resumeOnForeground = false;
    int idleState;

    protected final Context context;
    protected IVideoPlayCallback playCallback;


    /**
     * 封装后的播放器
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * 播放窗口
     */
    private PlayerView playerView;

    /**
     * 存储保存的状态
     */
    private boolean savedPlayWhenReady;
    /**
     * Captured by releasePlayer and applied by createPlayer; clamped there to zero so it is never
     * negative.
     */
    private long savedPosition;

    private DataSource.Factory dataSourceFactory;

    private NetworkChangeReceiver connectivityReceiver;

    private static final String DOWNLOAD_DIR_NAME = "downloads";
    /**
     * The storage dir, cache and database provider are static, so every instance in the process
     * shares one SimpleCache. ExoPlayer allows only one SimpleCache per folder at a time.
     */
    private static File storageDirectory;
    private static Cache downloadCache;
    private static DatabaseProvider databaseProvider;

    public ExoPlayControl(Context context, IVideoPlayCallback playCallback) {
        this.context = context;
        this.playCallback = playCallback;
    }

    /**
     * Field initialisers run before the constructor body, so the listener exists before any player
     * is built; it receives this control.
     */
    private Player.Listener playerListener = new PlayerListener(this);


    /**
     * Needs playerView, so initPlayer must have been called first. Does nothing while a player
     * already exists.
     */
    private void createPlayer() {
        if (exoPlayer == null) {

            // 初始化播放器
            exoPlayer = new SimpleExoPlayer.Builder(context).build();
            // Default for a first creation; overwritten below with the saved flag when media is
            // restored.
            exoPlayer.setPlayWhenReady(true);

            //播放窗口与播放器绑定
            playerView.setPlayer(exoPlayer);

            // 添加事件监听器
            exoPlayer.addListener(playerListener);

            // Built before playPrepare, which wraps it in the media source.
            dataSourceFactory = buildDataSourceFactory();
            // Only a rebuilt player has a Uri here; on the first creation the caller prepares
            // media later. The seek after prepare restores the position saved by releasePlayer.
            if (mediaUri != null) {
                exoPlayer.setPlayWhenReady(savedPlayWhenReady);
                // 播放准备
                playPrepare(mediaUri);
                // 跳转指定位置
                exoPlayer.seekTo(savedPosition);
            }
        }
    }

    /**
     * 获取核心指定播放源
     *
     * @return
     */
    private DataSource.Factory buildDataSourceFactory() {
        // Upstream is HTTP or local content through DefaultDataSource, wrapped by a cache reader.
        DefaultDataSource.Factory upstreamFactory =
                new DefaultDataSource.Factory(context, buildHttpDataSourceFactory());
        Cache cache = getDownloadCache();

        return buildCacheDataSourceFactory(upstreamFactory, cache);
    }


    private static CacheDataSource.Factory buildCacheDataSourceFactory(DataSource.Factory upstreamFactory, Cache cache) {
        // A null write sink factory makes the cache read-only: cached data is read from file and
        // everything else streams from upstream without being stored. FLAG_IGNORE_CACHE_ON_ERROR
        // sends reads straight to upstream after a cache error.
        return new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheReadDataSourceFactory(new FileDataSource.Factory())
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                .setEventListener(null);
    }


    private void unregisterConnectivityReceiver() {
        Context applicationContext = context.getApplicationContext();
        // Uses the application context, the same one registerConnectivityReceiver registers on.
        // Unregistering a receiver that is not registered throws, so each onStop needs a prior
        // onStart.
        applicationContext.unregisterReceiver(connectivityReceiver);
    }


    private DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }


    private void registerConnectivityReceiver() {
        // 注册网络变化监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A fresh receiver is made each time; it reports network changes to playCallback.
        connectivityReceiver = new NetworkChangeReceiver(playCallback);
        context.getApplicationContext().registerReceiver(connectivityReceiver, intentFilter);
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory() {
        return new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context, "ExoPlayerDemo"));
    }


    private synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            // Cache files live in a downloads folder under the storage dir; NoOpCacheEvictor never
            // deletes entries.
            File downloadContentDirectory = new File(getStorageDir(), DOWNLOAD_DIR_NAME);
            downloadCache =
                    new SimpleCache(
                            downloadContentDirectory,
                            new NoOpCacheEvictor(),
                            getDatabaseProvider());
        }
        return downloadCache;
    }

    private File getStorageDir() {
        if (storageDirectory == null) {
            // getExternalFilesDir returns null when shared storage is unavailable, hence the
            // fallback to internal files.
            storageDirectory = context.getExternalFilesDir(/* type= */ null);
            if (storageDirectory == null) {
                storageDirectory = context.getFilesDir();
            }
        }
        return storageDirectory;
    }

    @Override
    public long getCurrentPosition() {
        // Returns zero once released instead of calling a null player; getDuration does the same.
        return isInitialized() ? exoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return isInitialized() ? exoPlayer.getDuration() : 0;
    }

    @Override
    public int getPlaybackState() {
        // Reports idle once the player has been released.
        return isInitialized() ? exoPlayer.getPlaybackState() : Player.STATE_IDLE;
    }


    @Override
    public void initPlayer(PlayerView playerView) {

        this.playerView = playerView;
        // 播放控制器显示关闭
        this.playerView.setUseController(false);
        // 设置播放缩放类型
        this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        // 让输入事件有焦点
        this.playerView.requestFocus();

        // Builds the player right away, now that playerView is set.
        createPlayer();

    }

    @Override
    public boolean isBuffer() {
        return isInitialized() && exoPlayer.getPlaybackState() == Player.STATE_BUFFERING;
    }

    @Override
    public boolean isIdle() {
        return isInitialized() && idleState == Player.STATE_IDLE;
    }

    @Override
    public boolean isInitialized() {
        return exoPlayer != null;
    }

    @Override
    public boolean isPause() {
        // Paused means told not to play while ready; a player still buffering with play-when-ready
        // off reports false.
        return isInitialized() && !exoPlayer.getPlayWhenReady() && exoPlayer.getPlaybackState() == Player.STATE_READY;
    }

    @Override
    public boolean isPlaying() {
        return isInitialized() && exoPlayer.isPlaying();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
    }

    @Override
    public void onPause() {
        if (playerView != null) {
            // Up to API 23 there is no multi-window, so a paused activity is not visible and the
            // player is freed. On newer levels only playback is held, and onStop frees the player.
            if (Util.SDK_INT <= 23) {
                playerView.onPause();
                releasePlayer();
            } else {
                resumeOnForeground = exoPlayer.getPlayWhenReady();
                exoPlayer.setPlayWhenReady(false);
            }
        }

    }

    @Override
    public void onResume() {
        // Rebuilds on API 23 and below, and on newer levels when onStop already released the
        // player.
        if ((Util.SDK_INT <= 23 || exoPlayer == null)) {
            createPlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }

        // Resumes only if playback was running when onPause on API 24 and above held it.
        if (playerView != null && resumeOnForeground) {
            exoPlayer.setPlayWhenReady(true);
        }

    }

    @Override
    public void onStart() {
        if (Util.SDK_INT > 23) {
            createPlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
        // Registered on every onStart and unregistered on every onStop, so the two calls must stay
        // paired.
        registerConnectivityReceiver();
    }

    @Override
    public void onStop() {
        if (playerView != null && Util.SDK_INT > 23) {
            playerView.onPause();
            releasePlayer();
        }
        unregisterConnectivityReceiver();
    }


    @Override
    public void playPause() {
        if (isInitialized()) {
            exoPlayer.setPlayWhenReady(false);
        }

    }

    @Override
    public void playPrepare(Uri uri) {
        // Without a player the Uri is not stored either, so createPlayer will not restore it.
        if (!isInitialized()) {
            return;
        }

        this.mediaUri = uri;

        /**
         * 创建MediaItem此类的最简单方法是从 URI 派生它。
         * 这种方法用于封装媒体MediaItem.fromUri(Uri)提供的统一资源标识符 (URI)。
         *         该类还包含用于创建与直接创建以及使用构建器模式创建具有更多设置时不同的复杂结构的辅助方法。
         *         构建器类允许实例化具有作为链接方法调用的属性设置的MediaItem 。
         */
        MediaItem mediaItem = MediaItem.fromUri(mediaUri);

        /**
         * 适用于常见容器格式之一中的媒体的源MediaSource的基本实现。
         */
        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        ProgressiveMediaSource mediaSource = factory.createMediaSource(mediaItem);
        // The player's play-when-ready flag decides whether playback starts once prepared.
        exoPlayer.prepare(mediaSource);
    }

    @Override
    public void playPrepare(String mediaUri) {
        playPrepare(Uri.parse(mediaUri));
    }

    @Override
    public void playStart() {
        if (isInitialized()) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void playStop() {
        if (isInitialized()) {
            exoPlayer.stop();
            // Seeking to the default position after stop makes the next playback begin at the
            // media's default start rather than the stop point.
            exoPlayer.seekToDefaultPosition();
        }
    }

    @Override
    public void releasePlayer() {
        if (exoPlayer != null) {
            // Saved before release so createPlayer can restore them.
            savedPlayWhenReady = exoPlayer.getPlayWhenReady();
            savedPosition = Math.max(0, exoPlayer.getContentPosition());
            exoPlayer.release();
            // Nulling makes isInitialized false, which every getter and control method checks.
            exoPlayer = null;
        }
    }

    @Override
    public void seekTo(long positionMs) {
        if (isInitialized()) {
            exoPlayer.seekTo(positionMs);
        }
    }

    @Override
    public void setResizeModeZoom(boolean isZoom) {
        // Requires initPlayer to have set playerView. FIT shows the whole video inside the view,
        // while ZOOM fills the view and crops.
        this.playerView.setResizeMode(isZoom ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM : AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

}
