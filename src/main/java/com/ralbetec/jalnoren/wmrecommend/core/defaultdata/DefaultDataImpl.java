/*
 * Drives the default-image feature: init reads the configured assets JSON on a worker thread, sets
 * the file names and directory that DefaultDataCacheManager reads from static fields, initialises
 * that cache, and only then sets isInit. Every public operation first checks isNotInit and does
 * nothing, or ends the callback at once, until the asset exists and init has finished. Past that
 * check the work goes to DefaultDataSystem, with processData moved onto a worker thread.
 * isExistJson and isInit are volatile so the worker thread's results are seen by caller threads.
 */
package com.ralbetec.jalnoren.wmrecommend.core.defaultdata;

import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.wmrecommend.base.WMRBaseConfig;
import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRCollectionUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRFileUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRThreadUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRToastUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;
import com.ralbetec.jalnoren.wmrecommend.core.business.AppEnvironment;
import com.ralbetec.jalnoren.wmrecommend.core.defaultdata.util.AssetsLoadState;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IDefaultData;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IProcessData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：默认图业务默认实现类
 */
public class DefaultDataImpl implements IDefaultData {

    /**
     * Kept when the configured JSON is missing; checkData replaces it from the config when the
     * file exists.
     */
    public String assetsPath = "res/img/xx/g/recommend";

    public static DefaultDataImpl INSTANCE = new DefaultDataImpl();
    //黑名单文件名字
    public static String blackListDataFileName;
    //准备数据文件名字
    public static String preparedDataFileName;
    //保存文件的路径
    public static String filePath;
    //默认图数据文件路径
    public String jsonFilePath;
    // 是否存在需要设置默认图的资源
    public volatile boolean isExistJson;
    // 数据是否已经初始化好
    public volatile boolean isInit;
    /** 业务方的配置信息 */
    public WMRConfig mConfig;

