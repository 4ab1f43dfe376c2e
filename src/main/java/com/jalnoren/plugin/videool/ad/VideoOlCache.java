/*
 * A singleton that keeps three maps as JSON in SpUtil preferences: cached video lists by key, last
 * play position (item id and position) by key, and local file items by id. The list and position
 * maps are loaded once and then kept in memory, while the file map is read again on every
 * getFileCache call. Each save writes the whole map back as JSON. Stored JSON that fails to parse
 * is cleared. Local file paths come from VideoDownloadHelper, using a cache key that includes the
 * language on international builds.
 */
package com.jalnoren.plugin.videool.ad;

import android.text.TextUtils;
import android.util.Pair;

import com.jalnoren.plugin.downloadmanager.helper.VideoDownloadHelper;
import com.jalnoren.plugin.videool.bean.VideoOlItemBean;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.baseservice.utils.LanguageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoOlCache {

    public static final String KEY_FILE_CACHE = "VIDEO_OL_FILE_CACHE";
    public static final String KEY_LAST_POSITION = "VIDEO_OL_LAST_POSITION";
    public static final String KEY_LIST_CACHE = "VIDEO_OL_LIST_CACHE";


    private Map<String, List<VideoOlItemBean>> listCache = null;                      //List 缓存
    private Map<String, Pair<String, Long>> lastPositionCache = null;                      //上次播放位置缓存
    /**
     * Set by getFileCache and cleared to null by saveFileCache(null); it is not a load-once cache.
     */
    private Map<String, VideoOlItemBean> fileCache = null;                              //本地缓存数据

    private VideoOlCache() {

    }

    private static VideoOlCache instance;

    public static VideoOlCache getInstance() {
        if (instance == null) {
            synchronized (VideoOlCache.class) {
                if (instance == null) {
                    instance = new VideoOlCache();
                }
            }
        }
        return instance;
    }

    public Map<String, Pair<String, Long>> getLastPositionCache() {
        if (lastPositionCache == null) {
            String json = SpUtil.getString(KEY_LAST_POSITION, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    Gson gson = new Gson();
                    // On a parse failure the stored string is cleared and an empty map is used for
                    // this run.
                    lastPositionCache = gson.fromJson(json, new TypeToken<Map<String, Pair<String, Long>>>() {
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

    public Map<String, VideoOlItemBean> getFileCache() {
        // When the stored JSON is empty, the map already in memory is kept. After
        // saveFileCache(null) it is null, so a new empty map is returned.
        String json = SpUtil.getString(KEY_FILE_CACHE, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                fileCache = gson.fromJson(json, new TypeToken<Map<String, VideoOlItemBean>>() {
                }.getType());
            } catch (Exception e) {
                SpUtil.putString(KEY_FILE_CACHE, "");
            }
        }
        if (fileCache == null) {
            fileCache = new HashMap<>();
        }
        return fileCache;
    }

    /**
     * Changes the passed item by setting its play time to the current milliseconds. It then
     * replaces any entry with the same id and writes the whole map back.
     */
    public void cacheFileItem(VideoOlItemBean item) {
        Map<String, VideoOlItemBean> data = getFileCache();
        item.setPlayTime(System.currentTimeMillis());
        data.put(item.getId(), item);
        Gson gson = new Gson();
        String json = gson.toJson(data);
        SpUtil.putString(KEY_FILE_CACHE, json);
    }


    public Map<String, List<VideoOlItemBean>> getListCache() {
        if (listCache == null) {
            String json = SpUtil.getString(KEY_LIST_CACHE, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    Gson gson = new Gson();
                    listCache = gson.fromJson(json, new TypeToken<Map<String, List<VideoOlItemBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    SpUtil.putString(KEY_LIST_CACHE, "");
                }
            }
        }
        if (listCache == null) {
            listCache = new HashMap<>();
        }
        return listCache;
    }

    /**
     * Passing null clears the stored file cache and the map kept in memory.
     */
    public void saveFileCache(Map<String, VideoOlItemBean> caches) {
        if (caches == null) {
            SpUtil.putString(KEY_FILE_CACHE, "");
            fileCache = null;
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(caches);
            SpUtil.putString(KEY_FILE_CACHE, json);
        }
    }

    /**
     * Replaces the list under key in the in-memory map and then stores every list together as one
     * JSON string.
     */
    public void saveListCache(String key, List<VideoOlItemBean> list) {
        Map<String, List<VideoOlItemBean>> listCache = getListCache();
        listCache.put(key, list);
        Gson gson = new Gson();
        String json = gson.toJson(listCache);
        SpUtil.putString(KEY_LIST_CACHE, json);
    }

    public Pair<String, Long> getLastPosition(String key) {
        Map<String, Pair<String, Long>> lastPositionCache = getLastPositionCache();
        return lastPositionCache.get(key);
    }

    /**
     * Replaces any earlier entry for key. For example, saveLastPosition("ep", "v12", 3500L) stores
     * the pair ("v12", 3500) under "ep".
     */
    public void saveLastPosition(String key, String id, Long position) {
        Map<String, Pair<String, Long>> lastPositionCache = getLastPositionCache();
        lastPositionCache.put(key, new Pair<>(id, position));
        Gson gson = new Gson();
        String json = gson.toJson(lastPositionCache);
        SpUtil.putString(KEY_LAST_POSITION, json);
    }

    /**
     * Returns null when no list has been saved under key.
     */
    public List<VideoOlItemBean> getCachedList(String key) {
        Map<String, List<VideoOlItemBean>> listCache = getListCache();
        return listCache.get(key);
    }

    /**
     * International builds add the current language to the id, so id "101" with language "en"
     * gives "101_en". Other builds use the id alone.
     */
    public String getCacheKey(VideoOlItemBean item) {
        String CACHE_KEY;
        if (ApkUtil.isInternationalApp()) {
            CACHE_KEY = item.getId() + "_" + LanguageUtil.getLanguage();
        } else {
            CACHE_KEY = item.getId();
        }
        return CACHE_KEY;
    }


    /**
     * Returns null for a null item or an empty id. Otherwise it asks VideoDownloadHelper for the
     * path, passing null as the first argument and the cache key.
     */
    public String getLocalFilePath(VideoOlItemBean item) {
        if (item == null) {
            return null;
        }
        if (item.getId().isEmpty()) {
            return null;
        }
        return VideoDownloadHelper.getFilePath(null, getCacheKey(item));
    }

    /**
     * True only when a path was produced and a file exists at it.
     */
    public boolean isFileCached(VideoOlItemBean item) {
        String path = getLocalFilePath(item);
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

}
