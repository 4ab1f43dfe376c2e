/*
 * Keeps three per-place caches for the default-image feature: default recommendation lists parsed
 * from an assets JSON file, and blacklist and prepared lists held in memory and mirrored to
 * per-place JSON files. init must run first, since it creates the two lists that every load, save
 * and lookup iterates. File directory and names come from DefaultDataImpl's static fields, so its
 * init must have set them before any load or save. Saves update memory at once under the instance
 * lock, then write the file on a worker thread; lookups scan the lists by place id.
 */
package com.ralbetec.jalnoren.wmrecommend.core.defaultdata;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRCollectionUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRFileUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRStringUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRThreadUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.BlackListBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.BlackListCacheBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PreparedListCacheBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IProcessData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述：默认图数据缓存管理类
 *
 */
public class DefaultDataCacheManager {

    //各位置的默认图数据
    public Map<Integer, List<RecommendsBean>> mPlaceRecommendsListMap = new HashMap<>();
    //黑名单数据
    public CopyOnWriteArrayList<BlackListCacheBean> blackListData;
    //本地已准备好的数据
    public CopyOnWriteArrayList<PreparedListCacheBean> preparedListData;

    /**
     * Created when the class loads, so getInstance's locked branch only runs if this public field
     * has been set to null.
     */
    public static DefaultDataCacheManager INSTANCE = new DefaultDataCacheManager();

    public static DefaultDataCacheManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DefaultDataCacheManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DefaultDataCacheManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Each call replaces both lists, dropping anything cached before, then loads the asset map.
     */
    public void init(String jsonName) {
        blackListData = new CopyOnWriteArrayList<>();
        preparedListData = new CopyOnWriteArrayList<>();
        // When the asset content is empty this field becomes null.
        this.mPlaceRecommendsListMap = getDefaultDataFromAssets(jsonName);
        WMRLog.i("WMR_默认图", "mPlaceRecommendsListMap:" + WMRGsonUtil.getGson().toJson(mPlaceRecommendsListMap));
    }

    /**
     * 预加载黑名单及准备好的数据
     */
    public void prepareCacheData(PlaceConfig placeConfig, IProcessData callback) {
        //加载黑名单数据
        addBlackListDataIntoList(placeConfig.getPlaceId());
        //加载准备好的数据
        addPreparedDataIntoList(placeConfig.getPlaceId());
        // The callback runs on the calling thread after both files are read, whether or not either
        // file existed.
        if (callback != null){
            callback.end();
        }
    }

