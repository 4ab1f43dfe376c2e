/*
 * Singleton store for the online places' prepared lists and blacklists, with one folder per place
 * id under cachePath. Prepared lists live in preparedListCaches and are written to file on every
 * set. Blacklists are cached in a map and loaded from file on first read. cachePath,
 * pendingRequests and preparedListCaches must be assigned before use, because the methods
 * dereference them.
 */
package com.ralbetec.jalnoren.wmrecommend.core.operational;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRFileUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.BlackListBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PreparedListCacheBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IProcessData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The online places' prepared lists and blacklists, in memory and in files (one folder a place).
 */
public class PreparedDataCache {

    private static final PreparedDataCache INSTANCE = new PreparedDataCache();

    public boolean initialized;
    public String cachePath;
    public List<PlaceConfig> pendingRequests;
    public List<PreparedListCacheBean> preparedListCaches;
    private final Map<Integer, List<BlackListBean>> blackLists = new ConcurrentHashMap<>();

    public static PreparedDataCache getInstance() {
        return INSTANCE;
    }

    /**
     * cachePath needs a trailing separator: e.g. "/cache/wmr/" and place 5 give "/cache/wmr/5/".
     */
    public String getPlaceFilePath(int placeId) {
        return cachePath + placeId + "/";
    }

    /**
     * Synchronized so that two saves cannot both add an entry for one place. The entry's type
     * field holds the place id. The entry keeps a copy of the list, so later changes by the caller
     * do not reach the cache.
     */
    public synchronized void setPreparedList(int placeId, List<RecommendsBean> list) {
        PreparedListCacheBean found = null;
        for (PreparedListCacheBean bean : preparedListCaches) {
            if (bean.getType() == placeId) {
                found = bean;
            }
        }
        if (found == null) {
            found = new PreparedListCacheBean();
            found.setType(placeId);
            preparedListCaches.add(found);
        }
        found.setPreparedList(new ArrayList<>(list));
        WMRFileUtil.saveData(WMRGsonUtil.toJson(list), getPlaceFilePath(placeId), OperationalImpl.getInstance().getPreparedDataFileName());
    }

    public List<BlackListBean> getBlackList(int placeId) {
        List<BlackListBean> list = blackLists.get(placeId);
        if (list == null) {
            String json = WMRFileUtil.getData(getPlaceFilePath(placeId), OperationalImpl.getInstance().getBlackListDataFileName());
            if (!TextUtils.isEmpty(json)) {
                try {
                    list = WMRGsonUtil.getGson().fromJson(json, new TypeToken<List<BlackListBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only a parsed list is cached. A missing or unreadable file returns null and is read
            // again on the next call.
            if (list != null) {
                blackLists.put(placeId, list);
            }
        }
        return list;
    }

    public void setBlackList(int placeId, List<BlackListBean> list) {
        blackLists.put(placeId, list);
        WMRFileUtil.saveData(WMRGsonUtil.toJson(list), getPlaceFilePath(placeId), OperationalImpl.getInstance().getBlackListDataFileName());
    }

    /**
     * The stored lists of the places are in memory: the places wait no more.
     */
    public void initPreparedDataList(List<PlaceConfig> configs, IProcessData callback) {
        // Removes the given places from the pending list using PlaceConfig equality, then ends the
        // caller's step at once.
        pendingRequests.removeAll(configs);
        callback.end();
    }
}
