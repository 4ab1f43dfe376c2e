/*
 * Prepares and serves bundled default recommendation data for each placement, keeping one lazily
 * created state object per placeId in a shared map. processData waits for DefaultDataCacheManager
 * to prepare its cache. It then removes entries already in the online data and filters out entries
 * that are malformed, belong to the current app or are installed. It applies the cached blacklist,
 * keeps the first n survivors and saves them as prepared data. getDataList later reads that
 * prepared list, checks each entry again and wraps it for display. updateBlackList folds online
 * data into the stored blacklist, but only for a placeId that already has a state object.
 */
package com.ralbetec.jalnoren.wmrecommend.core.defaultdata;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRCollectionUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.BlackListBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.business.AppEnvironment;
import com.ralbetec.jalnoren.wmrecommend.core.business.BlackListMerger;
import com.ralbetec.jalnoren.wmrecommend.core.business.InstalledAppChecker;
import com.ralbetec.jalnoren.wmrecommend.core.defaultdata.logic.DefaultDataCommonBo;
import com.ralbetec.jalnoren.wmrecommend.core.defaultdata.logic.PreparedDataCallback;
import com.ralbetec.jalnoren.wmrecommend.core.defaultdata.util.AssetsLoadState;
import com.ralbetec.jalnoren.wmrecommend.core.impl.RecommendsCallbackImpl;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IProcessData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Description：默认图管理类
 */
public class DefaultDataSystem {

    public static final String TAG = "默认图系统";

    /**
     * Shared instance returned by getInstance; all per-place state lives in its map, so every
     * caller sees the same state objects.
     */
    public static DefaultDataSystem INSTANCE = new DefaultDataSystem();

    public static DefaultDataSystem getInstance() {
        return INSTANCE;
    }

    private String getTAG() {
        return "WMR_在线数据_" + TAG;
    }

    /**
     * Creates the state object for a placement on first request, copying placeId, page code and
     * the config into it, and stores it under placeId. Later calls with the same placeId return
     * the stored object and leave its stored config in place even if a different PlaceConfig is
     * passed. A null config returns null and creates nothing.
     */
    public DefaultDataCommonBo getDefaultDataCommonBo(PlaceConfig placeConfig) {
        if (placeConfig == null) {
            WMRLog.i(getTAG(), "getDefaultDataCommonBo 返回空，placeConfig == null");
            return null;
        }
        if (getDefaultDataCommonBoMap().get(placeConfig.getPlaceId()) == null) {
            DefaultDataCommonBo defaultDataCommonBo = new DefaultDataCommonBo();
            defaultDataCommonBo.placeId = placeConfig.getPlaceId();
            defaultDataCommonBo.pageCodeStr = placeConfig.getPageCodeStr();
            defaultDataCommonBo.placeConfig = placeConfig;
            getDefaultDataCommonBoMap().put(placeConfig.getPlaceId(), defaultDataCommonBo);
            return defaultDataCommonBo;
        } else {
            return getDefaultDataCommonBoMap().get(placeConfig.getPlaceId());
        }
    }

    /**
     * Keyed by placeId. It can still be null until getDefaultDataCommonBoMap creates it, so reads
     * go through that getter.
     */
    public Map<Integer, DefaultDataCommonBo> mDefaultDataCommonBoMap;

    /**
     * Only looks up; it returns null when the PlaceConfig overload has not yet created state for
     * this placeId.
     */
    public DefaultDataCommonBo getDefaultDataCommonBo(int placeId) {
        return getDefaultDataCommonBoMap().get(placeId);
    }

    public Map<Integer, DefaultDataCommonBo> getDefaultDataCommonBoMap() {
        if (mDefaultDataCommonBoMap == null) {
            mDefaultDataCommonBoMap = new HashMap<>();
        }
        return mDefaultDataCommonBoMap;
    }

