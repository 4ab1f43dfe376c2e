/*
 * A process-wide singleton fronts the analytics collectors. Startup copies the app's settings into
 * AiolosConfig's static fields and initialises each collector singleton with the application, and
 * only then marks itself started. Event, tag and id calls forward to EventCache, PayloadBuilder,
 * UserTagManager or SdkInitializer, cutting string arguments to the configured length on the way.
 * The inForeground flag holds the foreground state and is switched only by toForeground and
 * toBackground, which both the app's own lifecycle calls and the built-in activity counter reach.
 * Each switch to the background measures the foreground span, closes the page path and ends in
 * postEvents, which tells the exit listener on each of its return paths.
 */
package com.jalnoren.aiolos;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnoren.aiolos.collect.DeviceIdLogic;
import com.jalnoren.aiolos.collect.DeviceInfoProvider;
import com.jalnoren.aiolos.collect.EventCache;
import com.jalnoren.aiolos.collect.PageTrackingManager;
import com.jalnoren.aiolos.collect.SdkInitializer;
import com.jalnoren.aiolos.collect.SwitchManager;
import com.jalnoren.aiolos.collect.UserTagManager;
import com.jalnoren.aiolos.data.DataStore;
import com.jalnoren.aiolos.data.DatabaseManager;
import com.jalnoren.aiolos.interfaces.BackgroundListener;
import com.jalnoren.aiolos.interfaces.IOnExitListener;
import com.jalnoren.aiolos.net.AiolosHttp;
import com.jalnoren.aiolos.net.HeaderBuilder;
import com.jalnoren.aiolos.net.RequestClient;
import com.jalnoren.aiolos.pojo.AppBean;
import com.jalnoren.aiolos.pojo.DataBean;
import com.jalnoren.aiolos.report.PayloadBuilder;
import com.jalnoren.aiolos.util.ApiUrls;
import com.jalnoren.aiolos.util.AppUtil;
import com.jalnoren.aiolos.util.IdGenerator;
import com.jalnoren.aiolos.util.Logger;
import com.jalnoren.aiolos.util.TimeUtils;
import com.ralbetec.jalnoren.base.BBHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The aiolos analytics SDK's entry: startup wires the collectors, the device init/register reports
 * and the lifecycle; the calls record events (kept in the event file), page paths, tags and ids.
 * Going to the background (or onExit) stores the foreground time (device register) and sends the
 * stored events as one payload (PayloadBuilder) to the analytics host. That payload is always
 * AES-encrypted with the key of the native library aiolos-native-lib (KeyUtil); without that
 * library there is no key, the payload comes out empty, nothing is posted and the events stay
 * stored.
 */
public class Aiolos {
    /**
     * Created eagerly, so getInstance never returns null and every caller shares one state.
     */
    private static final Aiolos instance = new Aiolos();
    /**
     * Set once, at the end of startup. It blocks a second startup, and it turns the lifecycle
     * switches into no-ops before startup.
     */
    private boolean started;
    private boolean inForeground;
    /**
     * Epoch milliseconds of the last switch to foreground, used to measure the span stored on
     * going to the background.
     */
    private long foregroundSince;
    /**
     * Epoch milliseconds of the last switch to background, used to measure the time away on
     * return.
     */
    private long backgroundSince;
    /**
     * Count of started activities, touched only by LifecycleCallbacks.
     */
    private int startedActivities;
    /**
     * The page tracker's listener, null until startup fetches it; the guards in the switches keep
     * it from being used before then.
     */
    private BackgroundListener pageListener;

    public static Aiolos getInstance() {
        return instance;
    }

