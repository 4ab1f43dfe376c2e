/*
 * Drives the SDK's startup reporting and keeps lazily created reporters for init, device register,
 * login, push token and user tag requests. init runs once. It calls startReport at once when
 * cached data exists or the required id is known (appSetId on special builds, oaid otherwise);
 * otherwise it hands startReport to DelayedRunner. setMsaIds and setAppSetId can also start
 * reporting after init. startReport runs once, opens a session and lets reportInit choose between
 * a full init report and a device register request. Promote info set before a context arrives is
 * held in memory until setContext.
 */
package com.jalnoren.aiolos.collect;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.data.DataStore;
import com.jalnoren.aiolos.g.action.DeviceInitReporter;
import com.jalnoren.aiolos.g.action.DeviceRegisterReporter;
import com.jalnoren.aiolos.g.action.LoginAction;
import com.jalnoren.aiolos.g.action.PushTokenAction;
import com.jalnoren.aiolos.g.action.UserTagAction;
import com.jalnoren.aiolos.interfaces.ReportRunnable;
import com.jalnoren.aiolos.interfaces.StringCallback;
import com.jalnoren.aiolos.interfaces.TimeListener;
import com.jalnoren.aiolos.pojo.PromoteInfoBean;
import com.jalnoren.aiolos.pojo.UserActiveBean;
import com.jalnoren.aiolos.util.AppUtil;
import com.jalnoren.aiolos.util.DateUtils;
import com.jalnoren.aiolos.util.DelayedRunner;
import com.jalnoren.aiolos.util.IdGenerator;
import com.jalnoren.aiolos.util.Logger;
import com.jalnoren.aiolos.util.NetworkUtil;
import com.jalnoren.aiolos.util.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 对外提供服务的初始化提供者
 */

public class SdkInitializer {
    private static final SdkInitializer instance = new SdkInitializer();
    private UserActiveManager sessionTimer;
    private DeviceRegisterReporter deviceReporter;
    private LoginAction loginAction;
    private PushTokenAction pushTokenAction;
    private UserTagAction userTagAction;
    private DeviceInitReporter activeReporter;
    //临时保存华为分包数据
    private String huaweiPromoteInfo;
    private Context context;
    /**
     * Guards startReport, which init, the delayed runnable, setMsaIds and setAppSetId may all
     * call.
     */
    private boolean started = false;
    /**
     * Set by init; decides whether setMsaIds and setAppSetId start reporting themselves.
     */
    private boolean initialized;

    private SdkInitializer() {
    }

    /**
     * Persists buffered promote info unless the already-set flag is on; in that case the buffer is
     * discarded.
     */
    private void applyHuaweiPromoteInfo() {
        //如果存在华为分包数据，则设置到Sp缓存中
        if (!TextUtils.isEmpty(huaweiPromoteInfo)) {
            Logger.info("【TJINIT】:未初始化sdk时先设置华为参数");
            //如果之前已经设置过，则不覆盖
            if (isHuaweiPromoteSet()) {
                Logger.info("【TJINIT】:已经设置华为分包数据");
                huaweiPromoteInfo = "";
            } else {
                saveHuaweiPromoteInfo(huaweiPromoteInfo);
            }
        }
    }

    private void saveHuaweiPromoteInfo(String promoteInfo) {
        Logger.info("【TJINIT】:华为分包数据:" + promoteInfo);
        // Stores the JSON under a fixed key. This does not turn on the flag read by
        // isHuaweiPromoteSet; markHuaweiPromoteSet does that.
        PreferenceUtils.putString("HUAWEI_PROMOTE_INFO", promoteInfo);
    }

    private boolean isBundleIdEmpty() {
        return AppUtil.isSpecialBuild() ? TextUtils.isEmpty(AiolosConfig.appSetId) : TextUtils.isEmpty(AiolosConfig.oaid);
    }

    private void startReport() {
        if (started) {
            return;
        }
        started = true;
        // The session bean is created before reportInit, because its init path reports
        // getCurrentActiveBean.
        getSessionTimer().createSessionBean();
        reportInit();
    }

    public static synchronized SdkInitializer getInstance() {
        return instance;
    }

    /**
     * When init reporting is disabled, neither the init report nor the device register request is
     * sent from here.
     */
    private void reportInit() {
        //如果不允许上报则直接返回
        if (!AiolosConfig.getConfig().isEnableToInit()) {
            return;
        }
        if (shouldReportInit()) {
            Logger.info("【TJINIT】:进行初始化报道");
            UserActiveBean activeBean = getSessionTimer().getCurrentActiveBean();
            getActiveReporter().report(activeBean);
        } else {
            Logger.info("【TJINIT】:进行设备报道");
            getDeviceReporter().startRegister();
        }
    }

