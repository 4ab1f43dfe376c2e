/*
 * Fetches the app's remote configuration and keeps it in memory as a map from category key to
 * ServerCommonBean lists. The map is also cached in the "global_config" SpUtil store, and four
 * typed beans are derived from it. initModuleApp must run first: it builds and persists the
 * BasicPackageInfoBean whose base URL and process switch request relies on. request fetches on an
 * io thread and stores the map through setConfig. When the switch is on, request also starts
 * configDataProcess, which decides per config ID whether a percentage-gated entry shows and keeps
 * each decision in the database and in the cached map. When the fetch fails, or getConfig finds
 * nothing in memory, loadLocalConfigBeforeReq restores the cached map instead.
 */
package com.ralbetec.android.config.library;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.base.util.L;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.android.config.library.bean.BasicPackageInfoBean;
import com.ralbetec.android.config.library.bean.CommentConfigBean;
import com.ralbetec.android.config.library.bean.ConfigDataProcess;
import com.ralbetec.android.config.library.bean.GrayReleaseConfigBean;
import com.ralbetec.android.config.library.bean.PushConfigBean;
import com.ralbetec.android.config.library.bean.ServerCommonBean;
import com.ralbetec.android.config.library.bean.ServerData;
import com.ralbetec.android.config.library.bean.UpdateConfigBean;
import com.ralbetec.android.config.library.interfaces.IConfigCallback;
import com.ralbetec.android.config.library.mvp.model.AppConfigModel;
import com.ralbetec.android.config.library.network.convert.ConfigConverterFactory;
import com.ralbetec.android.db.DatabaseManager;
import com.ralbetec.android.db.IDatabase;
import com.ralbetec.android.util.AppUtils;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述 config及配置数据模块的管理类
 */
public class BBConfigImpl implements IBBConfig {
    /**
     * 包基础信息Bean
     */
    private BasicPackageInfoBean basicPackageInfoBean;
    /**
     * The single shared config map. It is created once and then refilled in place by setConfig and
     * loadLocalConfigBeforeReq, so a map obtained from getConfig keeps reflecting later loads. It
     * is null until the first load.
     */
    private ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverDataBean;
    /**
     * These four beans are rebuilt by handleCommonConfig whenever the map changes, and each is
     * null when its key is absent or fails to parse.
     */
    private UpdateConfigBean mUpdateConfigBean;
    private GrayReleaseConfigBean mGrayReleaseConfigBean;
    private CommentConfigBean mCommentConfigBean;
    private PushConfigBean mPushConfigBean;

    @Override
    public void initModuleApp(int packageType, boolean debug, boolean configDataProcessSwitch) {
        // The short form treats the device as not a pad.
        initModuleApp(packageType, debug, false, configDataProcessSwitch);
    }