    /**
     * A second call returns at once, even with different settings, and its config is ignored. The
     * settings are stored and copied into the static fields before any collector init, because
     * EventCache.init reads AiolosConfig.packageName and appVersion, which fillConfig fills.
     */
    public void startup(AiolosConfigBuild config) {
        if (started) {
            return;
        }
        Application app = BBHelper.getApplication();
        AiolosConfig.setConfig(config);
        fillConfig(app, config);
        // AiolosCore must hold the application before the tag, id and posting calls ask it for a
        // context; initSession gives the first session id.
        AiolosCore.getInstance().init(app);
        AiolosCore.getInstance().initSession();
        AppUtil.markStart();
        DeviceIdLogic.getInstance().setContext(app);
        DeviceIdLogic.getInstance().initOnCreate();
        DeviceInfoProvider.getInstance().init(app, config.getAppKey(), config.getChannel());
        EventCache.getInstance().init(app, AiolosConfig.packageName, AiolosConfig.appVersion);
        // cleanOldEvents gets the current epoch milliseconds as its reference time.
        EventCache.getInstance().cleanOldEvents(System.currentTimeMillis());
        PageTrackingManager.getInstance().init(app, config.getAppKey(), config.getChannel());
        pageListener = PageTrackingManager.getInstance().getLifecycleListener();
        SwitchManager.getInstance().init(app, config.getAppKey(), config.getChannel());
        UserTagManager.getInstance().init(app);
        SdkInitializer.getInstance().setContext(app);
        RequestClient.getInstance().setContext(app);
        DatabaseManager.getInstance().init(app);
        // When the app reports its own lifecycle, no callbacks are registered, and the foreground
        // state changes only through onStart, onResume, onPause, onStop and onExit.
        if (!config.isLifeCycleFromApp()) {
            app.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        }
        started = true;
        // The app counts as foreground from startup. An onStart or onResume that follows finds
        // inForeground already set and does nothing, so the first switch that counts is to the
        // background.
        inForeground = true;
        foregroundSince = System.currentTimeMillis();
        SwitchManager.getInstance().refreshSwitches();
        SdkInitializer.getInstance().init();
    }

    /**
     * Several fields get the same source value: channelId and channelCode both take the channel,
     * the four debug and log flags all take isDebug, and appVersion, version and verId all take
     * the version name.
     */
    private void fillConfig(Context context, AiolosConfigBuild config) {
        AiolosConfig.appKey = config.getAppKey();
        AiolosConfig.channelId = config.getChannel();
        AiolosConfig.channelCode = config.getChannel();
        AiolosConfig.platform = config.getPlatform();
        AiolosConfig.platform2 = config.getPlatform2();
        AiolosConfig.projectId = config.getProjectID();
        AiolosConfig.productId = config.getProductID();
        AiolosConfig.accountId = config.getAccountId();
        AiolosConfig.deviceType = config.getDeviceType();
        AiolosConfig.isDebug = config.isDebug();
        AiolosConfig.debugMode = config.isDebug();
        AiolosConfig.debugEnabled = config.isDebug();
        AiolosConfig.logEnabled = config.isDebug();
        AiolosConfig.testMode = config.isDebugForRequest();
        AiolosConfig.packageName = context.getPackageName();
        // loadLabel returns a CharSequence; String.valueOf turns it into a plain String.
        AiolosConfig.appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        AiolosConfig.appVersion = BBHelper.getVersionName();
        AiolosConfig.version = BBHelper.getVersionName();
        AiolosConfig.verId = BBHelper.getVersionName();
        AiolosConfig.verCode = String.valueOf(BBHelper.getVersionCode());
        AiolosConfig.devType = Build.MODEL;
        // dvt copies systemType, which starts as "android".
        AiolosConfig.dvt = AiolosConfig.systemType;
        AiolosConfig.deviceModel = Build.MODEL;
        AiolosConfig.deviceLang = IdGenerator.getLanguage();
        AiolosConfig.osVer = Build.VERSION.RELEASE;
        AiolosConfig.osSdkVer = String.valueOf(Build.VERSION.SDK_INT);
        // Width and height are read once, in pixels, for the orientation at startup; a later
        // rotation does not update them.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        AiolosConfig.screenWidth = metrics.widthPixels;
        AiolosConfig.screenHeight = metrics.heightPixels;
    }

