/*
 * Entry point for online recommendation data. One shared instance holds the config and the
 * per-channel cache file names, and its methods feed PreparedDataCache and PlaceManager. init must
 * run first: it derives the file names and cache path and sets up the cache once. prepareCacheData
 * loads each place's saved prepared list from disk on a worker thread, and request posts a
 * RequestTask for fresh data. getDataList filters a place's cached list for display, and
 * updateBlackList merges blacklist entries per place before refreshing it. Reads and writes of the
 * cache's list of prepared lists lock on the cache object.
 */
package com.ralbetec.jalnoren.wmrecommend.core.operational;

import android.text.TextUtils;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRCollectionUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRFileUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRThreadUtil;
import com.ralbetec.jalnoren.wmrecommend.core.abtest.AbTestManager;
import com.ralbetec.jalnoren.wmrecommend.core.bean.BlackListBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PreparedListCacheBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;
import com.ralbetec.jalnoren.wmrecommend.core.business.AppEnvironment;
import com.ralbetec.jalnoren.wmrecommend.core.business.BlackListMerger;
import com.ralbetec.jalnoren.wmrecommend.core.business.InstalledAppChecker;
import com.ralbetec.jalnoren.wmrecommend.core.impl.RecommendsCallbackImpl;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IOperational;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IProcessData;
import com.ralbetec.jalnoren.wmrecommend.core.operational.logic.ChannelPlaceLogic;
import com.ralbetec.jalnoren.wmrecommend.core.operational.logic.PlaceLogic;
import com.ralbetec.jalnoren.wmrecommend.core.operational.logic.PlaceRefreshTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 【描述】
 * 传输入口类
 */
public class OperationalImpl implements IOperational {

    /**
     * Created eagerly and returned by getInstance; every init call overwrites the static file
     * names and path below.
     */
    public static OperationalImpl INSTANCE = new OperationalImpl();

    //请求回来的数据保存名称
    public static String requestDataFileName;
    //请求回来的黑名单数据保存名称
    public static String blackListDataFileName;
    //预请求优先处理的数据保存名称
    public static String preparedDataFileName;

    //缓存路径
    public static String filePath;

    public static OperationalImpl getInstance() {
        return INSTANCE;
    }

    public WMRConfig mConfig;