    /**
     * 开始四件事：
     * 1、获取到本地的默认图数据
     * 2、使用【在线数据】进行数据去重
     * 3、进行数据过滤，过滤匹配异常数据，根据【云控】的配置进行数据过滤
     * 4、根据设置的处理数量n，取前n条存入内存里等待着，以及更新缓存中的【本地黑名单数据】
     */
    public void processData(PlaceConfig placeConfig, List<Integer> onlineDataRecommendsIdList, IProcessData iProcessData) {
        // All processing runs inside end(), so the default data and blacklist are read only after
        // the cache manager has finished preparing them for this placement.
        DefaultDataCacheManager.getInstance().prepareCacheData(placeConfig, new IProcessData() {
            @Override
            public void end() {
                DefaultDataCommonBo defaultDataCommonBo = getDefaultDataCommonBo(placeConfig);
                List<Integer> onlineIdList = onlineDataRecommendsIdList;
                // The caller's callback is attached before any branch, so the state object carries
                // it whichever outcome below runs.
                defaultDataCommonBo.processCallback = iProcessData;
                List<RecommendsBean> originalList = DefaultDataCacheManager.getInstance().getDefaultData(defaultDataCommonBo.placeId);
                if (WMRCollectionUtil.isEmpty(originalList)) {
                    WMRLog.i(defaultDataCommonBo.getTag(), "当前数据为空");
                    defaultDataCommonBo.processEmpty();
                } else {
                    WMRLog.i(defaultDataCommonBo.getTag(), "canNotProcessList:" + defaultDataCommonBo.canNotProcessList);
                    // This flag is a one-shot guard: the first processing run sets it to true
                    // below. Any later call for the same placement then takes the empty path
                    // unless something else resets the flag.
                    if (defaultDataCommonBo.canNotProcessList) {
                        defaultDataCommonBo.processEmpty();
                    } else {
                        //可以处理
                        defaultDataCommonBo.canNotProcessList = true;
                        // The quota starts at the configured process number and is reduced by the
                        // online ID count below. For example, processNumber 5 with 3 online IDs
                        // leaves 2 default entries to keep.
                        defaultDataCommonBo.remainingCount = defaultDataCommonBo.placeConfig.getProcessNumber();
                        if (!WMRCollectionUtil.isEmpty(onlineIdList)) {
                            WMRLog.i(defaultDataCommonBo.getTag(), "开始过滤存在于在线数据中的数据");
                            // An explicit iterator is used so matching entries can be removed from
                            // originalList while walking it. Calling list.remove inside a for-each
                            // loop would throw ConcurrentModificationException.
                            Iterator<RecommendsBean> iterator = originalList.iterator();

                            while (iterator.hasNext()) {
                                RecommendsBean recommendsBean = iterator.next();

                                // 检查是否需要删除
                                if (onlineIdList.contains(recommendsBean.getAppID())) {
                                    WMRLog.i(defaultDataCommonBo.getTag(), "已存在于在线数据中，需过滤掉，AppId:" + recommendsBean.getAppID());
                                    // 安全地删除元素
                                    iterator.remove();
                                }else {
                                    // 海外版，包名处理
                                    if (AppEnvironment.getInstance().isOverseas()) {
                                        // Only entries that stay in the list get the ".overseas"
                                        // suffix. The installed check further down then looks up
                                        // the suffixed key.
                                        recommendsBean.setPackageNameKey(recommendsBean.getPackageNameKey() + ".overseas");
                                    }
                                }
                            }
                            WMRLog.i(defaultDataCommonBo.getTag(), "过滤结束");
                            // This subtracts the size of the online ID list, not the number of
                            // entries removed. If processNumber is 3 and 4 online IDs arrive,
                            // remainingCount becomes -1 and nothing is kept later.
                            defaultDataCommonBo.remainingCount -= onlineIdList.size();
                        } else if (AppEnvironment.getInstance().isOverseas()) {
                            // 海外版，包名处理
                            for (RecommendsBean recommendsBean : originalList) {
                                if (recommendsBean != null) {
                                    recommendsBean.setPackageNameKey(recommendsBean.getPackageNameKey() + ".overseas");
                                }
                            }
                        }
                        WMRLog.i(defaultDataCommonBo.getTag(), "用于接下来处理的数据:" + WMRGsonUtil.getGson().toJson(originalList));
                        WMRLog.i(defaultDataCommonBo.getTag(), "需处理的数据量是:" + defaultDataCommonBo.remainingCount);

                        List<RecommendsBean> firFilterList = new ArrayList<>();

                        // This is the first filtering pass. The place, material ID and local image
                        // path are set before isErrorData runs, so that check sees the filled-in
                        // values.
                        for (RecommendsBean recommendsBean : originalList) {
                            if (recommendsBean == null) {
                                continue;
                            }
                            // 过滤前数据必须赋值三个字段
                            recommendsBean.setPlaces(defaultDataCommonBo.placeId);
                            recommendsBean.setMaterialID(-1);
                            // The image path is the assets root, a slash, and the entry's path for
                            // the configured image type. getDataList later checks that exact path
                            // with AssetsLoadState.
                            recommendsBean.setLocalImagePath(DefaultDataImpl.getInstance().getAssetsPath() + "/" + recommendsBean.getDefaultDataLocalImagePath(defaultDataCommonBo.placeConfig.getImageType()));
                            // 过滤异常数据
                            if (recommendsBean.isErrorData(true, defaultDataCommonBo.placeConfig.getImageTypeList())) {
                                WMRLog.e(defaultDataCommonBo.getTag(), "error bean:" + WMRGsonUtil.getGson().toJson(recommendsBean));
                                continue;
                            }

                            // Entries for the current app and for packages already installed are
                            // dropped, since they are not worth recommending.
                            if (recommendsBean.isCurApp()) {
                                continue;
                            }
                            if (InstalledAppChecker.getInstance().isInstalled(recommendsBean.getPackageNameKey())) {
                                continue;
                            }

                            firFilterList.add(recommendsBean);
                        }
                        WMRLog.i(defaultDataCommonBo.getTag(), "第一层过滤后:" + WMRGsonUtil.getGson().toJson(firFilterList));
                        WMRLog.i(defaultDataCommonBo.getTag(), "第一层过滤后 size:" + firFilterList.size());


                        // The blacklist is read per placement and may be null or empty, in which
                        // case both blacklist steps below are skipped.
                        List<BlackListBean> blackListData = DefaultDataCacheManager.getInstance().getBlackListData(defaultDataCommonBo.placeId);

                        WMRLog.i(defaultDataCommonBo.getTag(), "处理黑名单逻辑");
                        if (WMRCollectionUtil.isEmpty(blackListData)) {
                            WMRLog.i(defaultDataCommonBo.getTag(), "默认图黑名单为空，停止处理黑名单逻辑");
                        } else {
                            //拉取的数据，包名是否在默认图黑名单中
                            boolean hasBlackList = BlackListMerger.matchesBlackList(firFilterList, BlackListMerger.extractKeys(blackListData));
                            // If any surviving entry matches a blacklist key, the whole blacklist
                            // is emptied and saved. The emptiness check below then sees the
                            // cleared list and skips filtering. For example, blacklist {a, b} and
                            // candidates {a, c} give an empty blacklist, and both a and c stay.
                            if (hasBlackList) {
                                //清理默认图本地黑名单数据
                                WMRLog.i(defaultDataCommonBo.getTag(), "默认图黑名单清空");
                                blackListData.clear();
                                DefaultDataCacheManager.getInstance().saveBlackListData(defaultDataCommonBo.placeId, blackListData);
                            }
                        }

                        if (WMRCollectionUtil.isEmpty(firFilterList)) {
                            WMRLog.i(defaultDataCommonBo.getTag(), "无数据进行黑名单过滤");
                        } else {
                            if (WMRCollectionUtil.isEmpty(blackListData)) {
                                WMRLog.i(defaultDataCommonBo.getTag(), "无黑名单数据");
                            } else {
                                WMRLog.i(defaultDataCommonBo.getTag(), "开始过滤在黑名单中数据");
                                // This is reached only when the blacklist is non-empty after the
                                // check above, meaning matchesBlackList found no candidate in it.
                                // The filter is applied to firFilterList itself.
                                BlackListMerger.filterByBlackList(blackListData, firFilterList);
                            }
                        }

                        if (!WMRCollectionUtil.isEmpty(firFilterList)) {

                            // 取前 n 条数据
                            List<RecommendsBean> secFilterList = new ArrayList<>();
                            for (RecommendsBean bean : firFilterList) {
                                // The cut-off is checked before each add, so if remainingCount is
                                // zero or negative no item is kept. With remainingCount 2 and 4
                                // items, only the first 2 are saved.
                                if (secFilterList.size() >= defaultDataCommonBo.remainingCount) {
                                    break;
                                }
                                secFilterList.add(bean);
                            }
                            WMRLog.i(defaultDataCommonBo.getTag(), "存入内存中的数据:" + WMRGsonUtil.getGson().toJson(secFilterList));
                            // The capped list is saved for this placement. The
                            // PreparedDataCallback wraps the state object so the save result is
                            // reported back through it.
                            DefaultDataCacheManager.getInstance().savePreparedData(defaultDataCommonBo.placeId, secFilterList, new PreparedDataCallback(defaultDataCommonBo));
                        } else {
                            WMRLog.i(defaultDataCommonBo.getTag(), "无数据需进行准备");
                            // When no candidates remain, nothing is saved and prepareData is
                            // called on the state object directly.
                            defaultDataCommonBo.prepareData();
                        }
                    }
                }
            }
        });
    }

