/*
 * Holds the process-wide Aiolos state: the custom config, the registered module, and the hasInit
 * flag that enable() combines with a main-process check. The expected order is init or
 * init(customConfig) first, to create or install the config and register the module, then
 * aiolosInit, which builds the SDK config from it and starts the SDK. After that, enable() turns
 * true in the main process.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import com.jalnoren.aiolos.Aiolos;
import com.jalnoren.aiolos.AiolosConfigBuild;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;

/**
 * Description: <Aiolos 配置辅助类><br>
 */
class AiolosHelper {
    /**
     * Log日志前缀
     */
    public static final String TAG = "Aiolos";
    /**
     * Aiolos 的 sp key
     */
    public static final String SP_AIOLOS_ANALYTICS_ACCOUNT = "aiolos_analytics_accountid";
    /**
     * Null until one of the init methods runs, and aiolosInit reads it without a null check.
     */
    private static AiolosCustomConfig customConfig;
    private static final AiolosModule aiolosModule = new AiolosModule();
    /**
     * Set only by aiolosInit and never reset afterwards.
     */
    private static boolean hasInit = false;

    public static boolean enable() {
        // Both conditions must hold, so a non-main process stays disabled even after aiolosInit.
        return hasInit && BBHelper.isMainProcess();
    }

    public static AiolosCustomConfig init() {
        // An existing config is reused, so repeated init() calls return the same object and keep
        // earlier settings.
        if (customConfig == null) {
            customConfig = new AiolosCustomConfig();
        }
        try {
            // A repeated registration throws ModuleExistException, which is printed and ignored,
            // so a second call still returns the config.
            ModuleManager.addModule("aiolosAnalysis", aiolosModule);
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
        return customConfig;
    }

    public static void init(AiolosCustomConfig customConfig) {
        // Replaces any earlier config, including one from init(). Settings on the old object are
        // no longer used.
        AiolosHelper.customConfig = customConfig;
        try {
            ModuleManager.addModule("aiolosAnalysis", aiolosModule);
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
    }

    public static void aiolosInit() {
        AiolosConfigBuild config = new AiolosConfigBuild();
        config.setAppKey(customConfig.appKey);
        config.setChannel(customConfig.channel);
        config.setPlatform(customConfig.platform);
        config.setPlatform2(customConfig.platform2);
        config.setProjectID(customConfig.projectId);
        config.setProductID(customConfig.productId);
        config.setLifeCycleFromApp(customConfig.disableLifeCycle);
        // The account comes from storage, not from customConfig.accountId, so it reflects the last
        // loginAction or setAccountId, or 0 if neither has run.
        config.setAccountId(CommonSpUtil.get().getLong(AiolosHelper.SP_AIOLOS_ANALYTICS_ACCOUNT, 0));
        config.setEnableToInit(customConfig.enableToInit);
        config.setEventArgLength(customConfig.eventArgLength);
        config.setDisableAntiDebug(customConfig.disableAntiDebug);
        config.setAllowToCollectAndroidId(customConfig.allowToCollectAndroidId);
        config.setAllowToCollectGoogleAdId(customConfig.allowToCollectGoogleAdId);
        config.setAllowToCollectImei(customConfig.allowToCollectImei);
        config.setAllowToCollectMac(customConfig.allowToCollectMac);
        config.setAllowToCollectSerial(customConfig.allowToCollectSerial);
        config.setDeviceType(customConfig.deviceType);
        config.setDebugABTest(customConfig.debugABTest);
        config.setDebugForRequest(customConfig.isDebugForRequest);
        config.setDebugABTest(customConfig.debugABTest);
        if (customConfig.getClearEventDataSize() > 0) {
            config.setClearEventDataSize(customConfig.getClearEventDataSize());
        }
        config.setDebug(customConfig.debug);
        Aiolos.getInstance().startup(config);
        // Set only after startup returns, so if startup throws, enable() stays false.
        hasInit = true;
        LogUtil.aiolos()
                .printBorder()
                .json("aiolosInit", config);
    }

    public static void initDevice() {
        // Does nothing before aiolosInit or outside the main process.
        if (!enable()) {
            return;
        }
        Aiolos.getInstance().initDevice();
    }
}