    /**
     * With channel "abc" the files are abc_request.json, abc_blacklist.json and abc_prepared.json,
     * stored under rootPath plus "operational/". A null config or any other failure is only
     * printed, and fields set before the failure keep their new values.
     */
    @Override
    public void init(WMRConfig mConfig) {
        try {
            this.mConfig = mConfig;

            requestDataFileName = mConfig.getChannel() + "_request.json";
            WMRLog.i("WMR_在线数据", "dataFileName:" + requestDataFileName);

            blackListDataFileName = mConfig.getChannel() + "_blacklist.json";
            WMRLog.i("WMR_在线数据", "blackListDataFileName:" + blackListDataFileName);

            preparedDataFileName = mConfig.getChannel() + "_prepared.json";
            WMRLog.i("WMR_在线数据", "preparedDataFileName:" + preparedDataFileName);

            filePath = AppEnvironment.getInstance().rootPath + "operational/";
            WMRLog.i("WMR_在线数据", "filePath:" + filePath);

            PreparedDataCache cache = PreparedDataCache.getInstance();
            // The cache is set up only on the first init. Later calls leave its path and lists
            // unchanged, even if the root path has changed since.
            if (!cache.initialized) {
                cache.initialized = true;
                cache.cachePath = OperationalImpl.getInstance().getFilePath();

                cache.pendingRequests = new ArrayList<>();
                cache.preparedListCaches = new ArrayList<>();
            }

            WMRLog.i("WMR_在线数据", "初始化完成");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 【描述】
     * 请求数据接口
     */
    @Override
    public void request(final List<PlaceConfig> requestList, IProcessData callback) {

        // Both early exits still call end on a non-null callback, so a caller waiting for
        // completion is released even when nothing is requested; otherwise the callback goes to a
        // RequestTask on a worker thread.
        WMRLog.i("WMR_在线数据", "request");
        //配置文件异常，不进行处理
        if (mConfig == null) {
            WMRLog.error("WMR_在线数据", "request", "mConfig = null");
            if (callback != null) {
                callback.end();
            }
            return;
        }

        //没有获取到位置信息
        if (WMRCollectionUtil.isEmpty(requestList)) {
            WMRLog.error("WMR_在线数据", "request", "requestList == null");
            if (callback != null) {
                callback.end();
            }
            return;
        }

        WMRThreadUtil.postWorkThread(new RequestTask(PlaceManager.INSTANCE,requestList,callback));

    }

    /**
     * Returns at most logic.maxSize items from the place's prepared list. It skips null beans,
     * beans whose image files are missing, and apps that are installed and not pushed. For
     * example, with maxSize 2 and cached beans A, B, C where B's image is missing, A and C are
     * returned. With no cached list it returns null and posts no refresh. If a list exists but
     * every bean is filtered out, it returns null and posts a PlaceRefreshTask.
     */
    @Override
    public List<RecommendsData> getDataList(PlaceConfig placeConfig) {

        // 根据位置信息获取不同位置的的数据
        PlaceLogic logic = PlaceManager.INSTANCE.getPlaceLogic(placeConfig);

        WMRLog.i(logic.getTag(),"【获取数据】");

        PreparedDataCache cache = PreparedDataCache.getInstance();
        // 查找该位置的预处理数据
        List<RecommendsBean> list = null;
        // Only the lookup of the list reference holds the cache lock, and the first cache entry
        // whose type matches the place ID is used.
        synchronized (cache) {
            if (!WMRCollectionUtil.isEmpty(cache.preparedListCaches)) {
                for (PreparedListCacheBean cacheBean : cache.preparedListCaches) {
                    if (cacheBean != null && logic.placeId == cacheBean.getType()) {
                        list = cacheBean.getPreparedList();
                        break;
                    }
                }
            }
        }

        if (WMRCollectionUtil.isEmpty(list)) {
            WMRLog.i(logic.getTag(), "本地无数据 + list");
            return null;
        }

        // 将对应位置的所有数据转化为：(RecommendsData)
        ArrayList<RecommendsData> recommendsList = new ArrayList<>();

        for (RecommendsBean bean : list) {
            if (bean == null) {
                continue;
            }

            // A multi-image place needs every path in the bean's local image map to exist; a
            // single-image place checks only its one local path.
            if (logic.multiImage) {
                ArrayList<String> pathList = new ArrayList<>(bean.getLocalImagePathMap().values());
                if (!WMRFileUtil.checkFileList(pathList)) {
                    WMRLog.i(logic.getTag(), "多图位置文件不存在:" + WMRGsonUtil.toJson(bean));
                    continue;
                }
            } else {
                if (!WMRFileUtil.checkFile(bean.getLocalImagePath())) {
                    WMRLog.i(logic.getTag(), "文件不存在:" + bean.getLocalImagePath());
                    continue;
                }
            }

            // Pushed apps are kept even when installed; all others are dropped once their package
            // is installed.
            if (!bean.isPushApp() && InstalledAppChecker.getInstance().isInstalled(bean.getPackageNameKey())) {
                WMRLog.i(logic.getTag(), "不是强推且已安装:" + bean.getPackageNameKey());
                continue;
            }

            bean.checkIsJumpMarket();

            //SDK播报配置
            bean.checkPlayAudio();

            WMRLog.i(logic.getTag(), "返回数据:" + WMRGsonUtil.getGson().toJson(bean));
            //设置回调
            RecommendsData data = new RecommendsData();
            data.setRecommendsBean(bean);
            // Each returned item gets its own RecommendsCallbackImpl instance.
            data.setIRecommendsAppCallback(new RecommendsCallbackImpl());

            recommendsList.add(data);
            // Stops as soon as the limit is reached, so later beans are neither checked nor
            // logged.
            if (recommendsList.size() >= logic.maxSize) {
                break;
            }
        }

        if (WMRCollectionUtil.isNoEmpty(recommendsList)) {
            return recommendsList;
        }

        PlaceLogic finalLogic = logic;
        WMRThreadUtil.postWorkThread(new PlaceRefreshTask(finalLogic));

        return null;
    }

    /**
     * Groups the entries by place. A place with a registered logic has its entries added either to
     * the A/B test blacklist or to its cached blacklist, and that place is then refreshed. Places
     * with no registered logic are skipped and not refreshed.
     */
    @Override
    public void updateBlackList(List<RecommendsBean> blacklist) {

        /**
         * 1、先根据不同的位置来区分开
         */
        Map<Integer, List<RecommendsBean>> placeMap = new HashMap<>();
        for (RecommendsBean bean : blacklist) {

            List<RecommendsBean> beans;
            // Beans with the same getPlaces value end up in one list; the put is repeated for each
            // bean but stores the same list each time.
            if (!placeMap.containsKey(bean.getPlaces())) {
                beans = new ArrayList<>();
            } else {
                beans = placeMap.get(bean.getPlaces());
                if (beans == null) {
                    beans = new ArrayList<>();
                }
            }

            beans.add(bean);
            placeMap.put(bean.getPlaces(), beans);
        }

        // Empty only when the input list was empty.
        if (WMRCollectionUtil.isEmpty(placeMap)) {
            return;
        }

        for (Map.Entry<Integer, List<RecommendsBean>> entry : placeMap.entrySet()) {

            PlaceManager manager = PlaceManager.INSTANCE;
            int placeType = entry.getKey();
            List<RecommendsBean> list = entry.getValue();
            if (manager.getLogicMap().get(placeType) == null) {
                WMRLog.i("WMR_在线数据_自媒体系统", "updateBlackList停止处理，位置信息:" + placeType);
                continue;
            }

            //1、AB测试
            if (AbTestManager.getInstance().isInTest(placeType)) {
                //在AB测试中
                AbTestManager abTestManager = AbTestManager.getInstance();
                // For a place in an A/B test, the entries are appended to the shared test
                // blacklist, which is created on first use, with no merging against earlier
                // entries.
                if (!WMRCollectionUtil.isEmpty(list)) {
                    if (abTestManager.blackList == null) {
                        abTestManager.blackList = new ArrayList<>();
                    }
                    abTestManager.blackList.addAll(list);
                    WMRLog.i("WMR_AB测", "updateBlackList:" + WMRGsonUtil.toJson(abTestManager.blackList));
                }

            } else {

                // The cast has no check, so the logic registered for a place that is not in a test
                // must be a ChannelPlaceLogic.
                ChannelPlaceLogic logic = (ChannelPlaceLogic) manager.getLogicMap().get(placeType);
                WMRLog.i(logic.getTag(), "【更新本地黑名单数据】");

                if (!WMRCollectionUtil.isEmpty(list)) {

                    PreparedDataCache cache = PreparedDataCache.getInstance();
                    List<BlackListBean> beanList = cache.getBlackList(logic.placeId);
                    // With no stored blacklist for the place, a new one is built from the entries.
                    // Otherwise BlackListMerger.update merges them into the stored list, which is
                    // saved back under the same place ID.
                    if (WMRCollectionUtil.isEmpty(beanList)) {
                        WMRLog.i(logic.getTag(), "创建新的黑名单");
                        //本地没有数据，创建
                        List<BlackListBean> transferList = BlackListMerger.create(list);
                        String json = WMRGsonUtil.getGson().toJson(transferList);
                        WMRLog.i(logic.getTag(), "更新黑名单数据:" + json);

                        //保存黑名单
                        PreparedDataCache.getInstance().setBlackList(logic.placeId, transferList);

                    } else {
                        //本地有数据，更新
                        BlackListMerger.update(list, beanList);

                        String json = WMRGsonUtil.getGson().toJson(beanList);
                        WMRLog.i(logic.getTag(), "更新黑名单数据:" + json);

                        //保存黑名单
                        PreparedDataCache.getInstance().setBlackList(logic.placeId, beanList);
                    }
                }
            }

            //刷新位置
            manager.refreshPlace(placeType);
        }

    }

    /**
     * Runs on a worker thread and holds the cache lock throughout. It reads each place's saved
     * prepared list into the cache, skipping places already loaded and places with no saved data.
     * It then calls initPreparedDataList with all configs, whether or not anything was loaded.
     * getDataList cannot read the cache while the loop and that call are running.
     */
    @Override
    public void prepareCacheData(
            final List<PlaceConfig> requestList, IProcessData callback) {

        final List<PlaceConfig> configs = requestList;
        final IProcessData data = callback;

        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                PreparedDataCache cache = PreparedDataCache.getInstance();
                synchronized (cache) {
                    configLoop:
                    for (PlaceConfig config : configs) {
                        int placeId = config.getPlaceId();
                        WMRLog.i("WMR_在线数据", "addPreparedDataIntoList:" + placeId);
                        // 已加载过的位置不再读取
                        for (PreparedListCacheBean bean : cache.preparedListCaches) {
                            // The labeled continue skips to the next config, not the next cache
                            // entry, as soon as the place is found already loaded.
                            if (bean.getType() == placeId) {
                                WMRLog.i("WMR_在线数据", "addPreparedDataIntoList 已存在");
                                continue configLoop;
                            }
                        }
                        // The file is read from the place's own directory, under the per-channel
                        // prepared file name that init set.
                        String placePath = cache.getPlaceFilePath(placeId);
                        String json = WMRFileUtil.getData(placePath, OperationalImpl.getInstance().getPreparedDataFileName());
                        if (TextUtils.isEmpty(json)) {
                            WMRLog.i("WMR_在线数据", "addPreparedDataIntoList 本地无数据:" + placeId);
                            continue;
                        }
                        // A file that fails to parse is deleted so later loads do not fail on it
                        // again, and the place stays uncached for this run.
                        try {
                            List<RecommendsBean> preparedList = WMRGsonUtil.getGson().fromJson(json, new PreparedListTypeToken(cache).getType());
                            PreparedListCacheBean bean = new PreparedListCacheBean();
                            bean.setType(placeId);
                            bean.setPreparedList(preparedList);
                            cache.preparedListCaches.add(bean);
                            WMRLog.i("WMR_在线数据", "addPreparedDataIntoList end:" + placeId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 缓存文件损坏，删除
                            WMRFileUtil.removeFile(placePath + OperationalImpl.getInstance().getPreparedDataFileName());
                            WMRLog.i("WMR_在线数据", "addPreparedDataIntoList error:" + placeId);
                        }
                    }
                    // Receives every config, including those skipped above.
                    cache.initPreparedDataList(configs, new PreparedDataCallback(cache, data));
                }
            }
        });
    }

    /**
     * These getters return the values set by init, and null before init has run.
     */
    public String getBlackListDataFileName() {
        return blackListDataFileName;
    }

    public WMRConfig getConfig() {
        return mConfig;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPreparedDataFileName() {
        return preparedDataFileName;
    }

    public String getRequestDataFileName() {
        return requestDataFileName;
    }
}