    @Override
    public void initModuleApp(int packageType, boolean debug, boolean pad, boolean configDataProcessSwitch) {
        // Debug is set on the BBConfig singleton first and read back on the bean line below, so
        // both hold the same flag.
        BBConfig.getInstance().setDebug(debug);
        String baseUrl;
        if (debug) {
            baseUrl = "https://apiconfig-dev.example/";
        } else {
            baseUrl = "https://api-config.example/";
        }
        basicPackageInfoBean = new BasicPackageInfoBean();
        basicPackageInfoBean.setDebug(BBConfig.getInstance().isDebug());
        basicPackageInfoBean.setPackageType(packageType);
        basicPackageInfoBean.setBaseUrl(baseUrl);
        basicPackageInfoBean.setPad(pad);
        basicPackageInfoBean.setConfigDataProcessSwitch(configDataProcessSwitch);
        // Persisted as JSON so that getBasicPackageInfoBean can restore the bean in a later
        // process that reads config without calling this method.
        SpUtil.getInstance().set("basicPackageInfoBean", GsonUtils.toJson(basicPackageInfoBean));
        // The stored code defaults to 0, so the first run after install counts as a change and
        // records the current version code.
        boolean appVersionChange = AppUtils.getAppVersionCode() != SpUtil.getInstance().get("app_version_code", 0);
        if (appVersionChange) {
            SpUtil.getInstance().set("app_version_code", AppUtils.getAppVersionCode());
        }
        try {
            // A failure to open the database is printed and swallowed; configDataProcess later
            // reads and writes ConfigDataProcess rows through DatabaseManager.
            DatabaseManager.getInstance().initModule("dbconfig_dataprocess", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //注册Retrofit转化工厂
        ConfigConverterFactory factory = ConfigConverterFactory.create();
        // Adds the module's converter factory to the shared BBNetwork client as part of
        // initialisation, before any request is made.
        BBNetwork.getInstance().addConverterFactory(factory);
    }

    @Override
    public void request(IConfigCallback callback) {
        // An empty ppVersion string is sent when the caller gives none.
        request(callback, "");
    }

    @Override
    public void request(final IConfigCallback iConfigCallback, final String ppVersion) {
        // The field is checked directly rather than through getBasicPackageInfoBean, so a request
        // made before initModuleApp in this process returns without calling the callback at all.
        if (null == basicPackageInfoBean) {
            return;
        }
        String replaceVersion = ppVersion;
        // A null version is normalised to an empty string before it reaches the request.
        if (ppVersion == null) {
            replaceVersion = "";
        }
        // Both subscription and observation use the io scheduler, so every callback below runs on
        // a background thread, not the main thread.
        new AppConfigModel().getNewAppConfig(getBasicPackageInfoBean().getBaseUrl(), replaceVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<ServerData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<ServerData> serverDataBaseResponse) {
                        L.i("ConfigFactory", " get server data success ");
                        // A response without data, or data without configData, reports the server
                        // message through onError and leaves the in-memory map unchanged.
                        if (null != serverDataBaseResponse.getData()) {
                            Object baseConfigBean = serverDataBaseResponse.getData().getConfigData();
                            if (baseConfigBean == null) {
                                if (iConfigCallback != null) {
                                    iConfigCallback.onError(serverDataBaseResponse.getMsg());
                                }
                                return;
                            }
                            // This JSON string has three uses: it is compared with the cached raw
                            // config, parsed into the map, and handed to onSuccess as the result.
                            String strbaseConfigBean = GsonUtils.toJson(baseConfigBean);
                            //对Config下发下的内容根据比例进行分配
                            L.i("ConfigFactory Gson Data :", strbaseConfigBean);
                            // With the process switch on, the outcome depends on whether the
                            // fetched config equals the raw copy cached last time and on whether a
                            // processed copy exists.
                            if (getBasicPackageInfoBean().isConfigDataProcessSwitch()) {
                                String oldAppConfigBean = SpUtil.getInstance("global_config").get("app_config_bean", "");
                                // When the config is unchanged, the processed copy is reused, so
                                // each entry keeps the show decision already made on this device
                                // instead of drawing again.
                                if (!TextUtils.isEmpty(oldAppConfigBean) && oldAppConfigBean.equals(strbaseConfigBean)) {
                                    String oldAppConfigProcessBean = SpUtil.getInstance("global_config").get("app_config_data_process", "");
                                    if (!TextUtils.isEmpty(oldAppConfigProcessBean)) {
                                        Type type1 = new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                                        }.getType();
                                        ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> plotBeans = GsonUtils.fromJson(oldAppConfigProcessBean, type1);
                                        setConfig(plotBeans);
                                        SpUtil.getInstance("global_config").set("app_config_bean", strbaseConfigBean);
                                        if (iConfigCallback != null) {
                                            iConfigCallback.onSuccess(strbaseConfigBean);
                                            iConfigCallback.onSuccessVerData(serverDataBaseResponse.getData().getVerData());
                                        }
                                    } else {
                                        // The config is unchanged but no processed copy is stored,
                                        // so processing is run again on the fresh data. The raw
                                        // copy is not rewritten because it already matches.
                                        Type type1 = new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                                        }.getType();
                                        ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> plotBeans = GsonUtils.fromJson(strbaseConfigBean, type1);
                                        // Processing runs on a separate io task. setConfig below
                                        // copies references to the same lists and beans, so show
                                        // flags set later by processing appear in the shared map.
                                        // The callbacks may run before processing finishes.
                                        startConfigDataProcess(plotBeans);
                                        setConfig(plotBeans);
                                        if (iConfigCallback != null) {
                                            iConfigCallback.onSuccess(strbaseConfigBean);
                                            iConfigCallback.onSuccessVerData(serverDataBaseResponse.getData().getVerData());
                                        }
                                    }
                                } else {
                                    // A first fetch or a changed config is processed afresh, and
                                    // the new raw copy replaces the cached one for the next
                                    // comparison.
                                    Type type1 = new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                                    }.getType();
                                    ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> plotBeans = GsonUtils.fromJson(strbaseConfigBean, type1);
                                    startConfigDataProcess(plotBeans);
                                    setConfig(plotBeans);
                                    SpUtil.getInstance("global_config").set("app_config_bean", strbaseConfigBean);
                                    if (iConfigCallback != null) {
                                        iConfigCallback.onSuccess(strbaseConfigBean);
                                        iConfigCallback.onSuccessVerData(serverDataBaseResponse.getData().getVerData());
                                    }
                                }
                            } else {
                                // With the switch off, no percentage gating runs; the raw map is
                                // used and cached as it arrived.
                                Type type1 = new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                                }.getType();
                                ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> plotBeans = GsonUtils.fromJson(strbaseConfigBean, type1);
                                setConfig(plotBeans);
                                SpUtil.getInstance("global_config").set("app_config_bean", strbaseConfigBean);
                                if (iConfigCallback != null) {
                                    iConfigCallback.onSuccess(strbaseConfigBean);
                                    iConfigCallback.onSuccessVerData(serverDataBaseResponse.getData().getVerData());
                                }
                            }
                        } else {
                            if (null != iConfigCallback) {
                                iConfigCallback.onError(serverDataBaseResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch still leaves usable data: the cached map is loaded before
                        // the caller hears of the error.
                        loadLocalConfigBeforeReq();
                        if (null != iConfigCallback) {
                            iConfigCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public BasicPackageInfoBean getBasicPackageInfoBean() {
        // Lazily restores the bean persisted by initModuleApp. It falls back to a fresh default
        // bean when nothing is stored or parsing throws, so callers that reach this point get a
        // bean object.
        if (null == basicPackageInfoBean) {
            try {
                String strbasicPackageInfoBean = SpUtil.getInstance().get("basicPackageInfoBean", "");
                if (!TextUtils.isEmpty(strbasicPackageInfoBean)) {
                    basicPackageInfoBean = GsonUtils.fromJson(strbasicPackageInfoBean, BasicPackageInfoBean.class);
                } else {
                    basicPackageInfoBean = new BasicPackageInfoBean();
                }
            } catch (Exception e) {
                e.printStackTrace();
                basicPackageInfoBean = new BasicPackageInfoBean();
            }
        }
        return basicPackageInfoBean;
    }

    @Override
    public UpdateConfigBean getUpdateConfig() {
        return mUpdateConfigBean;
    }

    @Override
    public GrayReleaseConfigBean getGrayReleaseConfig() {
        return mGrayReleaseConfigBean;
    }

    @Override
    public CommentConfigBean getCommentConfigBean() {
        return mCommentConfigBean;
    }

    @Override
    public PushConfigBean getPushConfigBean() {
        return mPushConfigBean;
    }

    @Override
    public Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig() {
        // The first read without a loaded map falls back to the cached copy. Later calls return
        // the same live map object.
        if (serverDataBean == null) {
            loadLocalConfigBeforeReq();
        }
        return serverDataBean;
    }

    @Override
    public void setConfigDataProcessSwitch(boolean configDataProcessSwitch) {
        // Only a bean already held in memory is changed and re-persisted; when none is held, the
        // call does nothing and no bean is loaded from storage.
        if (null != basicPackageInfoBean) {
            basicPackageInfoBean.setConfigDataProcessSwitch(configDataProcessSwitch);
            SpUtil.getInstance().set("basicPackageInfoBean", GsonUtils.toJson(basicPackageInfoBean));
        }
    }

    private synchronized void setConfig(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> baseConfigBean) {
        // A null map, or one equal to the current map under Map.equals, is ignored, so the derived
        // beans are not rebuilt needlessly.
        if (baseConfigBean == null || (serverDataBean != null && serverDataBean.equals(baseConfigBean))) {
            L.e("数据测试", "信息一致不做处理");
            return;
        }
        if (serverDataBean == null) {
            serverDataBean = new ConcurrentHashMap<>();
        }
        // The map is cleared and refilled rather than replaced, which keeps the object handed out
        // by getConfig current.
        serverDataBean.clear();
        serverDataBean.putAll(baseConfigBean);
        handleCommonConfig();
    }

    /**
     * Synchronized with setConfig and handleCommonConfig so a restore cannot interleave with a
     * fresh load into the same map.
     */
    private synchronized void loadLocalConfigBeforeReq() {
        if (serverDataBean == null) {
            serverDataBean = new ConcurrentHashMap<>();
        }
        try {
            String config_bean_data = "";
            // The processed copy is read when the switch is on, so restored entries carry the show
            // flags decided earlier; otherwise the raw server copy is read.
            if (getBasicPackageInfoBean().isConfigDataProcessSwitch()) {
                config_bean_data = SpUtil.getInstance("global_config").get("app_config_data_process", "");
            } else {
                config_bean_data = SpUtil.getInstance("global_config").get("app_config_bean", "");
            }
            if (!TextUtils.isEmpty(config_bean_data)) {
                Type type = new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                }.getType();
                ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> bean = GsonUtils.fromJson(config_bean_data, type);
                // A null or empty parse leaves whatever the map already holds, so a blank cache
                // never wipes loaded data.
                if (bean != null && bean.size() > 0) {
                    serverDataBean.clear();
                    serverDataBean.putAll(bean);
                }
            }
        } catch (Exception e) {
            L.i("GlobalConfig", " getConfigBean fail exception = " + e.getMessage());
            // Any failure clears the whole "global_config" store, both cached copies included, so
            // a broken entry is not read again on the next start.
            SpUtil.getInstance("global_config").clear();
        }
        // The derived beans are rebuilt from the loaded map.
        handleCommonConfig();
    }

    /**
     * Derives the four typed beans from the shared map; it returns early only while the map is
     * still null.
     */
    private synchronized void handleCommonConfig() {
        if (null == serverDataBean) {
            L.i("ConfigService", " gson server config fail ");
            return;
        }
        //update
        try {
            // Each block reads the first entry under its key, parses its data into the bean and
            // copies that entry's start and end times. A missing key or an empty list throws
            // inside the try, and only that bean is set to null; the other blocks still run.
            mUpdateConfigBean = GsonUtils.fromJson(serverDataBean.get("updateConfig")
                    .get(0)
                    .getData(), UpdateConfigBean.class);
            mUpdateConfigBean.setStartTime(serverDataBean.get("updateConfig")
                    .get(0)
                    .getStartTime());
            mUpdateConfigBean.setEndTime(serverDataBean.get("updateConfig")
                    .get(0)
                    .getEndTime());
        } catch (Exception e) {
            L.i("ConfigService", " gson update config fail ");
            mUpdateConfigBean = null;
        }
        //gray release
        try {
            mGrayReleaseConfigBean = GsonUtils.fromJson(serverDataBean.get("grayReleaseConfig")
                    .get(0)
                    .getData(), GrayReleaseConfigBean.class);
            mGrayReleaseConfigBean.setStartTime(serverDataBean.get("grayReleaseConfig")
                    .get(0)
                    .getStartTime());
            mGrayReleaseConfigBean.setEndTime(serverDataBean.get("grayReleaseConfig")
                    .get(0)
                    .getEndTime());
        } catch (Exception e) {
            L.i("ConfigService", " gson gray release config fail ");
            mGrayReleaseConfigBean = null;
        }
        //app comment
        try {
            mCommentConfigBean = GsonUtils.fromJson(serverDataBean.get("appCommentConfig")
                    .get(0)
                    .getData(), CommentConfigBean.class);
            mCommentConfigBean.setStartTime(serverDataBean.get("appCommentConfig")
                    .get(0)
                    .getStartTime());
            mCommentConfigBean.setEndTime(serverDataBean.get("appCommentConfig")
                    .get(0)
                    .getEndTime());
        } catch (Exception e) {
            L.i("ConfigService", " gson comment config fail ");
            mCommentConfigBean = null;
        }
        //push
        try {
            mPushConfigBean = GsonUtils.fromJson(serverDataBean.get("pushConfig")
                    .get(0)
                    .getData(), PushConfigBean.class);
            mPushConfigBean.setStartTime(serverDataBean.get("pushConfig")
                    .get(0)
                    .getStartTime());
            mPushConfigBean.setEndTime(serverDataBean.get("pushConfig")
                    .get(0)
                    .getEndTime());
        } catch (Exception e) {
            L.i("ConfigService", " gson push config fail ");
            mPushConfigBean = null;
        }
    }

    /**
     * Runs processing as a fire-and-forget task on the io scheduler and returns at once.
     */
    private void startConfigDataProcess(final ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverData) {
        // Every throwable is caught and turned into a false value, so the stream completes
        // normally; no subscriber reads that value.
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            try {
                configDataProcess(serverData);
                e.onNext(true);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                e.onNext(false);
            }
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Makes a fresh percentage draw for one entry, sets its show flag, and writes the outcome into
     * the record held for its config ID (a new record when none exists), ready to be saved.
     */
    private void changeOrUpdateConfigData(ConcurrentHashMap<Integer, ConfigDataProcess> localMap, final ServerCommonBean commonBean, ConfigDataProcess temp) {
        boolean percent = calculatePercentage(commonBean.getPercentValue());
        commonBean.setShowData(percent);
        int isShow = percent ? 1 : 0;
        if (temp == null) {
            temp = new ConfigDataProcess();
        }
        temp.setIsShow(isShow);
        temp.setConfigID(commonBean.getConfigID());
        temp.setPercentValue(commonBean.getPercentValue());
        temp.setConfigVerID(commonBean.getConfigVerID());
        // Keyed by config ID, so an existing record for the ID is replaced by the updated one.
        localMap.put(commonBean.getConfigID(), temp);
    }

    /**
     * 按照百分比随机判断是否显示
     *
     * @param percentValue 百分比
     * @return 是否显示
     */
    private boolean calculatePercentage(int percentValue) {
        // nextInt(100) yields 0..99 and the test uses <, so 0 never shows, 50 shows to 50
        // in 100, and 100 or more always shows.
        Random random = new Random();
        // 随机生成0-99的随机数
        int currentPercentage = random.nextInt(100);
        return currentPercentage < percentValue;
    }

    /**
     * Assigns a show flag to every entry in the fetched map. Each decision is kept per config ID,
     * so a device keeps its outcome until the entry's version changes.
     */
    private void configDataProcess(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverData) {
        L.e("数据测试", "方法开始时间：" + System.currentTimeMillis());
        if (null == serverData || serverData.isEmpty()) {
            L.e("数据测试", "方法结束时间：" + System.currentTimeMillis());
            return;
        }
        L.e("数据测试", "数据库读数据开始时间：" + System.currentTimeMillis());
        // All stored decisions are loaded at once and indexed by config ID. When two rows share an
        // ID, the later one in the list wins.
        List<ConfigDataProcess> configDataList = DatabaseManager.where("").find(ConfigDataProcess.class);
        ConcurrentHashMap<Integer, ConfigDataProcess> localMap = new ConcurrentHashMap<>();
        if (null != configDataList && !configDataList.isEmpty()) {
            for (ConfigDataProcess next : configDataList) {
                localMap.put(next.getConfigID(), next);
            }
        }
        L.e("数据测试", "数据库读数据结束时间：" + System.currentTimeMillis());
        L.e("数据测试", "数据筛选开始时间：" + System.currentTimeMillis());
        List<ConfigDataProcess> deleteList = new ArrayList<>();
        for (Map.Entry<String, CopyOnWriteArrayList<ServerCommonBean>> entry : serverData.entrySet()) {
            CopyOnWriteArrayList<ServerCommonBean> tmpList = entry.getValue();
            if (null == tmpList || tmpList.isEmpty()) {
                continue;
            }
            for (ServerCommonBean commonBean : tmpList) {
                ConfigDataProcess temp = localMap.get(commonBean.getConfigID());
                // A stored record is reused or replaced depending on whether the entry's version
                // still matches it.
                if (null != temp) {
                    //如果不为空，比较Version
                    if (temp.getConfigVerID() != commonBean.getConfigVerID()) {
                        //判断是否按照百分比
                        if (commonBean.getIsPercent() == 1) {
                            // A new version of a gated entry gets a fresh draw. For example,
                            // stored version 1 and fetched version 2 with percent value 30 draws
                            // again, and a draw of 12 sets the flag and saves isShow 1 with
                            // version 2.
                            changeOrUpdateConfigData(localMap, commonBean, temp);
                        } else {
                            //需要显示数据，并且将之前存库的删除
                            commonBean.setShowData(true);
                            // An ungated entry always shows. Its old record is queued for
                            // deletion; it is still saved again below, but the deletion runs after
                            // the saves, so the row ends up removed.
                            deleteList.add(temp);
                        }
                    } else {
                        // The same version reuses the stored decision without drawing. With the
                        // example above, the next fetch of version 2 shows the entry because
                        // isShow is 1.
                        commonBean.setShowData(temp.getIsShow() == 1);
                    }
                } else {
                    //判断是否按照百分比
                    if (commonBean.getIsPercent() == 1) {
                        // An entry seen for the first time draws only when gated; otherwise it is
                        // shown with no record kept.
                        changeOrUpdateConfigData(localMap, commonBean, temp);
                    } else {
                        commonBean.setShowData(true);
                    }
                }
            }
        }
        // The derived beans are rebuilt from the shared map, which holds the same bean objects
        // whose flags were just set when setConfig has already run.
        handleCommonConfig();
        // The flagged map is cached as the processed copy, which request reuses while the raw
        // config stays unchanged and loadLocalConfigBeforeReq restores when the switch is on.
        SpUtil.getInstance("global_config").set("app_config_data_process", GsonUtils.toJson(serverData));
        L.e("数据测试", "数据筛选结束时间：" + System.currentTimeMillis());
        L.e("数据测试", "数据库操作开始时间：" + System.currentTimeMillis());
        // Every record in the map is saved, including unchanged ones and records for IDs that are
        // no longer fetched.
        if (!localMap.isEmpty()) {
            for (Map.Entry<Integer, ConfigDataProcess> entry : localMap.entrySet()) {
                ConfigDataProcess process = entry.getValue();
                if (null != process) {
                    process.save();
                }
            }
            localMap.clear();
        }
        if (!deleteList.isEmpty()) {
            IDatabase mDatabase = DatabaseManager.getInstance().getIDatabaseForClass(ConfigDataProcess.class);
            if (mDatabase != null) {
                for (ConfigDataProcess process : deleteList) {
                    // Rows are removed by their configid column, so every stored row with that ID
                    // is deleted.
                    mDatabase.deleteAll(ConfigDataProcess.class, "configid = ?", String.valueOf(process.getConfigID()));
                }
            }
            deleteList.clear();
        }
        L.e("数据测试", "数据库操作结束时间：" + System.currentTimeMillis());
        L.e("数据测试", "方法结束时间：" + System.currentTimeMillis());
    }
}
