/*
 * Loads recommendation data for the app's places. request looks up one place on a work thread,
 * preferring the online data and falling back to the default data, then answers on the UI thread.
 * requestPlaces saves the requested ids and builds each place's config. It then runs three stages
 * in order: preparing cached data, requesting from the server, and processing default data for
 * each place, given the ids of the apps already prepared online.
 */
package com.ralbetec.jalnoren.wmrecommend.core.business;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRCollectionUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRSPUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRThreadUtil;
import com.ralbetec.jalnoren.wmrecommend.core.WMRCoreImpl;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PreparedListCacheBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.defaultdata.DefaultDataImpl;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IGetDataCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IProcessData;
import com.ralbetec.jalnoren.wmrecommend.core.operational.OperationalImpl;
import com.ralbetec.jalnoren.wmrecommend.core.operational.PreparedDataCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's places: requests them (the stored lists first, then the server, then the default
 * data from assets for what the server did not fill) and answers a place's data (online first,
 * else default).
 */
public class RequestManager2 {

    public static final RequestManager2 INSTANCE = new RequestManager2();

    public List<Integer> requestPlaces;

    public void request(final PlaceConfig placeConfig, final IGetDataCallback callback) {
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                // Online data wins; the default data is read only when the online list is null or
                // empty.
                List<RecommendsData> list = OperationalImpl.getInstance().getDataList(placeConfig);
                if (WMRCollectionUtil.isEmpty(list)) {
                    list = DefaultDataImpl.getInstance().getDataList(placeConfig.getPlaceId());
                }
                final List<RecommendsData> result = list;
                // With no callback, the lookup still runs but its result is not delivered.
                if (callback == null) {
                    return;
                }
                WMRThreadUtil.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (WMRCollectionUtil.isEmpty(result)) {
                            // When both sources are empty, the callback fails with code 10001.
                            callback.fail(10001, "无数据");
                        } else {
                            callback.success(result);
                        }
                    }
                });
            }
        });
    }

    public void requestPlaces(List<Integer> placeIds) {
        // The list is saved before the empty check, so an empty or null request also replaces the
        // last saved list.
        WMRSPUtil.putString(BBModuleManager.getContext().getApplicationContext(), WMRSPUtil.SP_GLOBAL_CONFIG,
                "LAST_REQUEST_LIST", WMRGsonUtil.toJson(placeIds));
        if (WMRCollectionUtil.isEmpty(placeIds)) {
            return;
        }
        final List<PlaceConfig> configs = getPlaceConfigs(placeIds);
        // Each stage starts from the previous stage's end callback. The server request therefore
        // follows cache preparation, and default processing follows the request.
        OperationalImpl.getInstance().prepareCacheData(configs, new IProcessData() {
            @Override
            public void end() {
                OperationalImpl.getInstance().request(configs, new IProcessData() {
                    @Override
                    public void end() {
                        for (PlaceConfig config : configs) {
                            // Each place's default data is processed with the ids of the apps
                            // already prepared online for that place, and with no callback.
                            DefaultDataImpl.getInstance().processData(config, getOnlineAppIds(config.getPlaceId()), null);
                        }
                    }
                });
            }
        });
    }

    /**
     * The places' settings as the app gave them (init's place list, or a getData call); a place
     * it did not describe gets the plain settings.
     */
    private List<PlaceConfig> getPlaceConfigs(List<Integer> placeIds) {
        AppCacheManager cacheManager = AppCacheManager.getInstance();
        List<PlaceConfig> known = WMRCoreImpl.getInstance().getConfig().mPlaceConfigList;
        List<PlaceConfig> configs = new ArrayList<>();
        for (Integer placeId : placeIds) {
            // Lookup order: the cached place info, then the config list given at init, then plain
            // settings holding only the id.
            PlaceConfig config = cacheManager.getPlaceInfo(placeId);
            if (config == null && known != null) {
                for (PlaceConfig item : known) {
                    // The loop does not stop at a match, so the last item with this id wins.
                    if (item != null && item.getPlaceId() == placeId) {
                        config = item;
                    }
                }
            }
            if (config == null) {
                config = new PlaceConfig();
                config.setPlaceId(placeId);
            }
            // Only unknown places are cached, so an existing entry is never replaced here.
            if (!cacheManager.places.containsKey(placeId)) {
                cacheManager.places.put(placeId, config);
            }
            configs.add(config);
        }
        WMRLog.i("WMR_CORE", "requestPlaces:" + placeIds);
        return configs;
    }

    private List<Integer> getOnlineAppIds(int placeId) {
        List<Integer> ids = new ArrayList<>();
        List<PreparedListCacheBean> caches = PreparedDataCache.getInstance().preparedListCaches;
        // If there are no caches yet, the id list is empty.
        if (caches == null) {
            return ids;
        }
        // Reads the lists while locked on the cache object. Each prepared list whose type equals
        // the place id adds its app ids, in order and with repeats kept.
        synchronized (PreparedDataCache.getInstance()) {
            for (PreparedListCacheBean cache : caches) {
                if (cache != null && cache.getType() == placeId && cache.getPreparedList() != null) {
                    for (RecommendsBean bean : cache.getPreparedList()) {
                        ids.add(bean.getAppID());
                    }
                }
            }
        }
        return ids;
    }
}