    public void initDevice() {
        // Runs SdkInitializer.init again; startup already runs it once at its end.
        SdkInitializer.getInstance().init();
    }

    /** Labels, values and extras longer than the app's eventArgLength are cut to it. */
    private String cut(String arg) {
        int max = AiolosConfig.getConfig().getEventArgLength();
        // Example: with the default limit of 512, a 600-character label keeps its first 512
        // characters. Null, shorter strings, or a limit of zero or less pass through unchanged.
        return arg != null && max > 0 && arg.length() > max ? arg.substring(0, max) : arg;
    }

    /**
     * Event ids are never cut, only the label and extra arguments.
     */
    public void recordEvent(String eventId) {
        EventCache.getInstance().recordEvent(eventId);
    }

    public void recordEvent(String eventId, String label) {
        EventCache.getInstance().recordEventWithTwoArgs(eventId, cut(label), null);
    }

    public void recordEvent(String eventId, String label, String extra) {
        EventCache.getInstance().recordEventWithTwoArgs(eventId, cut(label), cut(extra));
    }

    public void startEvent(String eventId) {
        // Marks the id as running in EventCache; endEvent with the same id closes it.
        EventCache.getInstance().setSwitch(eventId, true);
    }

    public void startEvent(String eventId, String label) {
        EventCache.getInstance().setSwitchWithArgs(eventId, cut(label), null, true);
    }

    public void startEvent(String eventId, String label, String acc) {
        EventCache.getInstance().setSwitchWithArgs(eventId, cut(label), cut(acc), true);
    }

    /** Ends a started event: it is recorded with its length. */
    public void endEvent(String eventId) {
        EventCache.getInstance().removeEvent(eventId);
    }

    public void calculateEvent(String eventId, int size) {
        // size is handed to EventCache as the event's number. Calc events are written out by
        // flushCalcEvents before each post.
        EventCache.getInstance().recordCalcEvent(eventId, size);
    }

    public void calculateEvent(String eventId, String label, int size) {
        EventCache.getInstance().recordCalcEventWithArgs(eventId, cut(label), null, size);
    }

    public void calculateEvent(String eventId, String label, String attributes, int size) {
        EventCache.getInstance().recordCalcEventWithArgs(eventId, cut(label), cut(attributes), size);
    }

    public void startTrack(String label, String ctx) {
        // A track is recorded at once as a two-argument event with the label as its id; it is not
        // started as a timed event.
        EventCache.getInstance().recordEventWithTwoArgs(label, cut(ctx), null);
    }

    public void startTrack(String label, String ctx, String extendInfo) {
        EventCache.getInstance().recordEventWithTwoArgs(label, cut(ctx), cut(extendInfo));
    }

    public void startTrack(String label, Map<String, String> extendInfo) {
        // The map is serialised to JSON by Gson and then cut as one string, so JSON longer than
        // eventArgLength stops mid-object. A null map becomes the string "null".
        EventCache.getInstance().recordEventWithTwoArgs(label, null, cut(new Gson().toJson(extendInfo)));
    }

    public void startTrack(String label, String ctx, Map<String, String> map) {
        EventCache.getInstance().recordEventWithTwoArgs(label, cut(ctx), cut(new Gson().toJson(map)));
    }

    public void setCS(String userCategory1, String userCategory2) {
        // A key-value event with the first category as the key; only the value is cut.
        EventCache.getInstance().setKeyValue(userCategory1, cut(userCategory2));
    }

    /** A module's time is a timed event named after it. */
    public void enterModule(String moduleName) {
        startEvent(moduleName);
    }

    public void exitModule(String moduleName) {
        endEvent(moduleName);
    }

