/*
 * Fetches, parses and caches the ad placement configuration for the process. getAds hands a
 * PlacementFetchTask to a worker thread, which reads the copy stored in shared preferences or,
 * failing that, the encrypted JSON bundled in assets; the rest of the chain decides whether to ask
 * the server for a fresh copy. Each load path calls cachePlacements, which refills placementCache
 * keyed by placement id. A fresh server copy also goes through initUnits, runs the
 * pendingCallbacks listeners and is written back through savePlacements.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder;
import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.ConvertUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.EncryptUtils;
import com.ralbetec.jalnoren.ad.core.internal.util.FileUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.SPUtil;
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig;
import com.ralbetec.jalnoren.network.encrypt.MD5;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 功能描述：获取配置、解析配置、缓存配置
 */
public class AdPlacementRequestManager {

    private static AdPlacementRequestManager instance;
    Context context;


    /**
     * Only consulted in a non-main process that finds no stored config: SUB_PS_LOAD_WAIT sleeps
     * five seconds and rereads the stored copy before falling back to the asset, while
     * SUB_PS_LOAD_IMMEDIATE_LOCAL goes straight to the asset.
     */
    public enum GetAdsStrategy {
        //子进程等待主进程加入后再加载
        SUB_PS_LOAD_WAIT,
        //子进程拿本地的立即加载
        SUB_PS_LOAD_IMMEDIATE_LOCAL
    }

    /**
     * success or fail is posted to a worker thread and gated by ConfigLoadTask.callbackDelivered;
     * overTimeSuccess carries a server config that arrives after a cached one was already
     * delivered, and onSpUpdated follows once that config is saved.
     */
    public interface GetAdsCallback {

        /**
         * 这个接口调用一次
         */
        void success(AdAllPlacement placement);

        /**
         * 这个接口调用一次
         */
        void fail(AdError adError);

        /**
         * 这个接口在配置返回后再次被调用
         */
        default void onSpUpdated() {
        }

        /**
         * 这个接口在超时的时候被调用一次
         */
        void overTimeSuccess(AdAllPlacement placement);
    }

