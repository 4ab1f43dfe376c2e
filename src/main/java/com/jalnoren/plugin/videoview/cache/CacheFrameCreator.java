/*
 * Pulls the first frame out of the video that getVideoPath picks and saves it as a PNG in the
 * external cache, named by the video's MD5 so that each video maps to one image. createCacheFrame
 * hashes the video inside a Runnable given to ThreadManager.run. It stops early when the path or
 * hash is empty, the image already exists, or the per-version attempt limit is reached; otherwise
 * it calls extractFrame. extractFrame posts a 3-second watchdog that may count one attempt in
 * SpUtil, then decodes and saves the frame. Both paths report through notifyComplete, whose
 * notified flag allows one callback per request, and getCachedFrame reads the path the last run
 * stored.
 */
package com.jalnoren.plugin.videoview.cache;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.listeners.CreateCacheFrameListener;
import com.ralbetec.jalnoren.utils.AssetsUtil;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BitmapUtil;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

import java.io.File;
import java.io.InputStream;

/**
 * 视频的缓存帧需要特独处理，这个类负责缓存帧的创建，以及统一路径使用的地方
 */
public class CacheFrameCreator {
    /**
     * Set by createCacheFrame once the MD5 is known, as the external cache dir plus
     * /cacheframe/<md5>.png; it stays null until then, so getCachedFrame returns null before the
     * first successful hash.
     */
    private String cachePath;
    /**
     * Whether the last chosen path came from assets (it starts with "res"); extractFrame reads it
     * to pick an asset file descriptor or a plain file path as the data source.
     */
    private boolean fromAssets;
    /**
     * Created lazily by getInstance.
     */
    private static CacheFrameCreator instance;
    //保存当前版本生成缓存帧的尝试次数
    private static final String CACHE_TIME_KEY = "CREATE_CACHE_FRAME_TIME";
    //一个版本中，生成缓存帧最大失败次数
    private static final int MAX_FRAME_ATTEMPTS = 3;
    /**
     * Tag for the two log lines that bracket the MD5 step in createCacheFrame.
     */
    private static final String LOG_TAG = "\u5904\u7406\u7f13\u5b58\u5e27";
    /**
     * Cleared at the start of each createCacheFrame call and set by notifyComplete, so the
     * listener fires at most once even when both the watchdog and the extraction finish.
     */
    private boolean notified;

    /**
     * 判断是否已达到最大尝试次数
     */
    private boolean isFrameLimitReached() {
        // The key carries the app version code, so each new version starts again from zero
        // attempts; with version code 120 the key is CREATE_CACHE_FRAME_TIME120.
        String key = CACHE_TIME_KEY + App.getAppInfo().getVersionCode();
        int attemptCount = SpUtil.getInt(key, 0);
        // With a limit of 3, counts 0 to 2 allow another try and 3 blocks it.
        return attemptCount >= MAX_FRAME_ATTEMPTS;
    }

    /**
     * Checks in this order: mov2.mp4, then mov.mp4, in the language folder on the SD card (only
     * when App.writeSDCard is set); then the zh asset if the language is "zh"; then the en asset;
     * otherwise "". Asset results start with "res", which createCacheFrame uses to tell them from
     * SD paths.
     */
    public String getVideoPath() {
        String language = UIUtil.getLanguage();
        if (App.writeSDCard) {
            String sdLongPath = SDCardUtil.getSDPATH() + "com.ralbetec.jalnoren/mov/" + language + "/mov.mp4";
            String sdShortPath = SDCardUtil.getSDPATH() + "com.ralbetec.jalnoren/mov/" + language + "/mov2.mp4";
            if (SDCardUtil.checkFileExist(sdShortPath)) {
                return sdShortPath;
            }
            if (SDCardUtil.checkFileExist(sdLongPath)) {
                return sdLongPath;
            }
        }
        String assetPath;
        // A "zh" language whose asset is missing falls through to the English asset.
        if (TextUtils.equals("zh", language)) {
            assetPath = "res/mov/jalnoren_start_zh.mp4";
            if (AssetsUtil.checkFileExist(App.get(), assetPath)) {
                return assetPath;
            }
        }
        assetPath = "res/mov/jalnoren_start_en.mp4";
        if (AssetsUtil.checkFileExist(App.get(), assetPath)) {
            return assetPath;
        }
        // An empty result means no video; createCacheFrame ends the request on it.
        return "";
    }

    /**
     * Returns the shared instance, building it on the first call.
     */
    public static CacheFrameCreator getInstance() {
        if (instance == null) {
            synchronized (CacheFrameCreator.class) {
                instance = new CacheFrameCreator();
            }
        }
        return instance;
    }

