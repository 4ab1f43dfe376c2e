/*
 * Serves as the single process-wide entry point that validates a WMRConfig, sets up the network,
 * download, database, reporting, operational and default-data singletons, and registers system
 * broadcast receivers. After that it forwards data requests, clicks, exposures and blacklist
 * updates to the manager singletons. The isInit flag is shared state: most public operations check
 * it through isNotInit and return early until init has finished. Receivers registered in init are
 * stored under a key derived from the context, and exit finds them again by rebuilding the same
 * key, so init must precede exit.
 */
package com.ralbetec.jalnoren.wmrecommend.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.wmrecommend.base.WMRBaseConfig;
import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRSPUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRThreadUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRToastUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.bean.StatsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;
import com.ralbetec.jalnoren.wmrecommend.core.business.AppCacheManager;
import com.ralbetec.jalnoren.wmrecommend.core.business.ClickActionManager;
import com.ralbetec.jalnoren.wmrecommend.core.business.PlacesRequestTask;
import com.ralbetec.jalnoren.wmrecommend.core.business.AppEnvironment;
import com.ralbetec.jalnoren.wmrecommend.core.business.RequestManager2;
import com.ralbetec.jalnoren.wmrecommend.core.business.ExitReportTask;
import com.ralbetec.jalnoren.wmrecommend.core.business.ReportManager;
import com.ralbetec.jalnoren.wmrecommend.core.business.DbInitTask;
import com.ralbetec.jalnoren.wmrecommend.core.business.BlackListManager;
import com.ralbetec.jalnoren.wmrecommend.core.business.BlackListMerger;
import com.ralbetec.jalnoren.wmrecommend.core.business.PreloadTask;
import com.ralbetec.jalnoren.wmrecommend.core.business.InstalledAppChecker;
import com.ralbetec.jalnoren.wmrecommend.core.business.AudioManager;
import com.ralbetec.jalnoren.wmrecommend.core.data.db.DatabaseKeyProvider;
import com.ralbetec.jalnoren.wmrecommend.core.data.db.DbManager;
import com.ralbetec.jalnoren.wmrecommend.core.defaultdata.DefaultDataImpl;
import com.ralbetec.jalnoren.wmrecommend.core.download.DownloadImpl;
import com.ralbetec.jalnoren.wmrecommend.core.impl.RecommendsCallbackImpl;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IClickActionCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IGetDataCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRCore;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRExitListener;
import com.ralbetec.jalnoren.wmrecommend.core.network.NetworkImpl;
import com.ralbetec.jalnoren.wmrecommend.core.operational.OperationalImpl;
import com.ralbetec.jalnoren.wmrecommend.core.receiver.SystemDownloadReceiver;
import com.ralbetec.jalnoren.wmrecommend.core.receiver.SystemInstallOrRemoveReceiver;
import com.ralbetec.jalnoren.wmrecommend.core.receiver.ReceiverRegistry;
import com.ralbetec.jalnoren.wmrecommend.core.business.RequestListTypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WMRCoreImpl implements IWMRCore {
    /**
     * System property keys read in initProp. The test-mode key carries two meanings: value 1 turns
     * on default-data testing and value 2 turns on download-app mode.
     */
    public static final String PROP_TEST_MODE = "debug.wmr.jalnoren.mode";
    public static final String PROP_LOG_MODE = "debug.wmr.jalnoren.log.mode";

    /**
     * http模式开关的系统属性
     */
    public static final String PROP_HTTP_MODE = "debug.wmr.jalnoren.http.mode";
    /**
     * Assigned in initSDK and read through getConfig, which substitutes a fresh default WMRConfig
     * while this is still null.
     */
    public WMRConfig mConfig;
    /**
     * Created eagerly when the class loads and returned by getInstance.
     */
    public static WMRCoreImpl INSTANCE = new WMRCoreImpl();

    /**
     * Set on a worker thread by initProp, so these mode flags read false from the start of init
     * until that task has run.
     */
    public boolean isTestDefaultData;
    public boolean isDownloadAppMode;

    public boolean isHttpMode;
    /**
     * Set only as the last step of init. A config rejected by isErrorConfig leaves it false, so
     * init can be called again with a corrected config.
     */
    public boolean isInit;


    public static WMRCoreImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 外部调用
     */
    @Override
    public void init(WMRConfig mWMRConfig) {
        // A second call after success is a logged no-op, and the config passed the second time is
        // ignored.
        if (isInit) {
            WMRLog.t("WMR_CORE", "已初始化");
            return;
        }
        //校验配置
        if (isErrorConfig(mWMRConfig)) {
            return;
        }

        //设置信息
        initSDK(mWMRConfig);

        //初始化线程工具
        WMRThreadUtil.init();

        //读取系统属性
        initProp();

        //初始化网络
        NetworkImpl.getInstance().init(mWMRConfig);
        //初始化下载
        DownloadImpl.getInstance().init(mWMRConfig);
        //数据库初始化
        DbManager.getInstance();
        //设置地址
        DatabaseKeyProvider databaseKeyProvider = DatabaseKeyProvider.getInstance();
        // All three content URIs share one authority, formed from the host package name plus the
        // WMRContentProvider suffix, and differ only in their final path segment.
        String packageName = BBModuleManager.getContext().getPackageName();
        databaseKeyProvider.reportDataUri = Uri.parse("content://" + packageName + ".WMRContentProvider/report_data");
        databaseKeyProvider.reportMultiDataUri = Uri.parse("content://" + packageName + ".WMRContentProvider/report_multi_data");
        databaseKeyProvider.downloadDataUri = Uri.parse("content://" + packageName + ".WMRContentProvider/download_data");

        //上报初始化
        ReportManager reportManager = ReportManager.getInstance();
        // The config is assigned before DbInitTask is posted, so it is already in place on
        // ReportManager when the database thread runs the task.
        reportManager.config = mWMRConfig;
        WMRThreadUtil.postDbWorkThread(new DbInitTask(reportManager));


        //注册receiver
        ReceiverRegistry receiverRegistry = ReceiverRegistry.Holder.INSTANCE;
        // Both receivers register on the module context. The download filter takes the
        // download-complete and notification-click actions. The install filter needs the package
        // data scheme because package-added broadcasts carry a package URI.
        Context context = BBModuleManager.getContext();
        try {
            SystemDownloadReceiver downloadReceiver = new SystemDownloadReceiver();
            IntentFilter downloadFilter = new IntentFilter();
            downloadFilter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
            downloadFilter.addAction("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED");
            context.registerReceiver(downloadReceiver, downloadFilter);
            SystemInstallOrRemoveReceiver installReceiver = new SystemInstallOrRemoveReceiver();
            IntentFilter installFilter = new IntentFilter();
            installFilter.addAction("android.intent.action.PACKAGE_ADDED");
            installFilter.addDataScheme("package");
            context.registerReceiver(installReceiver, installFilter);
            List<BroadcastReceiver> receivers = new ArrayList<>();
            receivers.add(downloadReceiver);
            receivers.add(installReceiver);
            // The key is the context class name, a dash and its hash code. exit rebuilds exactly
            // this key, so the receivers can be unregistered only if BBModuleManager.getContext
            // returns the same object at that time.
            receiverRegistry.receiverMap.put(context.getClass().getName() + "-" + context.hashCode(), receivers);
        } catch (Exception e) {
            // Registration failures are printed and swallowed, and init continues without the
            // receivers.
            e.printStackTrace();
        }
        //检测是否已安装
        InstalledAppChecker installedAppChecker = InstalledAppChecker.getInstance();
        // Installed-app checking runs on a worker thread instead of the calling thread.
        WMRThreadUtil.postWorkThread(new PreloadTask(installedAppChecker));

        //初始化请求，恢复上次请求的点位列表
        RequestManager2 requestManager = RequestManager2.INSTANCE;
        // Starts from an empty list, so requestPlaces is non-null even when nothing was saved or
        // the saved JSON fails to parse.
        requestManager.requestPlaces = new ArrayList<>();
        // Reads the place list last stored under LAST_REQUEST_LIST in the babybuswmrsdk_config
        // preferences. An empty result skips restoring entirely.
        String lastRequestData = WMRSPUtil.getString(BBModuleManager.getContext().getApplicationContext(),
                "babybuswmrsdk_config", "LAST_REQUEST_LIST", "");
        if (!TextUtils.isEmpty(lastRequestData)) {
            WMRLog.i("WMR_CORE", "lastRequestData：" + lastRequestData);
            try {
                // Parsed with the list type supplied by RequestListTypeToken. If parsing throws,
                // the empty list set above stays in place.
                requestManager.requestPlaces = WMRGsonUtil.getGson()
                        .fromJson(lastRequestData, new RequestListTypeToken(requestManager).getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //初始化运维配置
        OperationalImpl.getInstance().init(mWMRConfig);
        //初始化默认数据
        DefaultDataImpl.getInstance().init(mWMRConfig);


        isInit = true;
    }

    /**
     * Reads the debug switches. The log switch is read synchronously, so logging is decided before
     * the rest of init writes its logs. The test and HTTP mode switches are read later on a worker
     * thread.
     */
    private void initProp() {
        // Only the exact string 1 enables logging; a missing or different value leaves it off.
        boolean isShowLog = TextUtils.equals(BlackListMerger.getProperty(PROP_LOG_MODE),
                "1");
        WMRBaseConfig.setShowLog(isShowLog);

        WMRLog.i("WMR_CORE", "isShowLog:" + isShowLog);
        //异步获取
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                String testMode =
                        BlackListMerger.getProperty(PROP_TEST_MODE);
                // One property value feeds two flags: 1 sets isTestDefaultData, 2 sets
                // isDownloadAppMode, and any other value clears both, so the two are never true
                // together.
                isTestDefaultData = TextUtils.equals(testMode, "1");
                WMRLog.i("WMR_CORE", "isTestDefaultData:" + isTestDefaultData);

                isDownloadAppMode = TextUtils.equals(testMode, "2");
                WMRLog.i("WMR_CORE", "isDownloadAppMode:" + isDownloadAppMode);

                String httpMode =
                        BlackListMerger.getProperty(PROP_HTTP_MODE);
                // HTTP mode is on only for the value 1.
                isHttpMode = TextUtils.equals(httpMode, "1");

                WMRLog.i("WMR_CORE", "isHttpMode:" + isHttpMode);
            }
        });
    }


    /**
     * Checks run in a fixed order, and only the first failure is shown as a toast before returning
     * true to abort init. For example, a config with an empty channel and a business id of 0 shows
     * only the channel message.
     */
    private boolean isErrorConfig(WMRConfig mWMRConfig) {

        String notice = "";

        if (mWMRConfig == null) {
            notice = "wmrConfig不能为空";
        } else if (TextUtils.isEmpty(mWMRConfig.getChannel())) {
            notice = "渠道channel不能为空";
        } else if (isErrorParam(mWMRConfig.getAiolosProductId())) {
            notice = "AiolosProductId获取异常";
        } else if (isErrorParam(mWMRConfig.getBusinessId())) {
            notice = "BusinessId获取异常";
        }
        if (!notice.isEmpty()) {
            WMRToastUtil.showToast(notice);
            return true;
        }
        return false;
    }

    /**
     * Only positive ids pass: 0 and negative values count as errors, while 1 is accepted.
     */
    private boolean isErrorParam(int param) {
        return param <= 0;
    }

    /**
     * Copies config values into the AppEnvironment singleton and, when enabled in preferences,
     * pushes the ad tag text to the host callback.
     */
    private void initSDK(WMRConfig mWMRConfig) {
        WMRLog.t("WMR_CORE", "初始化");

        mConfig = mWMRConfig;
        WMRBaseConfig.setDebug(getConfig().isDebug());

        AppEnvironment mAppEnvironment = AppEnvironment.getInstance();

        //设置数据源类型
        mAppEnvironment.businessId = mWMRConfig.getBusinessId();
        WMRLog.i("WMR_源数据", "sourceAppId:" + mAppEnvironment.businessId);
        //设置启动时间
        mAppEnvironment.startTime = System.currentTimeMillis();
        //设置运行环境
        mAppEnvironment.runEnvironment = mWMRConfig.getRunEnvironment();

        mWMRConfig.getChannel();
        //设置包名
        mAppEnvironment.packageName = getPackageName();
        //设置个人数据
        mAppEnvironment.disablePersonalData = mWMRConfig.isDisablePersonalData();

        //设置路径
        mAppEnvironment.externalFilesDirPath = BBModuleManager.getContext().getExternalFilesDir(null) +
                "/";
        WMRLog.i("WMR_源数据", "externalFilesDirPath:" + mAppEnvironment.externalFilesDirPath);
        // The package lookups sit inside the try because getPackageInfo throws when the package is
        // not found. Such a failure also skips the ad tag update below, which shares the same try
        // block.
        int versionCode = 0;
        String versionName = "";
        try {
            versionCode = BBModuleManager.getContext().getPackageManager().getPackageInfo(mAppEnvironment.packageName, 0).versionCode;
            versionName = BBModuleManager.getContext().getPackageManager().getPackageInfo(mAppEnvironment.packageName, 0).versionName;
            // The ad tag flag defaults to true when it was never stored, and the text falls back
            // to its built-in default. The result reaches the host only through updateUiData under
            // the adTagText key, and only when a callback is configured.
            if (WMRSPUtil.getBoolean(BBModuleManager.getContext(), "babybuswmrsdk_config", "WMR_IS_SHOW_AD_TAG",
                    true)) {
                if (mWMRConfig.getCallback() != null) {
                    //显示广告标签
                    String adTagText = WMRSPUtil.getString(BBModuleManager.getContext(), "babybuswmrsdk_config",
                            "WMR_AD_TAG_TEXT"
                            , "广告");


                    Map<String, String> map = new HashMap<>();

                    map.put("adTagText", adTagText);
                    mWMRConfig.getCallback().updateUiData(map);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WMRLog.i("WMR_CORE", "设置配置信息:" + getConfig().showInfo());
        WMRLog.i("WMR_CORE", "SDK版本号:" + getSDKVersion());
    }

    public String getPackageName() {
        return BBModuleManager.getContext().getPackageName();
    }

    /**
     * These mode getters return the values written by initProp's worker task, and they read false
     * until that task has run.
     */
    public boolean isDownloadAppMode() {
        return isDownloadAppMode;
    }

    public boolean isHttpMode() {
        return isHttpMode;
    }

    public boolean isTestDefaultData() {
        return isTestDefaultData;
    }

    public boolean isScreenVertical() {
        return getConfig().isScreenVertical();
    }

    @Override
    public WMRConfig getConfig() {
        // Never returns null: if init has not set a config, a default WMRConfig is created and
        // kept, so calls such as isScreenVertical work before init.
        if (mConfig == null) {
            mConfig = new WMRConfig();
        }
        return mConfig;
    }


    @Override
    public String getSDKVersion() {
        return "2.1.0";
    }

    @Override
    public void getData(PlaceConfig placeConfig, IGetDataCallback iGetDataCallback) {
        //判断初始化

        if (isNotInit()) {
            // Before init, the callback fails with code 10000; when no callback was passed, the
            // failure is only logged.
            if (iGetDataCallback != null) {
                iGetDataCallback.fail(10000, "SDK未初始化");
            } else {
                WMRLog.e("WMR_CORE", "iGetDataCallback == null");
            }
            return;
        }
        WMRLog.i("WMR_CORE", "getData start:" + WMRGsonUtil.getGson().toJson(placeConfig));

        //保存点位（主要记录所有点位保存其点位信息为全量更新服务）
        AppCacheManager appCacheManager = AppCacheManager.getInstance();
        // The places map is created lazily as a ConcurrentHashMap and keeps the first PlaceConfig
        // seen for each place id, so a later config with the same id does not replace it. Every
        // call is still forwarded to RequestManager2 with the caller's callback, whether or not
        // the place was new. placeConfig must be non-null because its id is read directly.
        if (appCacheManager.places == null) {
            appCacheManager.places = new ConcurrentHashMap<>();
        }
        if (!appCacheManager.places.containsKey(placeConfig.getPlaceId())) {
            appCacheManager.places.put(placeConfig.getPlaceId(), placeConfig);
        }

        //请求
        RequestManager2.INSTANCE.request(placeConfig, iGetDataCallback);
    }


    @Override
    public void updateBlackList(RecommendsBean appInfo) {
        //判断初始化
        if (isNotInit()) {
            return;
        }
        //外部调用
        if (BlackListManager.instance == null) {
            // Double-checked lazy creation of the shared BlackListManager, locking on its class so
            // that concurrent callers end up with one instance.
            synchronized (BlackListManager.class) {
                if (BlackListManager.instance == null) {
                    BlackListManager.instance = new BlackListManager();
                }
            }
        }
        BlackListManager blackListManager = BlackListManager.instance;
        // Debounce: any pending merge is cancelled before this entry is added, and a new merge is
        // posted 500 ms later, so a burst of calls runs a single merge after the last call. Calls
        // at 0, 200 and 400 ms lead to one merge near 900 ms.
        WMRThreadUtil.removeUiThread(blackListManager.mergeTask);
        List<RecommendsBean> targetList;
        // Each entry goes into the list that listBIdle marks as idle: list B when the flag is
        // true, list A otherwise.
        if (blackListManager.listBIdle) {
            WMRLog.i("WMR_黑名单处理", "b列表闲置，存入b列表");
            targetList = blackListManager.listB;
        } else {
            WMRLog.i("WMR_黑名单处理", "a列表闲置，存入a列表");
            targetList = blackListManager.listA;
        }
        targetList.add(appInfo);
        //延迟合并处理
        WMRThreadUtil.postUiThread(blackListManager.mergeTask, 500L);
    }

    @Override
    public void loadResourceInfoFromAssets(PlaceConfig placeConfig) {

    }

    @Override
    public void prepareCacheData(List<Integer> placesId) {
        //判断初始化
        if (isNotInit()) {
            return;
        }
        WMRLog.i("WMR_CORE", "prepareCacheData");
    }

    @Override
    public void setRequestPlacesInfo(List<Integer> requestPlacesInfo) {
        //判断初始化
        if (isNotInit()) {
            return;
        }
        WMRLog.i("WMR_CORE", "setRequestPlacesInfo:" + WMRGsonUtil.getGson().toJson(requestPlacesInfo));

        //开启请求
        RequestManager2 requestManager = RequestManager2.INSTANCE;
        // The caller's list replaces the restored list on RequestManager2, and the same list
        // reference is handed to PlacesRequestTask on a worker thread.
        requestManager.requestPlaces = requestPlacesInfo;

        WMRThreadUtil.postWorkThread(new PlacesRequestTask(requestManager, requestPlacesInfo));
    }

    @Override
    public void exit(IWMRExitListener iWMRExitListener) {
        if (isNotInit()) {
            return;
        }
        //解除关联信息
        ReceiverRegistry receiverRegistry = ReceiverRegistry.Holder.INSTANCE;
        // Rebuilds the key used in init from the current context; a different context object finds
        // no entry, and nothing is unregistered.
        Context context = BBModuleManager.getContext();
        try {
            String key = context.getClass().getName() + "-" + context.hashCode();
            List<BroadcastReceiver> receivers = receiverRegistry.receiverMap.get(key);
            if (receivers != null) {
                boolean removed = false;
                Iterator<BroadcastReceiver> iterator = receivers.iterator();
                while (iterator.hasNext()) {
                    BroadcastReceiver receiver = iterator.next();
                    // Only the two receiver types created in init are unregistered and removed
                    // from the list. The map entry is dropped once at least one of them was
                    // removed.
                    if (!(receiver instanceof SystemDownloadReceiver)
                            && !(receiver instanceof SystemInstallOrRemoveReceiver)) {
                        continue;
                    }
                    removed = true;
                    context.unregisterReceiver(receiver);
                    iterator.remove();
                }
                if (removed) {
                    receiverRegistry.receiverMap.remove(key);
                }
            }
        } catch (Exception e) {
            // Failures while unregistering are printed and swallowed, so the exit reporting below
            // still runs.
            e.printStackTrace();
        }
        //退出应用埋点上报
        ReportManager reportManager = ReportManager.getInstance();
        // The listener is stored on ReportManager before ExitReportTask starts on its own thread,
        // and uploadReports is then called on the calling thread right after that thread starts.
        reportManager.exitListener = iWMRExitListener;
        WMRLog.i("WMR_数据上报", "退出应用");
        new Thread(new ExitReportTask(reportManager)).start();
        reportManager.uploadReports();
    }

    @Override
    public void intoBackground() {
        //判断初始化
        if (isNotInit()) {
            return;
        }
        //进入后台逻辑处理
        //上报数据
        ReportManager reportManager = ReportManager.getInstance();
        // Going to the background flushes pending reports first and then stops audio playback.
        WMRLog.i("WMR_数据上报", "进入后台");
        reportManager.uploadReports();

        //停止播放音频
        AudioManager audioManager = AudioManager.getInstance();
        WMRLog.i("WMR_音频播放", "进入后台");
        audioManager.stop();
    }

    @Override
    public void fromBackground() {
        //判断初始化
        if (isNotInit()) {
            return;
        }
        //返回前台逻辑处理
        ReportManager.getInstance();
        WMRLog.i("WMR_数据上报", "返回前台");
    }

    @Override
    public void clickApp(String stateDataFromOutside) {
        if (isNotInit()) {
            return;
        }
        // Builds a RecommendsData from the JSON string with a fresh RecommendsCallbackImpl. It
        // then forwards that data to the two-argument clickApp with a callback whose filter always
        // returns true and whose state updates are discarded.
        RecommendsCallbackImpl mIRecommendsAppCallback =
                new RecommendsCallbackImpl();
        RecommendsData mRecommendsData = new RecommendsData();
        mRecommendsData.setIRecommendsAppCallback(mIRecommendsAppCallback);
        mRecommendsData.setRecommendsBean(WMRGsonUtil.fromJson(stateDataFromOutside,
                RecommendsBean.class));
        clickApp(mRecommendsData, new IClickActionCallback() {
            @Override
            public boolean filterCallback() {
                return true;
            }

            @Override
            public void actionState(int state, Map<String, String> info) {

            }
        });
    }

    @Override
    public void clickApp(RecommendsData stateDataFromOutside,
                         IClickActionCallback clickActionCallback) {
        //判断初始化
        if (isNotInit()) {
            return;
        }
        //外部点击触发操作
        ClickActionManager.getInstance();
        // Only logs unless both the data and its RecommendsBean are present. When both are,
        // checkIsJumpMarket runs on the bean before it is logged and passed to the data's own
        // callback, so that callback must be set.
        if (stateDataFromOutside != null && stateDataFromOutside.getRecommendsBean() != null) {
            stateDataFromOutside.getRecommendsBean().checkIsJumpMarket();
            WMRLog.i("WMR_数据上报",
                    "clickAction stateDataFromOutside recommendsBean:"
                    + WMRGsonUtil.getGson().toJson(stateDataFromOutside.getRecommendsBean()));
            stateDataFromOutside.getIRecommendsAppCallback().onClick(stateDataFromOutside.getRecommendsBean(),
                    clickActionCallback);
        } else {
            WMRLog.i("WMR_点击", "clickAction data is null");
        }
    }

    @Override
    public void exposureApp(String stateDataFromOutside) {
        //判断初始化
        if (isNotInit()) {
            return;
        }
        //外部暴露上报
        ReportManager reportManager = ReportManager.getInstance();
        String message;
        // An empty string, or JSON that parses to null, only logs a message. A parsed bean is
        // reported once as a stats record with view set to 1, and the method returns before the
        // shared log line.
        if (TextUtils.isEmpty(stateDataFromOutside)) {
            message = "stats: data is empty";
        } else {
            RecommendsBean recommendsBean = WMRGsonUtil.getGson().fromJson(stateDataFromOutside, RecommendsBean.class);
            if (recommendsBean != null) {
                WMRLog.i("WMR_数据上报",
                        "stateDataFromOutside recommendsBean:" + WMRGsonUtil.getGson().toJson(recommendsBean));
                StatsBean statsBean = new StatsBean();
                statsBean.setView(1);
                reportManager.reportStats(recommendsBean, statsBean);
                return;
            }
            message = "stateDataFromOutside recommendsBean is null";
        }
        WMRLog.i("WMR_数据上报", message);
    }

    /**
     * Shared guard for the public methods: it logs and returns true while init has not completed,
     * so each caller can return early in one line.
     */
    private boolean isNotInit() {
        if (!isInit) {
            WMRLog.t("WMR_CORE", "Core SDK未初始化");

            return true;
        }
        return false;
    }


}