    /** Page path: a screen (viewId alone) or a view on it (cs1). */
    public void viewActivating(String viewId) {
        // The one-argument form passes an empty cs1, not null.
        PageTrackingManager.getInstance().onViewActivating(viewId, "");
    }

    public void viewActivating(String viewId, String cs1) {
        PageTrackingManager.getInstance().onViewActivating(viewId, cs1);
    }

    /**
     * The user's year-month (bym), sex (bsx), age (bag) and category (uct) go to their own fields;
     * other keys are tags ("taf"). An empty value clears the field.
     */
    public void setTag(String key, String value) {
        Context context = AiolosCore.getInstance().getContext();
        boolean field = "uct".equals(key) || "bym".equals(key) || "bsx".equals(key) || "bag".equals(key);
        // The empty check comes first, so it covers tag keys as well as the four fields. For
        // example, setTag("vip", "") clears the entry, while setTag("vip", "1") adds a tag.
        if (TextUtils.isEmpty(value)) {
            PayloadBuilder.clearValue(context, key);
        } else if (field) {
            PayloadBuilder.saveValue(context, key, value);
        } else {
            PayloadBuilder.addTag(context, key, value);
        }
    }

    /**
     * A push token: kept for the event payload ("tof", under its kind) and posted to the token
     * endpoint. The facade gives no numeric token type; 0 is sent.
     */
    public void setTofKey(String keyInCommon, String key) {
        PayloadBuilder.addPushToken(AiolosCore.getInstance().getContext(), keyInCommon, key);
        SdkInitializer.getInstance().pushToken(key, 0);
    }

    /** User tags: kept for the payload ("ntf") and posted with the account (UpdateTag). */
    public void setUserTagParams(String key, String value) {
        // The tag is kept locally first. The update then sends only this one pair, with the
        // current account id and the login signature from SdkInitializer's login action.
        UserTagManager.getInstance().addTag(key, value);
        SdkInitializer.getInstance().updateUserTag(AiolosConfig.accountId,
                SdkInitializer.getInstance().getLoginAction().getLoginSignature(), Collections.singletonMap(key, value));
    }

    public void setUserTagParams(Map<String, String> map) {
        // The whole map is applied locally and posted as it is.
        UserTagManager.getInstance().applyTags(map);
        SdkInitializer.getInstance().updateUserTag(AiolosConfig.accountId,
                SdkInitializer.getInstance().getLoginAction().getLoginSignature(), map);
    }

    public void loginAction(long accountId, String token, int type, long createAt, long expiredAt) {
        SdkInitializer.getInstance().reportLogin(accountId, token, type, createAt, expiredAt);
    }

    public void setGoogleAppInstanceId(String googleAppInstanceId) {
        // Kept in memory only; getOpenID returns it.
        AiolosConfig.gid = googleAppInstanceId;
    }

    public void setHuaweiPromoteInfo(String fmta, String fmca, String fmcsa) {
        SdkInitializer.getInstance().setPromoteInfo(fmta, fmca, fmcsa);
    }

    public void setMsaData(String oaid, String aaid, String vaid) {
        // The argument order changes here: this method takes oaid, aaid, vaid, but SdkInitializer
        // receives oaid, vaid, aaid.
        SdkInitializer.getInstance().setMsaIds(AiolosCore.getInstance().getContext(), oaid, vaid, aaid);
    }

    public void setOaid(String oaid) {
        // Set in memory for getOaid and also saved through IdGenerator.
        AiolosConfig.oaid = oaid;
        IdGenerator.saveOaid(AiolosCore.getInstance().getContext(), oaid);
    }

    public void setAppSetId(String id) {
        SdkInitializer.getInstance().setAppSetId(id);
    }

    public String getAaid() {
        return AiolosConfig.aaid;
    }

    public String getVaid() {
        return AiolosConfig.vaid;
    }

    public String getOaid() {
        return AiolosConfig.oaid;
    }

    public String getOpenID() {
        return AiolosConfig.gid;
    }