    /**
     * This expects state to exist for placeId, since getTag is called on it straight away. It
     * returns null both when nothing was prepared and when every prepared entry is filtered out.
     */
    public List<RecommendsData> getDataList(int placeId) {

        DefaultDataCommonBo defaultDataCommonBo = getDefaultDataCommonBo(placeId);
        WMRLog.i(defaultDataCommonBo.getTag(), "【获取数据】getDefaultDataList");
        List<RecommendsBean> list = DefaultDataCacheManager.getInstance().getPreparedData(defaultDataCommonBo.placeId);
        if (WMRCollectionUtil.isEmpty(list)) {
            WMRLog.i(defaultDataCommonBo.getTag(), "本地无数据 + list");
            return null;
        } else {

            List<RecommendsData> finalList = new ArrayList<>();
            for (RecommendsBean recommendsBean : list) {
                if (recommendsBean == null) {
                    continue;
                }
                // 判断图片是否存在
                if (!AssetsLoadState.isAssetExists(recommendsBean.getPlaces(), recommendsBean.getLocalImagePath())) {
                    // Entries whose bundled image is missing for their place are skipped, not
                    // returned with a broken path.
                    WMRLog.i(defaultDataCommonBo.getTag(), "文件不存在:" + recommendsBean.getLocalImagePath());
                    continue;
                }

                // The installed check is repeated because install state can change between
                // preparing the data and reading it.
                if (InstalledAppChecker.getInstance().isInstalled(recommendsBean.getPackageNameKey())) {
                    WMRLog.i(defaultDataCommonBo.getTag(), "已安装:"+recommendsBean.getPackageNameKey());
                    continue;
                }
                //标记是否跳转市场
                recommendsBean.checkIsJumpMarket();
                WMRLog.i(defaultDataCommonBo.getTag(), "返回数据:" + WMRGsonUtil.getGson().toJson(recommendsBean));
                RecommendsData data = new RecommendsData();
                data.setRecommendsBean(recommendsBean);
                // Each returned item gets its own new RecommendsCallbackImpl instance.
                data.setIRecommendsAppCallback(new RecommendsCallbackImpl());
                finalList.add(data);

            }

            // An empty result is turned into null, so callers see the same value as the no-data
            // case above.
            return WMRCollectionUtil.isNoEmpty(finalList) ? finalList : null;

        }
    }