    /**
     * 判断是否应该使用所有参数上报
     */
    private boolean shouldReportInit() {
        // Returns true for a full init report and false for a device register request.
        String content = DataStore.getInstance().getCacheData();
        //无缓存数据直接上报初始化
        if (TextUtils.isEmpty(content)) {
            return true;
        }
        //本地保存的设备激活时间
        long deviceInitLocalTime = PreferenceUtils.getLong("AIOLOS_DEVICE_INIT_DATA_SAVE", 0);
        //使用缓存中存储的时间
        if (deviceInitLocalTime == 0) {
            Gson gson = new Gson();
            // A malformed cache string or a non-numeric deviceRegister value throws from Gson or
            // Long.parseLong, and nothing here catches it.
            Map<String, String> map = gson.fromJson(content, new TypeToken<Map<String, String>>() {
            }.getType());
            if (map != null && map.containsKey("deviceRegister")) {
                String deviceInitTime = map.get("deviceRegister");
                if (deviceInitTime != null) {
                    // The parsed time is written back, so later calls skip the JSON parse.
                    deviceInitLocalTime = Long.parseLong(deviceInitTime);
                    //重新保存到本地
                    PreferenceUtils.putLong("AIOLOS_DEVICE_INIT_DATA_SAVE", deviceInitLocalTime);
                }
            }
        }
        //如果依然不存在，直接上报初始化
        if (deviceInitLocalTime == 0) {
            return true;
        }
        //判断设备激活是否是今天的，如果是今天的，也上报初始化
        String currentDate = DateUtils.formatDay(System.currentTimeMillis());
        // The stored time is formatted the same way as System.currentTimeMillis(), so it is
        // treated as epoch milliseconds.
        String initCacheDate = DateUtils.formatDay(deviceInitLocalTime);
        if (TextUtils.equals(currentDate, initCacheDate)) {
            return true;
        }
        //最后一次初始化报道的时间
        long localTime = PreferenceUtils.getLong("AIOLOS_DEVICE_INIT_LAST_REPORT", 0);
        //没有记录则直接上报，否则仅在不是今天时上报
        if (localTime == 0) {
            return true;
        }
        // Example: a device registered on an earlier day and last reported yesterday gives true.
        // If it was last reported earlier today, the result is false and the device register
        // request is sent instead.
        String localDate = DateUtils.formatDay(localTime);
        return !TextUtils.equals(localDate, currentDate);
    }

    /**
     * 是否已经保存过华为分包数据
     */
    public boolean isHuaweiPromoteSet() {
        // Reads through AiolosCore's context, not the one given to setContext.
        return PreferenceUtils.getBooleanInContext(AiolosCore.getInstance().getContext(), "IS_ALREADY_SET_HUAWEI_PROMOTE_INFO", false);
    }

    /**
     * 初始化方法，在onCreate中调用
     */
    public void init() {

        if (initialized) {
            return;
        }
        initialized = true;
        String content = DataStore.getInstance().getCacheData();
        // Reporting is deferred only when both the cache and the required id are empty; either one
        // being present lets it start now.
        if (TextUtils.isEmpty(content) && isBundleIdEmpty()) {
            Logger.info("【TJINIT】:无缓存数据或者必要数据为空，等待必要数据");
            DelayedRunner.runDelayed(new ReportRunnable() {
                @Override
                public void run() {
                    startReport();
                }
            });
        } else {
            Logger.info("【TJINIT】:本地有数据，直接进行初始化报道");
            startReport();
        }
    }

    /**
     * 标记为已保存华为分包数据
     */
    public void markHuaweiPromoteSet() {
        PreferenceUtils.putBooleanInContext(AiolosCore.getInstance().getContext(), "IS_ALREADY_SET_HUAWEI_PROMOTE_INFO", true);
    }

    public UserActiveManager getSessionTimer() {
        if (sessionTimer == null) {
            sessionTimer = new UserActiveManager();
        }
        return sessionTimer;
    }

    public DeviceRegisterReporter getDeviceReporter() {
        if (deviceReporter == null) {
            deviceReporter = new DeviceRegisterReporter();
            // The session timer is registered as the reporter's callback when the reporter is
            // first created.
            deviceReporter.setCallback(getSessionTimer());
        }
        return deviceReporter;
    }

    public LoginAction getLoginAction() {
        if (loginAction == null) {
            loginAction = new LoginAction(AiolosCore.getInstance().getContext());
        }
        return loginAction;
    }

    public PushTokenAction getPushTokenAction() {
        if (pushTokenAction == null) {
            pushTokenAction = new PushTokenAction(AiolosCore.getInstance().getContext());
        }
        return pushTokenAction;
    }

    public UserTagAction getUserTagAction() {
        if (userTagAction == null) {
            userTagAction = new UserTagAction();
        }
        return userTagAction;
    }

    public DeviceInitReporter getActiveReporter() {

        if (activeReporter == null) {
            activeReporter = new DeviceInitReporter();
        }
        return activeReporter;
    }

    public String getAdFlag() {
         return AppUtil.hasAdSdkFlag(context) ? "ad" : "";
    }

    public void setContext(Context context) {
        this.context = context;
        // Any promote info buffered while the context was null is persisted or discarded now.
        applyHuaweiPromoteInfo();
    }

    public void logGaid(String gaid) {
        Logger.info("【TJINIT】:获取Gaid数据,gaid=" + gaid);
    }

