/*
 * Keeps three kinds of video playback state in key-value storage as JSON: segment lists per parent
 * video, the last played child video and position per parent, and locally cached files with the
 * time each was added. Each map is read from storage on first use and then kept in memory, and
 * each save changes that map and writes it back whole. Cached file paths come from hashing the
 * last segment of a video URL and asking the download helper where that file lives. clearAllCache
 * deletes the files on a background thread and then wipes all three maps.
 */
package com.jalnoren.plugin.videool.ad;

import android.text.TextUtils;
import android.util.Pair;

import com.jalnoren.plugin.downloadmanager.helper.VideoDownloadHelper;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.utils.MD5;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoCacheManager {

    /**
     * 视频列表
     */
    public static final String KEY_CACHE = "VIDEO_CACHE";
    /**
     * 最后一次播放位置
     */
    public static final String KEY_LAST_POSITION = "VIDOE_LAST_POSITION";
    /**
     * 视频播放缓存
     */
    public static final String KEY_FILE_CACHE = "VIDEO_FILE_CACHE";

    // 实例
    private static VideoCacheManager instance;
    // 视频片段信息缓存
    private Map<String, List<VideoItemBean>> videoListCache = null;
    // 缓存的最后一次播放相关信息
    private Map<String, Pair<String, Long>> lastPositionCache = null;
    // 磁盘缓存的文件信息
    private Map<String, Pair<Long, VideoItemBean>> fileCache = null;

    private VideoCacheManager() {

    }

    public static VideoCacheManager getInstance() {
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存播放文件信息
     *
     * @param fileCache 要保存的文件信息
     */
    public void saveFileCache(Map<String, Pair<Long, VideoItemBean>> fileCache) {
        // A null map is stored as an empty string and drops the map kept in memory, so the getter
        // reads back "no data" and turns it into an empty map.
        if (fileCache == null) {
            SpUtil.putString(KEY_FILE_CACHE, "");
            this.fileCache = null;
        } else {
            // Only storage is written here; the in-memory map is not replaced, so getFileCache
            // keeps returning the map it already holds until the field is set to null.
            SpUtil.putString(KEY_FILE_CACHE, new Gson().toJson(fileCache));
        }
    }

    /**
     * 获取播放文件信息
     *
     * @return 文件信息
     */
    public Map<String, Pair<Long, VideoItemBean>> getFileCache() {
        // Stored JSON is parsed only while the field is null. Unreadable JSON is wiped from
        // storage, and both that case and missing data end in a new empty HashMap, so callers
        // never get null.
        if (fileCache == null) {
            String videoCache = SpUtil.getString(KEY_FILE_CACHE, "");
            if (!TextUtils.isEmpty(videoCache)) {
                try {
                    fileCache = new Gson().fromJson(videoCache, new TypeToken<Map<String, Pair<Long, VideoItemBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    SpUtil.putString(KEY_FILE_CACHE, "");
                }
            }
        }
        if (fileCache == null) {
            fileCache = new HashMap<>();
        }
        return fileCache;
    }

    /**
     * 获取最后一次播放相关信息
     *
     * @return 最后一次播放信息
     */
    public Map<String, Pair<String, Long>> getLastPositionCache() {
        // Same lazy load and fallback as getFileCache, for the last-position map.
        if (lastPositionCache == null) {
            String videoLastPosition = SpUtil.getString(KEY_LAST_POSITION, "");
            if (!TextUtils.isEmpty(videoLastPosition)) {
                try {
                    lastPositionCache = new Gson().fromJson(videoLastPosition, new TypeToken<Map<String, Pair<String, Long>>>() {
                    }.getType());
                } catch (Exception e) {
                    SpUtil.putString(KEY_LAST_POSITION, "");
                }
            }
        }
        if (lastPositionCache == null) {
            lastPositionCache = new HashMap<>();
        }
        return lastPositionCache;
    }

    /**
     * 获取视频片段缓存信息
     *
     * @return 视频片段缓存信息
     */
    public Map<String, List<VideoItemBean>> getVideoListCache() {
        // Same lazy load and fallback as getFileCache, for the segment-list map.
        if (videoListCache == null) {
            String videoCache = SpUtil.getString(KEY_CACHE, "");
            if (!TextUtils.isEmpty(videoCache)) {
                try {
                    videoListCache = new Gson().fromJson(videoCache, new TypeToken<Map<String, List<VideoItemBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    SpUtil.putString(KEY_CACHE, "");
                }
            }
        }
        if (videoListCache == null) {
            videoListCache = new HashMap<>();
        }
        return videoListCache;
    }

    /**
     * 保存视频片段信息
     *
     * @param videoId        父视频id
     * @param videoItemBeans 所有视频片段信息
     */
    public void saveVideoList(String videoId, List<VideoItemBean> videoItemBeans) {
        // The whole map is rewritten, not just this entry; a repeated videoId replaces the old
        // list.
        Map<String, List<VideoItemBean>> cache = getVideoListCache();
        cache.put(videoId, videoItemBeans);
        SpUtil.putString(KEY_CACHE, new Gson().toJson(cache));
    }

    /**
     * 获取视频片段信息
     *
     * @param videoId 对应视频id
     * @return 视频片段信息
     */
    public List<VideoItemBean> getVideoList(String videoId) {
        // Null when no segments were saved for this video.
        return getVideoListCache().get(videoId);
    }

    /**
     * 保存最后播放相关信息
     *
     * @param videoId      对应的父视频id
     * @param childVideoId 对应的子视频id
     * @param lastPosition 最后一次播放的位置
     */
    public void saveLastPosition(String videoId, String childVideoId, Long lastPosition) {
        // One child id and position per parent video; a new save replaces the old pair.
        Map<String, Pair<String, Long>> cache = getLastPositionCache();
        cache.put(videoId, new Pair<>(childVideoId, lastPosition));
        SpUtil.putString(KEY_LAST_POSITION, new Gson().toJson(cache));
    }

    /**
     * 获取视频最后一次播放位置的相关信息
     *
     * @param videoId 父视频id
     * @return 获取视频的最后一次播放位置的相关信息
     */
    public Pair<String, Long> getLastPosition(String videoId) {
        return getLastPositionCache().get(videoId);
    }

    /**
     * 将该视频存入缓存队列，以便于后面移除该视频缓存
     *
     * @param videoItemBean 对应的视频
     */
    public synchronized void addFileCache(VideoItemBean videoItemBean) {
        // Synchronized on the instance, the lock clearAllCache also takes, so an add cannot
        // overlap the copy or reset there. Adding the same video id again replaces the entry with
        // a new timestamp.
        Map<String, Pair<Long, VideoItemBean>> cache = getFileCache();
        cache.put(videoItemBean.getVideoId(), new Pair<Long, VideoItemBean>(System.currentTimeMillis(), videoItemBean));
        SpUtil.putString(KEY_FILE_CACHE, new Gson().toJson(cache));
    }

    /**
     * 移除最后播放相关信息
     *
     * @param videoId 对应的父视频id
     */
    public void removeLastPosition(String videoId) {
        Map<String, Pair<String, Long>> cache = getLastPositionCache();
        cache.remove(videoId);
        SpUtil.putString(KEY_LAST_POSITION, new Gson().toJson(cache));
    }

    /**
     * 获取该视频的存取路径并判断文件是否存在
     *
     * @param cacheKey 视频的名称
     * @return 视频的存取路径
     */
    public String getExistingFilePath(String cacheKey) {
        // Null unless the key is non-empty and the helper's path points to an existing file, so a
        // null key from toCacheKey ends here.
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        String filePath = VideoDownloadHelper.getFilePath(null, cacheKey);
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            return filePath;
        }
        return null;
    }

    /**
     * 获取视频的播放路径
     *
     * @param videoItemBean 对应的视频
     */
    public String getCachedPath(VideoItemBean videoItemBean) {
        if (videoItemBean == null) {
            return null;
        }

        // 优先查找阿里url对应的缓存文件
        String aliUrlCacheKey = toCacheKey(videoItemBean.getAliUrl());
        // The file saved under aliUrl takes priority; the plain url is tried only when that fails,
        // and null means neither file exists.
        String existingAliFilePath = getExistingFilePath(aliUrlCacheKey);
        if (!TextUtils.isEmpty(existingAliFilePath)) {
            return existingAliFilePath;
        }

        String urlCacheKey = toCacheKey(videoItemBean.getUrl());
        String existingFilePath = getExistingFilePath(urlCacheKey);
        if (!TextUtils.isEmpty(existingFilePath)) {
            return existingFilePath;
        }

        return null;
    }

    /**
     * 根据地址生成缓存资源名称
     *
     * @param url 视频地址
     */
    public String toCacheKey(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            // Only the part after the last slash is hashed, so "a/b/clip.mp4" and "x/clip.mp4"
            // give the same key, and any query string is hashed too. An empty URL, or one without
            // a slash, gives null.
            return MD5.md5For32BitLowercase(url.substring(url.lastIndexOf("/") + 1));
        }
        return null;
    }

    /**
     * 当前视频是否已有本地缓存文件
     *
     * @param videoItemBean 当前视频
     */
    public boolean isCached(VideoItemBean videoItemBean) {
        return !TextUtils.isEmpty(getCachedPath(videoItemBean));
    }

    /**
     * 删除缓存视频
     */
    public static void clearAllCache() {
        // Runs on a new thread, so the method returns before any file is deleted.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Map<String, Pair<Long, VideoItemBean>> cache;
                    // Copies the map under the instance lock so deletion walks a snapshot while
                    // addFileCache may still add to the live map.
                    synchronized (getInstance()) {
                        cache = new HashMap<>(VideoCacheManager.getInstance().getFileCache());
                    }
                    if (cache != null && !cache.isEmpty()) {
                        Set<String> videoIds = cache.keySet();
                        for (String videoId : videoIds) {
                            Pair<Long, VideoItemBean> itemPair = cache.get(videoId);
                            if (itemPair != null) {
                                VideoItemBean videoItemBean = itemPair.second;
                                // 删除本地存储文件
                                String cachedPath = getInstance().getCachedPath(videoItemBean);
                                SdUtil.deleteFolderFile(cachedPath, true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Outside the try, so this clearing still runs after an exception has stopped the
                // deletion loop.
                synchronized (getInstance()) {
                    // 清空文件缓存信息
                    SpUtil.putString(KEY_FILE_CACHE, "");
                    // Nulling the fields makes the next getter reread the now-empty storage and
                    // start from a new empty map.
                    getInstance().fileCache = null;
                    // 清空视频片段缓存信息
                    SpUtil.putString(KEY_CACHE, "");
                    getInstance().videoListCache = null;
                    // 清空播放相关信息
                    SpUtil.putString(KEY_LAST_POSITION, "");
                    getInstance().lastPositionCache = null;
                }
            }
        }.start();

    }
}