    /**
     * 更新本地黑名单数据，以在线数据为准更新默认图本地数据
     */
    public void updateBlackList(int placeId, List<RecommendsBean> onlineData) {
        //根据 placeId 获取默认图逻辑 bo，判断是否存在
        if (getDefaultDataCommonBo(placeId) == null) {
            // With no state registered for this placeId, the blacklist is left untouched.
            WMRLog.i(getTAG(), "updateBlackList停止处理，位置信息:" + placeId);
            return;
        }
        DefaultDataCommonBo defaultDataCommonBo = getDefaultDataCommonBo(placeId);
        WMRLog.i(defaultDataCommonBo.getTag(), "【更新默认图本地黑名单数据】");
        // Null or empty online data leaves the stored blacklist unchanged.
        if (!WMRCollectionUtil.isEmpty(onlineData)) {
            //缓存中的黑名单
            List<BlackListBean> blackListData = DefaultDataCacheManager.getInstance().getBlackListData(defaultDataCommonBo.placeId);
            //同步数据
            if (WMRCollectionUtil.isEmpty(blackListData)) {
                WMRLog.i(defaultDataCommonBo.getTag(), "创建新的黑名单");
                //创建新的黑名单
                List<BlackListBean> blackListBeans = BlackListMerger.toBlackListBeans(onlineData);
                String gsonOnlineData = WMRGsonUtil.getGson().toJson(blackListBeans);
                WMRLog.i(defaultDataCommonBo.getTag(), "更新黑名单数据:" + gsonOnlineData);
                DefaultDataCacheManager.getInstance().saveBlackListData(defaultDataCommonBo.placeId, blackListBeans);
            } else {
                // Otherwise the online data is merged into the cached list object, and that same
                // list is then saved back.
                BlackListMerger.mergeBlackList(onlineData, blackListData);
                String gsonOnlineData = WMRGsonUtil.getGson().toJson(blackListData);
                WMRLog.i(defaultDataCommonBo.getTag(), "更新默认图黑名单数据:" + gsonOnlineData);
                DefaultDataCacheManager.getInstance().saveBlackListData(defaultDataCommonBo.placeId, blackListData);
            }
        }
    }

}