    public void onTimerReport(boolean isAppInFront, long timeMs) {

        //需要时创建新的会话
        if (isAppInFront) {
            // A new session bean is opened on each call made while the app is in the foreground.
            getSessionTimer().createSessionBean();
        }

        // Above the threshold, reportInit may still choose the device register request, or send
        // nothing when init reporting is disabled. At or below it, startRegister runs without that
        // config check.
        if (timeMs > AppUtil.getTrialDays()) {
            //超过阈值，执行初始化报道
            reportInit();
        } else {
            //未超过阈值，执行设备报道
            getDeviceReporter().startRegister();
        }
    }

    public void setSessionTimeout(long seconds) {

        // The valid range is 1 to 21600 seconds (6 hours). A value of 30 is applied, while 0 or
        // 21601 is dropped.
        if (seconds < 1 || seconds > 60 * 60 * 6) {
            Logger.info("【TJINIT】:在前台时间小于1s获大于6小时，属于无效数据，不执行设备报道");
            return;
        }
        getSessionTimer().updateActiveSeconds(seconds);
    }

    public void startTimedReport(long period, final StringCallback callback) {

        // Out of range, the callback fires at once with the simple class name "SdkInitializer";
        // the listener below passes the same string on each time change.
        if (period < 1 || period > 60 * 60 * 6) {
            Logger.info("【TJINIT】:在前台时间小于1s获大于6小时，属于无效数据，直接退出");
            if (callback != null) {
                callback.onResult(SdkInitializer.class.getSimpleName());
            }
            return;
        }

        // The listener is installed before updateActiveSeconds, so it is already in place for any
        // change that update causes.
        getSessionTimer().setTimeListener(new TimeListener() {
            @Override
            public void onTimeChanged() {
                if (callback != null) {
                    callback.onResult(SdkInitializer.class.getSimpleName());
                }
            }
        });
        getSessionTimer().updateActiveSeconds(period);
    }

    public void reportLogin(long accountId, String loginSign, int vipType, long vipStartTime, long vipEndTime) {
        getLoginAction().report(accountId, loginSign, vipType, vipStartTime, vipEndTime);
    }

    public void pushToken(String token, int tokenType) {

        // Without a network connection the token is dropped, not queued here.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return;
        }
        getPushTokenAction().pushToken(token, tokenType);
    }

    public void updateUserTag(long accountId, String loginSignature, Map<String, String> userTag) {
        // The tag update is dropped in the same way when no network is available.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return;
        }
        getUserTagAction().updateUserTag(accountId, loginSignature, userTag);
    }

    public void setMsaIds(Context context, String oaid, String vaid, String aaid) {

        if (context == null) {
            return;
        }

        // Special builds ignore these ids entirely, because their required id is appSetId instead.
        if (AppUtil.isSpecialBuild()) {
            return;
        }
        Logger.info("【TJINIT】:外部主动设置Msa数据,oaid=" + oaid);

        AiolosConfig.oaid = oaid;
        AiolosConfig.vaid = vaid;
        AiolosConfig.aaid = aaid;

        IdGenerator.saveOaid(context, oaid);
        IdGenerator.saveVaid(context, vaid);
        IdGenerator.saveAaid(context, aaid);
        // After init, this can start reporting that init deferred for lack of an oaid; startReport
        // does nothing if it already ran. Before init, the stored oaid lets init start reporting
        // directly.
        if (initialized) {
            Logger.info("【TJINIT】:已经在OnCreate进行初始化");
            startReport();
        } else {
            Logger.info("【TJINIT】:未在OnCreate进行初始化");
        }
    }

    public void setAppSetId(String appSetId) {
        Logger.info("【TJINIT】:获取appSetId数据,appSetId=" + appSetId);
        AiolosConfig.appSetId = appSetId;
        IdGenerator.saveAppSetId(appSetId);
        // Like setMsaIds, this only starts reporting once init ran, and only on special builds.
        if (initialized && AppUtil.isSpecialBuild()) {
            startReport();
        }
    }

    /**
     * The already-set flag is checked only once setContext has supplied a context. Before that,
     * the info is built and buffered without the check.
     */
    public void setPromoteInfo(String promoteName, String promoteId, String clickTime) {

        //已经保存过华为分包数据则不再设置
        if (context != null && isHuaweiPromoteSet()) {
            Logger.info("【TJINIT】:已经设置华为分包数据");
            return;
        }
        PromoteInfoBean promoteInfoBean = new PromoteInfoBean();
        promoteInfoBean.setVirtualChannel(promoteName);
        promoteInfoBean.setClickTime(promoteId);
        promoteInfoBean.setInstallCompleteTime(clickTime);
        Gson gson = new Gson();
        String promoteInfo = gson.toJson(promoteInfoBean);
        //context存在则直接存储，否则临时保存
        if (context == null) {
            // Only the latest buffered value is kept, since each call overwrites it.
            huaweiPromoteInfo = promoteInfo;
        } else {
            saveHuaweiPromoteInfo(promoteInfo);
        }
    }
}