    /**
     * 这里保存的帧使用视频的MD5，一个视频对应一个帧图片
     *
     * @param listener
     */
    public void createCacheFrame(CreateCacheFrameListener listener) {
        notified = false;
        // When memory use must be limited, no frame is made and the listener is called at once on
        // the calling thread, without going through notifyComplete.
        if (UIUtil.needLimitMemoryUsage()) {
            if (listener != null) {
                listener.onCreateComplete();
            }
            return;
        }
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    String videoPath = getVideoPath();
                    // An empty path returns here whether or not a listener is set.
                    if (TextUtils.isEmpty(videoPath)) {
                        notifyComplete(listener);
                        return;//如果视频路径不存在则直接返回
                    }
                    LogUtil.e(LOG_TAG, "\u83b7\u53d6md5\u5f00\u59cb");
                    String md5;
                    // Assets are read as a stream because they are not plain files on disk.
                    if (videoPath.startsWith("res")) {//如果是assets的视频，那么就用文件流的md5
                        fromAssets = true;
                        InputStream inputStream = App.get().getAssets().open(videoPath);
                        md5 = BBFileUtil.getInputStreamMD5(inputStream);
                    } else {//如果是sd上的文件，则看其文件的md5是多少
                        fromAssets = false;
                        File file = new File(videoPath);
                        md5 = BBFileUtil.getFileMD5(file);
                    }
                    LogUtil.e(LOG_TAG, "\u83b7\u53d6md5\u7ed3\u675f");
                    if (TextUtils.isEmpty(md5)) {
                        notifyComplete(listener);
                        return;//md5为空则直接结束
                    }
                    // For an MD5 of abc the path ends in /cacheframe/abc.png; the same video
                    // always gives the same path, so a later run finds the saved image and stops.
                    cachePath = App.get().getExternalCacheDir() + "/cacheframe/" + md5 + ".png";
                    //如果已生成图片或达到最大尝试次数，则不再尝试生成
                    if (BBFileUtil.checkFile(cachePath) || isFrameLimitReached()) {
                        notifyComplete(listener);
                        return;
                    }
                    extractFrame(listener, videoPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from opening, hashing or extracting ends the request with the
                    // single completion callback.
                    notifyComplete(listener);
                }
            }
        });
    }

    /**
     * Called by the worker and by the delayed watchdog; synchronized makes the check-and-set of
     * notified atomic, so only the first caller reaches the listener. A null listener leaves
     * notified unchanged.
     */
    private synchronized void notifyComplete(CreateCacheFrameListener listener) {
        if (listener != null && !notified) {
            notified = true;
            listener.onCreateComplete();
        }
    }

    /**
     * 创建帧缓存图片
     *
     * @param listener
     */
    private void extractFrame(final CreateCacheFrameListener listener, String videoPath) throws Exception {
        // 提取视频帧图片
        //防止提取视频帧失败或卡住，3秒后记录一次尝试次数并回调监听
        final String framePath = cachePath;
        // The watchdog checks framePath, a copy taken now, so a later request that changes
        // cachePath does not alter what this check looks for.
        UIUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                // A PNG already present within 3 seconds means extraction succeeded and has
                // already notified, so no attempt is counted.
                if (BBFileUtil.checkFile(framePath)) {
                    return;
                }
                // An extraction that has not saved its frame within 3 seconds counts one attempt,
                // even if it later succeeds; after 3 counted attempts isFrameLimitReached stops
                // further tries in this version.
                String key = CACHE_TIME_KEY + App.getAppInfo().getVersionCode();
                int attemptCount = SpUtil.getInt(key, 0);
                // Caps the stored count at MAX_FRAME_ATTEMPTS, so it never goes above 3.
                if (attemptCount < MAX_FRAME_ATTEMPTS) {
                    SpUtil.putInt(key, ++attemptCount);
                }
                notifyComplete(listener);
            }
        }, 3000);
        // Released in finally even if setDataSource or getFrameAtTime throws; the exception then
        // reaches the catch in createCacheFrame.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (fromAssets) {
                LogUtil.e("assets = " + videoPath);
                AssetFileDescriptor fileDescriptor = App.get().getAssets().openFd(videoPath);
                // An asset is opened through a file descriptor with an offset and a length because
                // it lies inside the APK file; the descriptor is closed once the source is set.
                retriever.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                fileDescriptor.close();
            } else {
                LogUtil.e("sdcard = " + videoPath);
                retriever.setDataSource(videoPath);
            }

            // Asks for the sync frame closest to time 0 microseconds, the start of the video.
            Bitmap srcBm = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // 保存缓存帧图片
            BBFileUtil.savePNG(srcBm, cachePath);
            // If the watchdog has already fired, notified stops a second callback.
            notifyComplete(listener);
        } finally {
            retriever.release();
        }
    }

    /**
     * Returns null until a run has set cachePath; after that it loads from that path, whose file
     * may not be written yet.
     */
    public Bitmap getCachedFrame() {
        if (TextUtils.isEmpty(cachePath)) return null;
        return BitmapUtil.getBitmapFromPath(cachePath);
    }
}