    /**
     * 保存黑名单数据
     */
    public synchronized void saveBlackListData(final int placeId, List<BlackListBean> blackList) {
        // hasId records whether any cached entry already belongs to this place; every matching
        // entry gets the new list, not only the first.
        boolean hasId = false;
        // The copy keeps the cache independent of later changes the caller makes to its own list.
        List<BlackListBean> blackListBeanList = new ArrayList<>(blackList);
        for (BlackListCacheBean blackListCacheBean : blackListData) {
            if (blackListCacheBean == null) {
                continue;
            }
            if (placeId == blackListCacheBean.getType()) {
                hasId = true;
                blackListCacheBean.setBlackList(blackListBeanList);
            }
        }
        // The first save for a place appends a new entry.
        if (!hasId) {
            BlackListCacheBean blackListCacheBean = new BlackListCacheBean();
            blackListCacheBean.setType(placeId);
            blackListCacheBean.setBlackList(blackListBeanList);
            blackListData.add(blackListCacheBean);
        }

        // Serialising before posting fixes the file content to the list as it was at call time.
        final String json = WMRGsonUtil.getGson().toJson(blackList);
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                WMRFileUtil.saveData(json, getFilePath(placeId),
                        DefaultDataImpl.getInstance().getBlackListDataFileName());
            }
        });
    }

    /**
     * 保存本地已准备好的数据
     */
    public synchronized void savePreparedData(final int placeId, List<RecommendsBean> preparedList,
                                              final IProcessData callback) {
        // Same replace-or-append rule as saveBlackListData, keyed on the place id.
        boolean hasId = false;
        List<RecommendsBean> recommendsBeans = new ArrayList<>(preparedList);
        for (PreparedListCacheBean preparedListCacheBean : preparedListData) {
            if (preparedListCacheBean == null) {
                continue;
            }
            if (placeId == preparedListCacheBean.getType()) {
                hasId = true;
                preparedListCacheBean.setPreparedList(recommendsBeans);
            }
        }
        if (!hasId) {
            PreparedListCacheBean preparedListCacheBean = new PreparedListCacheBean();
            preparedListCacheBean.setType(placeId);
            preparedListCacheBean.setPreparedList(recommendsBeans);
            preparedListData.add(preparedListCacheBean);
        }

        final String json = WMRGsonUtil.getGson().toJson(preparedList);
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                WMRFileUtil.saveData(json, getFilePath(placeId),
                        DefaultDataImpl.getInstance().getPreparedDataFileName());
                // The callback fires on the worker thread after the write, not on the caller's
                // thread.
                if (callback != null) {
                    callback.end();
                }
            }
        });
    }

    /**
     * 获得默认数据
     */
    private Map<Integer, List<RecommendsBean>> getDefaultDataFromAssets(String fileName) {
        // Returns null for empty asset content, so nothing is merged.
        String json = WMRFileUtil.getJsonFromAssets(BBModuleManager.getContext(), fileName);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Map<String, List<RecommendsBean>> jsonMap;
        jsonMap = WMRGsonUtil.getGson().fromJson(json,
                new TypeToken<Map<String, List<RecommendsBean>>>() {}.getType());
        // Entries are merged into the existing map rather than a fresh one, so keys from an
        // earlier load stay unless the new file overwrites them.
        if (mPlaceRecommendsListMap == null) {
            mPlaceRecommendsListMap = new HashMap<>();
        }
        Set<String> keyset = jsonMap.keySet();
        for (String key : keyset) {
            // Only integer keys are kept: for {"3": [...], "top": [...]} only place 3 is stored,
            // under Integer 3.
            if (WMRStringUtil.isInteger(key)) {
                mPlaceRecommendsListMap.put(Integer.parseInt(key), jsonMap.get(key));
            }
        }
        return mPlaceRecommendsListMap;
    }

    /**
     * 获取位置对应的缓存目录
     */
    private String getFilePath(int placeId) {
        // With base directory D and place 7 this gives D + "7/"; DefaultDataImpl sets the base
        // with a trailing slash.
        return DefaultDataImpl.getInstance().getFilePath() + placeId + "/";
    }

    /**
     * 添加黑名单到链表中
     */
    private synchronized void addBlackListDataIntoList(int placeId) {
        // Appends a new entry rather than replacing one already cached for the place, and lookups
        // return the first match.
        String filePath = getFilePath(placeId);
        String fileName = DefaultDataImpl.getInstance().getBlackListDataFileName();
        String blackList = WMRFileUtil.getData(filePath, fileName);
        // A missing or empty file leaves the cache untouched.
        if (TextUtils.isEmpty(blackList)) {
            return;
        }

        try {
            List<BlackListBean> blackBeans = WMRGsonUtil.getGson().fromJson(blackList,
                    new TypeToken<List<BlackListBean>>() {}.getType());
            BlackListCacheBean blackListCacheBean = new BlackListCacheBean();
            blackListCacheBean.setType(placeId);
            blackListCacheBean.setBlackList(blackBeans);
            blackListData.add(blackListCacheBean);
        } catch (Exception e) {
            e.printStackTrace();
            // A file that fails to parse is deleted so later loads do not hit the same content
            // again.
            WMRFileUtil.removeFile(filePath + fileName);
        }
    }

    /**
     * 添加准备好的数据到链表中
     */
    private synchronized void addPreparedDataIntoList(int placeId) {
        // Mirrors addBlackListDataIntoList for the prepared-list file, including deletion when
        // parsing fails.
        String filePath = getFilePath(placeId);
        String fileName = DefaultDataImpl.getInstance().getPreparedDataFileName();
        String preparedList = WMRFileUtil.getData(filePath, fileName);
        if (TextUtils.isEmpty(preparedList)) {
            return;
        }

        try {
            List<RecommendsBean> preparedListBeans = WMRGsonUtil.getGson().fromJson(preparedList,
                    new TypeToken<List<RecommendsBean>>() {}.getType());
            PreparedListCacheBean preparedListCacheBean = new PreparedListCacheBean();
            preparedListCacheBean.setType(placeId);
            preparedListCacheBean.setPreparedList(preparedListBeans);
            preparedListData.add(preparedListCacheBean);
        } catch (Exception e) {
            e.printStackTrace();
            WMRFileUtil.removeFile(filePath + fileName);
        }
    }

    //====================获取最新数据开始=================================================

    /**
     * 1，获取默认图数据
     */
    public List<RecommendsBean> getDefaultData(int placeId) {
        // Returns null when the asset map is empty, otherwise the list for the place, or null if
        // the asset had no integer key for it.
        if (WMRCollectionUtil.isEmpty(mPlaceRecommendsListMap)) {
            return null;
        }
         return mPlaceRecommendsListMap.get(placeId);
    }

    /**
     * 2，获取黑名单数据
     */
    public List<BlackListBean> getBlackListData(int placeId) {
        // Returns the list of the first entry whose type equals placeId, skipping null entries, or
        // null when none match; the copy-on-write list lets this scan run while saves add entries.
        if (WMRCollectionUtil.isEmpty(blackListData)) {
            return null;
        }
        for (BlackListCacheBean blackListCacheBean : blackListData) {
            if (blackListCacheBean == null) {
                continue;
            }
            if (placeId == blackListCacheBean.getType()) {
                return blackListCacheBean.getBlackList();
            }
        }
        return null;
    }

    /**
     * 3，获取已准备好的数据
     */
    public List<RecommendsBean> getPreparedData(int placeId) {
        // Same first-match lookup over the prepared lists.
        if (WMRCollectionUtil.isEmpty(preparedListData)) {
            return null;
        }
        for (PreparedListCacheBean preparedListCacheBean : preparedListData) {
            if (preparedListCacheBean == null) {
                continue;
            }
            if (placeId == preparedListCacheBean.getType()) {
                return preparedListCacheBean.getPreparedList();
            }
        }

        return null;
    }

    //====================获取最新数据结束=================================================

}