    public static DefaultDataImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 在工作线程中读取默认图配置并初始化
     */
    @Override
    public void init(final WMRConfig config) {
        // 在工作线程去读取默认图配置数据
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Assigned on the worker thread, so getConfig returns null until this task
                    // runs.
                    mConfig = config;

                    // 检查默认图配置文件是否存在
                    checkData(config);
                    // 如果没有默认图数据，直接返回
                    if (!isExistJson) {
                        // With no assets JSON, isInit stays false and later calls are stopped by
                        // isNotInit.
                        return;
                    }

                    // 检查下业务方初始化与loadResourceInfoFromAssets方法的调用顺序
                    if (!AssetsLoadState.loaded) {
                        // The warning only shows when logging is enabled; init carries on either
                        // way.
                        if (WMRBaseConfig.isShowLog()) {
                            WMRToastUtil.showToast("有默认图业务，没有提前调用loadResourceInfoFromAssets");
                        }
                    }

                    // 黑名单文件名字
                    blackListDataFileName = mConfig.getChannel() + "__blacklist.json";
                    // For channel c the names are c__blacklist.json and c_prepared.json; being
                    // static they are shared process-wide.
                    WMRLog.i("WMR_默认图", "blackListDataFileName:" + blackListDataFileName);
                    // 准备数据文件名字
                    preparedDataFileName = mConfig.getChannel() + "_prepared.json";
                    WMRLog.i("WMR_默认图", "preparedDataFileName:" + preparedDataFileName);
                    // 保存文件的路径
                    filePath = AppEnvironment.getInstance().baseDir + "default/";
                    // A base directory B gives B + "default/", to which the cache manager appends
                    // the place id.
                    WMRLog.i("WMR_默认图", "filePath:" + filePath);

                    // Must follow the name and directory assignments, since the cache manager
                    // builds its file paths from them.
                    DefaultDataCacheManager.getInstance().init(jsonFilePath);

                    // isInit is set only after every step above succeeded; as a volatile write it
                    // makes those fields visible to any thread that then reads isInit as true.
                    WMRLog.i("WMR_默认图", "初始化完成");

                    // 数据已经初始化好
                    isInit = true;
                } catch (Exception e) {
                    // Any exception leaves isInit false, so the feature stays off until init is
                    // called again.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检查默认图数据在assets中是否存在
     */
    private void checkData(WMRConfig mConfig) {
        // Reset first so a re-init whose file is missing turns the feature off.
        isExistJson = false;
        // 默认图配置文件的路径
        jsonFilePath = mConfig.getDefaultDataJsonFilePath();
        if (TextUtils.isEmpty(jsonFilePath)) {
            WMRLog.i("WMR_默认图", "无默认图数据");
            return;
        }
        // When the file is absent, assetsPath keeps its earlier value.
        isExistJson = WMRFileUtil.checkFileExistInAssets(BBModuleManager.getContext().getApplicationContext(), jsonFilePath);
        if (!isExistJson) {
            WMRLog.i("WMR_默认图", "无默认图数据");
            return;
        }

        // 获取assets路径
        assetsPath = mConfig.getDefaultDataResourcePath();
    }

    /**
     * 判断默认图数据是否已经初始化成功
     */
    public boolean isNotInit() {
        // 没有需要使用默认图数据
        if (!isExistJson) {
            // Returns true, meaning the caller should stop, when the asset is absent or init has
            // not finished.
            WMRLog.e("WMR_CORE", "未有默认图数据");
            return true;
        }
        // 数据未初始化完成，不进行后续工作
        if (!isInit) {
            WMRLog.e("WMR_CORE", "默认图未初始化");
            return true;
        }
        return false;
    }

    /**
     * 处理请求的数据
     *
     * @param placeConfig 要处理的位置的配置信息
     * @param placeIds    所有位置的id
     * @param callback    结束时回调
     */
    @Override
    public void processData(final PlaceConfig placeConfig, final List<Integer> placeIds, final IProcessData callback) {
        // Ending the callback here means the caller's end callback still fires when the feature is
        // off.
        if (isNotInit()) {
            if (callback != null) {
                callback.end();
            }
            return;
        }

        WMRLog.i("WMR_默认图", "process data");
        // 在工作线程中去执行相关内容的处理工作
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                //处理请求的数据
                DefaultDataSystem.getInstance().processData(placeConfig, placeIds, callback);
            }
        });
    }

    /**
     * 更新黑名单列表
     */
    public void updateBlackList(int place, List<RecommendsBean> recommendsBeans) {
        // Does nothing until init has completed.
        if (isNotInit()) {
            return;
        }

        DefaultDataSystem.getInstance().updateBlackList(place, recommendsBeans);
    }

    /**
     * 根据位置，分别更新黑名单列表
     */
    @Override
    public void updateBlackList(List<RecommendsBean> recommendsList) {

        // Groups beans by getPlaces: beans a, b, c with places 1, 2, 1 give {1:[a, c], 2:[b]}, and
        // each group goes to the per-place overload, which checks isNotInit itself.
        Map<Integer, List<RecommendsBean>> recommendsMap = new HashMap<>();
        for (RecommendsBean temp : recommendsList) {
            List<RecommendsBean> tempRecommends;
            if (!recommendsMap.containsKey(temp.getPlaces())) {
                tempRecommends = new ArrayList<>();
            } else {
                tempRecommends = recommendsMap.get(temp.getPlaces());
                if (tempRecommends == null) {
                    tempRecommends = new ArrayList<>();
                }
            }
            tempRecommends.add(temp);

            recommendsMap.put(temp.getPlaces(), tempRecommends);
        }

        // An empty input list gives an empty map and no updates.
        if (WMRCollectionUtil.isEmpty(recommendsMap)) {
            return;
        }
        for (Map.Entry<Integer, List<RecommendsBean>> entry : recommendsMap.entrySet()) {
            updateBlackList(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 获取缓存数据
     */
    @Override
    public List<RecommendsData> getDataList(int place) {
        // Returns null when not ready or when DefaultDataSystem throws.
        try {
            if (isNotInit()) {
                return null;
            }
            return DefaultDataSystem.getInstance().getDataList(place);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    //=================提供给其他类使用的方法===================================
    public String getFilePath() {
        return filePath;
    }

    public String getPreparedDataFileName() {
        return preparedDataFileName;
    }

    public String getAssetsPath() {
        // Never returns null; a null path becomes an empty string.
        return assetsPath == null ? "" : assetsPath;
    }


    public String getBlackListDataFileName() {
        return blackListDataFileName;
    }

    public WMRConfig getConfig() {
        return mConfig;
    }
}