    @SuppressWarnings("deprecation")
    public String getSerial(Context context) {
        // Returns the empty string when the settings forbid serial collection. The flag is read on
        // each call, so a change after startup takes effect at once.
        return AiolosConfig.getConfig().isAllowToCollectSerial() ? Build.SERIAL : "";
    }

    public String getAndroidid(Context context) {
        return IdGenerator.getAndroidId(context);
    }

    public String getMac(Context context) {
        return IdGenerator.getMac(context);
    }

    public String getImei(Context context) {
        return IdGenerator.getImei(context);
    }

    public String getDeviceid(Context context) {
        // Returns the stored device id field, which starts as an empty string.
        return AiolosConfig.devid;
    }

    public String getDeviceInitInfo() {
        return DataStore.getInstance().getInitData();
    }

    public String getAppUserType() {
        return initValue("appUserType", "");
    }

    public String getDeviceUserType() {
        return initValue("deviceUserType", "");
    }

    public Map<String, String> getAiolosHeader() {
        return HeaderBuilder.getHeaderMap();
    }

    public long getTimeStamp() {
        return TimeUtils.currentTimeSeconds();
    }

    public String getCurrentSessionId() {
        return AiolosCore.getInstance().getSessionId();
    }

    /** A value of the device init data from the analytics server, or the default. */
    private String initValue(String key, String defaultValue) {
        // Before startup the init data is not read, so every lookup returns the default. The data
        // is parsed as a flat JSON object of strings on each call. Example: {"appUserType":"new"}
        // gives "new" for appUserType, and the default for a missing or empty key.
        String initData = started ? DataStore.getInstance().getInitData() : "";
        if (TextUtils.isEmpty(initData)) {
            return defaultValue;
        }
        Map<String, String> map = new Gson().fromJson(initData, new TypeToken<Map<String, String>>() {
        }.getType());
        String value = map == null ? null : map.get(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * A/B groups come with the device init data (the code names no A/B endpoint): a request is
     * recorded as a key-value event for the server; the result is the group the init data names.
     */
    public void requestABTest(String abCategory, String data) {
        // Before startup the request is dropped, not queued.
        if (started) {
            EventCache.getInstance().setKeyValue(abCategory, data);
        }
    }

    public String getABTestResult(String abCategory, String abDefaultResult) {
        return initValue(abCategory, abDefaultResult);
    }

    public void requestABTestNew(String abCategory, String data) {
        requestABTest(abCategory, data);
    }

    public String getABTestResultNew(String abCategory, String abDefaultResult) {
        return getABTestResult(abCategory, abDefaultResult);
    }

    /** True when the init data puts this device in another group than the default one. */
    public boolean isABTestNeedReportNew(String abCategory, String abDefaultResult) {
        // Example: with default "A" and init data naming "B", this is true. With no init data the
        // result equals the default, so it is false.
        return !TextUtils.equals(getABTestResult(abCategory, abDefaultResult), abDefaultResult);
    }

    public void onCreate() {
        // Only resets the start mark, which startup has already set.
        AppUtil.markStart();
    }

    public void onStart(String device) {
        // onStart and onResume lead to the same switch; a repeat finds inForeground set and
        // returns.
        toForeground();
    }

    public void onResume() {
        toForeground();
    }

    public void onPause() {
        // onPause and onStop both switch to the background. When the app reports both, only the
        // first posts, because the second finds inForeground cleared.
        toBackground(null);
    }

    public void onStop(String device) {
        toBackground(null);
    }

    /** Stores what is pending and posts the events, then tells the listener. */
    public void onExit(IOnExitListener listener) {
        // Before startup, or when already in the background, no foreground time is stored.
        // postEvents still runs, and it tells the listener, so the caller hears back.
        if (!started || !inForeground) {
            postEvents(listener);
            return;
        }
        toBackground(listener);
    }

    /**
     * Back from the background: the page path counts the time away; after more than trialDays
     * seconds a new session starts with a full device init report, else the device registers.
     */
    private synchronized void toForeground() {
        // The guard makes only the first of several foreground calls count.
        if (!started || inForeground) {
            return;
        }
        inForeground = true;
        long now = System.currentTimeMillis();
        // Integer division truncates. Example: away from 10 000 ms to 45 500 ms gives 35 seconds;
        // if getTrialDays returns 30, then 35 > 30 and a new session starts. An absence of 30.9 s
        // gives 30, which is not more than 30.
        long awaySeconds = (now - backgroundSince) / 1000;
        pageListener.onBackgroundChanged(false, awaySeconds);
        if (awaySeconds > AppUtil.getTrialDays()) {
            AiolosCore.getInstance().initSession();
        }
        // Restarts the foreground span measured in toBackground.
        foregroundSince = now;
        SdkInitializer.getInstance().onTimerReport(true, awaySeconds);
    }

    /** To the background: the foreground time is stored, the page path ends and the events are posted. */
    private synchronized void toBackground(IOnExitListener listener) {
        if (!started || !inForeground) {
            return;
        }
        // Cleared before posting, so a second background call made during the post returns at
        // once.
        inForeground = false;
        long now = System.currentTimeMillis();
        backgroundSince = now;
        // Example: in the foreground from 5 000 ms to 65 000 ms, 60 seconds go to
        // setSessionTimeout.
        SdkInitializer.getInstance().setSessionTimeout((now - foregroundSince) / 1000);
        // The page tracker gets 0 on leaving; the time away is known only on return.
        pageListener.onBackgroundChanged(true, 0);
        postEvents(listener);
    }

    private void postEvents(final IOnExitListener listener) {
        if (!started) {
            notifyExit(listener);
            return;
        }
        EventCache cache = EventCache.getInstance();
        // Calc events are flushed and the cache is written to file before the read, so the batch
        // holds everything recorded so far.
        cache.flushCalcEvents();
        cache.writeEventsToFile();
        List<String> events = cache.getCachedEvents();
        // With nothing stored, no request is made and the listener is told at once.
        if (events == null || events.isEmpty()) {
            notifyExit(listener);
            return;
        }
        Context context = AiolosCore.getInstance().getContext();
        AppBean app = new AppBean();
        app.setAppkey(AiolosConfig.appKey);
        app.setPackagename(AiolosConfig.packageName);
        app.setVersion(AiolosConfig.appVersion);
        app.setChannel(AiolosConfig.channelId);
        DataBean dataBean = new DataBean();
        dataBean.setApp(app);
        dataBean.setDev(DeviceInfoProvider.getInstance().getDevBean());
        dataBean.setEvents(events);
        String payload = PayloadBuilder.encodePayload(context, dataBean);
        if (TextUtils.isEmpty(payload)) {
            Logger.info("【事件】:no payload key (aiolos-native-lib absent), events stay stored");
            notifyExit(listener);
            return;
        }
        // The code names no path for the event batch: it goes to the analytics host itself.
        AiolosHttp.getInstance().postFormWithHeader(ApiUrls.getBaseUrl(), Collections.singletonMap("data", payload), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyExit(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    EventCache.getInstance().clearEventCache(events);
                    PageTrackingManager.getInstance().clearCache();
                }
                // Closed before the listener is told, which frees the connection whatever the
                // status.
                response.close();
                notifyExit(listener);
            }
        }, "110310");
    }

    private void notifyExit(IOnExitListener listener) {
        if (listener != null) {
            listener.onExit();
        }
    }

    /** The app's foreground and background, counted over its started activities. */
    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment compares the old count, so only the start from 0 to 1 switches to
            // the foreground.
            if (startedActivities++ == 0) {
                onStart(null);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The check keeps a stop without a counted start, such as one for an activity started
            // before registration, from making the count negative.
            if (startedActivities > 0 && --startedActivities == 0) {
                onStop(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