    /**
     * The method locks the class, so concurrent first calls create one instance; later calls
     * ignore their context, and only the first caller's Context is kept.
     */
    public static synchronized AdPlacementRequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPlacementRequestManager.class) {
                if (instance == null) {
                    instance = new AdPlacementRequestManager(context);
                }
            }
        }
        return instance;
    }

    private AdPlacementRequestManager(Context context) {
        this.context = context;
    }

    private final String allPlacementKey = "ALL_PLACEMENT_KEY";
    private ConcurrentHashMap<String, AdPlacement> placementCache = new ConcurrentHashMap<>();
    /**
     * Run by notifyCallbacks after each successful server load; copy-on-write, so a listener may
     * add or remove entries while the list is being iterated.
     */
    private CopyOnWriteArrayList<Runnable> pendingCallbacks = new CopyOnWriteArrayList<>();


    /**
     * Clears before filling, so a null or empty place list leaves the cache empty and
     * isHasReturnResult false. Null items and blank ids are skipped, and for duplicate ids the
     * later entry wins.
     */
    final void cachePlacements(AdAllPlacement placement) {
        placementCache.clear();
        List<AdPlacement> places = placement.getPlaces();
        if (places == null || places.isEmpty()) return;
        for (AdPlacement item : places) {
            if (item != null && !TextUtils.isEmpty(item.getPlacementId())) {
                placementCache.put(item.getPlacementId(), item);
            }
        }
    }


    /**
     * 解析AdAllPlacement，分成2份
     *
     * @return Pair.first 给历史兼容用（内部用TreeMap可能会排序，按placementId的int数值大小排列。具备排序后不可改变）
     * Pair.second 广告逻辑用
     */
    public Pair<Map<Integer, BPlacementConfig>, Map<Integer, AdPlacement>> splitPlacements(AdAllPlacement placement) {
        Map<Integer, BPlacementConfig> oldBPlacementPlaces = new TreeMap<>();
        Map<Integer, AdPlacement> newPlacementPlaces = new TreeMap<>();
        Pair<Map<Integer, BPlacementConfig>, Map<Integer, AdPlacement>> arrayPair = new Pair<>(oldBPlacementPlaces, newPlacementPlaces);
        if (placement == null) {
            return arrayPair;
        }
        List<AdPlacement> places = placement.getPlaces();
        if (places == null || places.isEmpty()) return arrayPair;

        for (AdPlacement item : places) {
            if (item == null || TextUtils.isEmpty(item.getPlacementId())) continue;
            String placementId = item.getPlacementId();
            // Ids that are not decimal ints throw on the first parse, so the item is left out of
            // both maps: "9", "10", "banner" yields keys 9 and 10 only, in that order. "010" and
            // "10" both map to key 10, and the later one wins.
            try {
                //兼容处理旧融合框架的key 为int
                oldBPlacementPlaces.put(Integer.parseInt(placementId), new BPlacementConfig(item));
                newPlacementPlaces.put(Integer.parseInt(placementId), item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayPair;
    }

    public AdAllPlacement loadLocalConfig() {
        try {
            // The asset holds Base64 text of AES/ECB/PKCS5 ciphertext; the decrypted JSON keeps
            // the placements under its "data" object.
            String result = FileUtil.readStringFromAssets(context, "AdsConfig_Oversea.json");
            String decodeLocalResult = null;
            if (!TextUtils.isEmpty(result)) {
                byte[] bytes = result.getBytes();
                // 以 base64 解码字符串
                byte[] decryptBase64AES = EncryptUtils.decryptBase64AES(bytes, "YOUR_AES_KEY_HERE".getBytes(),
                        "AES/ECB/PKCS5Padding", null);
                decodeLocalResult = new String(decryptBase64AES);
                String finalDecodeLocalResult = decodeLocalResult;
                LogUtil.e("Config", () -> "local config:" + finalDecodeLocalResult);
            }
            // An empty file, a missing "data" object or any decrypt or parse exception ends in
            // null, which PlacementFetchTask treats as having no config.
            if (!TextUtils.isEmpty(decodeLocalResult)) {
                JSONObject json = new JSONObject(decodeLocalResult);
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AdAllPlacement>() {
                    }.getType();
                    AdAllPlacement resultBean = gson.fromJson(data.toString(), type);
                    // initUnits runs before cachePlacements so the cached units already carry
                    // their ids and provider types.
                    initUnits(resultBean);
                    cachePlacements(resultBean);
                    return resultBean;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public AdPlacement getPlacement(String placementId) {
        return placementCache.get(placementId);
    }

    public void savePlacements(Context context, AdAllPlacement placement) {
        try {
            SPUtil.putString(context, "babybusadsdk", allPlacementKey, new Gson().toJson(placement));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取一个可用的全量广告配置
     *
     * @param newStrategy    获取配置策略（子进程限定）
     * @param getAdsCallback 请求回调
     */
    public void getAds(GetAdsStrategy newStrategy, GetAdsCallback getAdsCallback, IThirdAnalyticsEventRecorder recorder) {
        // Returns at once. The worker thread picks a fallback config, a UI-thread ConfigLoadTask
        // decides whether to wait for the server, and the callback fires later from a worker
        // thread.
        ThreadHelper.postWorkThread(new PlacementFetchTask(this, newStrategy, recorder, getAdsCallback));
    }

    public void addCallback(Runnable callback) {
        if (callback == null) return;
        if (!pendingCallbacks.contains(callback)) {
            pendingCallbacks.add(callback);
        }
    }

    /**
     * 加载缓存的策略配置数据
     */
    public AdAllPlacement loadCachedPlacements() {
        try {
            // No initUnits here; the stored JSON is what savePlacements wrote, and the server path
            // writes it only after initUnits.
            String localStrategyStr = SPUtil.getString(context, "babybusadsdk", allPlacementKey, "");
            if (!TextUtils.isEmpty(localStrategyStr)) {
                Type type = new TypeToken<AdAllPlacement>() {
                }.getType();
                AdAllPlacement placement = new Gson().fromJson(localStrategyStr, type);
                cachePlacements(placement);
                return placement;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 初始化广告,通过id打Tag,并且链接Tag的父类属性
     */
    public void initUnits(AdAllPlacement placement) {
        // Throws on a null placement. Each place inherits the parent trafficPlatFormID, and each
        // unit gets its placement id and its provider and hybrid types, derived from its
        // advertiser and style ids.
        List<AdPlacement> places = placement.getPlaces();
        if (places == null || places.isEmpty()) return;

        for (AdPlacement place : places) {
            place.setTrafficPlatFormID(placement.getTrafficPlatFormID());
            List<AdPlacement.AdUnit> unitList = place.getAdUnitList();
            if (unitList == null || unitList.isEmpty()) continue;
            for (AdPlacement.AdUnit body : unitList) {
                body.setPlacementId(place.getPlacementId());
                body.setAdProviderType(ConvertUtil.convertAdVertiserIdToAdProviderType(body.getAdVertiserID()));
                body.setHybridType(ConvertUtil.convertStyleIdToHybridType(body.getAdProviderType(), place.getFormat(), body.getStyleID()));
                String key = "";
                if (AdProviderType.OWN == body.getAdProviderType()) {
                    List<AdPlacement.AdUnit.AdOwnData> adOwnDatatList = body.getAdOwnDatatList();
                    if (adOwnDatatList == null || adOwnDatatList.isEmpty()) {
                        // With no own data the key is a fresh UUID, so this unit gets a different
                        // unitId on every initUnits call.
                        key = UUID.randomUUID().toString();
                    } else {
                        key = new Gson().toJson(adOwnDatatList);
                    }
                } else if (AdProviderType.WEMEDIA == body.getAdProviderType()) {
                    key = body.toString();
                } else {
                    continue;
                }
                // unitId is the first five characters of MD5.md5(key); only OWN and WEMEDIA units
                // reach this point, and all others keep the values the server sent.
                String unitId = MD5.md5(key).substring(0, 5);
                body.setUnitId(unitId);
                //todo 强制设置缓存时间
                body.setCacheTime(1440);
            }
        }
    }

    public void removeCallback(Runnable callback) {
        if (callback == null) return;
        pendingCallbacks.remove(callback);
    }

    public boolean isHasReturnResult() {
        return !placementCache.isEmpty();
    }

    /**
     * Returns the live map, not a copy, so callers see later refills, and anything they write
     * changes what getPlacement returns.
     */
    public ConcurrentHashMap<String, AdPlacement> getPlacementCache() {
        return placementCache;
    }

    /**
     * Runs each listener synchronously on the thread that delivers
     * ConfigResponseCallback.onSuccess. Listeners stay registered and run again on every
     * successful load, and one that throws stops the rest.
     */
    public void notifyCallbacks() {
        //通知所有配置变更回调
        for (Runnable callback : pendingCallbacks) {
            if (callback != null) callback.run();
        }
    }
}
