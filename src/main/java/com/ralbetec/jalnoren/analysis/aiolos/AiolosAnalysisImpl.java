/*
 * Implements IAiolosAnalysis as a thin gate in front of the Aiolos SDK singleton. Most calls first
 * check AiolosHelper.enable(), which holds only after AiolosHelper.aiolosInit has run and only in
 * the main process; otherwise they do nothing or return a neutral value. When enabled, arguments
 * pass straight to the matching Aiolos method, and many tracking calls then print a bordered log
 * line. Two pieces of state come from here: the static label that startTrack captures for getZmt,
 * and the account id that loginAction writes to CommonSpUtil for the next startup to read. Callers
 * share the one instance returned by getInstance.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import android.text.TextUtils;

import com.jalnoren.aiolos.Aiolos;
import com.jalnoren.aiolos.interfaces.IOnExitListener;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;

import java.util.Map;

/**
 * Description: <Aiolos接口的实现><br>
 */
class AiolosAnalysisImpl implements IAiolosAnalysis {

    public static final String TAG = "Aiolos";
    /**
     * Created eagerly when the class loads, so getInstance needs no lazy setup or locking and
     * always returns this same object.
     */
    static AiolosAnalysisImpl instance = new AiolosAnalysisImpl();
    /**
     * Holds the most recent startTrack label whose upper-cased text contains ZMT. It is static, so
     * every caller shares it, and it is null until the first matching label arrives.
     */
    private static String oppoZmt = null;

    public static AiolosAnalysisImpl getInstance() {
        return instance;
    }

    @Override
    public void startEvent(String eventId) {
        // This guard recurs in most methods. Before AiolosHelper.aiolosInit, or outside the main
        // process, the call is dropped and reaches neither the SDK nor the log.
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().startEvent(eventId);
        // The log is written after the SDK call, so a log line only appears for calls that passed
        // the guard.
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "startEvent", eventId);
    }

    @Override
    public void startEvent(String eventId, String label) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().startEvent(eventId, label);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "startEvent", eventId, label);
    }

    @Override
    public void startEvent(String eventId, String label, String acc) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().startEvent(eventId, label, acc);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "startEvent", eventId, label, acc);
    }

    @Override
    public void endEvent(String eventId) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().endEvent(eventId);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "endEvent", eventId);
    }

    @Override
    public void startTrack(String label, String ctx) {
        if (!AiolosHelper.enable()) {
            return;
        }
        // The label is captured before the SDK call, and each startTrack overload does the same,
        // so getZmt already reflects it while the SDK handles the track.
        setOppoZmt(label);
        Aiolos.getInstance().startTrack(label, ctx);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "startTrack", label, ctx);
    }

    @Override
    public void startTrack(String label, String ctx, String extendInfo) {
        if (!AiolosHelper.enable()) {
            return;
        }
        setOppoZmt(label);
        Aiolos.getInstance().startTrack(label, ctx, extendInfo);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "startTrack", label, ctx, extendInfo);
    }

    @Override
    public void startTrack(String label, Map<String, String> extendInfo) {
        if (!AiolosHelper.enable()) {
            return;
        }
        setOppoZmt(label);
        Aiolos.getInstance().startTrack(label, extendInfo);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "startTrack", label, extendInfo);
    }

    @Override
    public void startTrack(String label, String ctx, Map<String, String> map) {
        if (!AiolosHelper.enable()) {
            return;
        }
        setOppoZmt(label);
        Aiolos.getInstance().startTrack(label, ctx, map);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "startTrack", label, ctx, map);
    }

    @Override
    public void setCS(String userCategory1, String userCategory2) {
        if (!AiolosHelper.enable()) {
            return;
        }
        // A null or empty first category stops the call. The second category is not checked and
        // may be empty.
        if (TextUtils.isEmpty(userCategory1)) {
            return;
        }
        Aiolos.getInstance().setCS(userCategory1, userCategory2);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "setCS", userCategory1, userCategory2);
    }

    @Override
    public void enterModule(String moduleName) {
        if (!AiolosHelper.enable()) {
            return;
        }
        // Null or empty names never reach the SDK. exitModule applies the same check, so enter and
        // exit stay paired for any given name.
        if (TextUtils.isEmpty(moduleName)) {
            return;
        }
        Aiolos.getInstance().enterModule(moduleName);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "enterModule", moduleName);
    }

    @Override
    public void exitModule(String moduleName) {
        if (!AiolosHelper.enable()) {
            return;
        }
        if (TextUtils.isEmpty(moduleName)) {
            return;
        }
        Aiolos.getInstance().exitModule(moduleName);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "exitModule", moduleName);
    }

    @Override
    public void viewActivating(String viewId) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().viewActivating(viewId);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "viewActivating", viewId);
    }

    @Override
    public void viewActivating(String viewId, String cs1) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().viewActivating(viewId, cs1);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "viewActivating", viewId, cs1);
    }

    @Override
    public void initDevice() {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().initDevice();
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "initDevice");
    }

    @Override
    public void setGoogleAppInstanceId(String google_app_instance_id) {
        if (!AiolosHelper.enable()) {
            return;
        }
        // An empty id is ignored rather than sent to the SDK.
        if (TextUtils.isEmpty(google_app_instance_id)) {
            return;
        }
        Aiolos.getInstance().setGoogleAppInstanceId(google_app_instance_id);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "setGoogleAppInstanceId", google_app_instance_id);
    }

    @Override
    public void setHuaweiPromoteInfo(String fmta, String fmca, String fmcsa) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().setHuaweiPromoteInfo(fmta, fmca, fmcsa);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "setHuaweiPromoteInfo", fmta, fmca, fmcsa);
    }

    @Override
    public void setTofKey(String keyInCommon, String key) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().setTofKey(keyInCommon, key);
    }

    @Override
    public String getAaid() {
        if (!AiolosHelper.enable()) {
            // When disabled, the identifier getters return an empty string, not null, so callers
            // can use the result without a null check.
            return "";
        }
        return Aiolos.getInstance().getAaid();
    }

    @Override
    public String getVaid() {
        if (!AiolosHelper.enable()) {
            return "";
        }
        return Aiolos.getInstance().getVaid();
    }

    @Override
    public String getOpenID() {
        if (!AiolosHelper.enable()) {
            return "";
        }
        return Aiolos.getInstance().getOpenID();
    }

    @Override
    public String getSerial() {
        if (!AiolosHelper.enable()) {
            return "";
        }
        // Lookups that need a Context take the application context from BBHelper, not from the
        // caller.
        return Aiolos.getInstance().getSerial(BBHelper.getAppContext());
    }

    @Override
    public void setMsaData(String oaid, String aaid, String vaid) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().setMsaData(oaid, aaid, vaid);
    }

    @Override
    public void setAppSetId(String id) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().setAppSetId(id);
    }

    @Override
    public void loginAction(String account_id, String token, int type,
                            long createAt, long expiredAt) {
        if (!AiolosHelper.enable()) {
            return;
        }
        // Stays 0 when account_id is null, empty or not a decimal long. For "12345" the SDK gets
        // 12345L; for "abc" parseLong throws, the trace is printed, and 0 is both sent and stored.
        long accountId = 0;
        try {
            if (!TextUtils.isEmpty(account_id)) {
                accountId = Long.parseLong(account_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Aiolos.getInstance().loginAction(accountId, token, type,
                createAt, expiredAt);

        // Stored after the SDK call, under the key AiolosHelper.aiolosInit reads at startup, so
        // the next launch begins with this account. A failed parse overwrites any earlier stored
        // id with 0.
        CommonSpUtil.get().putLong(AiolosHelper.SP_AIOLOS_ANALYTICS_ACCOUNT, accountId);
    }

    @Override
    public void setTag(String key, String value) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().setTag(key, value);
    }

    @Override
    public String getAndroidid() {
        if (!AiolosHelper.enable()) {
            return "";
        }
        return Aiolos.getInstance().getAndroidid(BBHelper.getAppContext());
    }

    @Override
    public String getOaid() {
        if (!AiolosHelper.enable()) {
            return "";
        }
        return Aiolos.getInstance().getOaid();
    }

    @Override
    public void setOaid(String oaid) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().setOaid(oaid);
    }

    @Override
    public String getMac() {
        if (!AiolosHelper.enable()) {
            return "";
        }
        return Aiolos.getInstance().getMac(BBHelper.getAppContext());
    }

    @Override
    public String getImei() {
        if (!AiolosHelper.enable()) {
            return "";
        }
        return Aiolos.getInstance().getImei(BBHelper.getAppContext());
    }

    @Override
    public String getDeviceid() {
        if (!AiolosHelper.enable()) {
            return "";
        }
        return Aiolos.getInstance().getDeviceid(BBHelper.getAppContext());
    }

    @Override
    public String getDeviceInitInfo() {
        if (!AiolosHelper.enable()) {
            // Returns null rather than an empty string when disabled. The same holds for
            // getAppUserType, getAiolosHeader and both AB result getters, so their callers must
            // handle null.
            return null;
        }
        return Aiolos.getInstance().getDeviceInitInfo();
    }

    @Override
    public String getAppUserType() {
        if (!AiolosHelper.enable()) {
            return null;
        }
        return Aiolos.getInstance().getAppUserType();
    }

    @Override
    public String getDeviceUserType() {
        if (!AiolosHelper.enable()) {
            return "";
        }
        return Aiolos.getInstance().getDeviceUserType();
    }

    @Override
    public Map<String, String> getAiolosHeader() {
        if (!AiolosHelper.enable()) {
            return null;
        }
        return Aiolos.getInstance().getAiolosHeader();
    }

    @Override
    public long getTimeStamp() {
        if (!AiolosHelper.enable()) {
            // Returns 0 when disabled, which callers cannot tell apart from a real zero timestamp.
            return 0;
        }
        return Aiolos.getInstance().getTimeStamp();
    }

    @Override
    public void requestABTest(String abCategory, String data) {
        // There is no enable() guard here, so AB requests reach the SDK even before aiolosInit or
        // off the main process. getABTestResult, by contrast, returns null in those cases.
        Aiolos.getInstance().requestABTest(abCategory, data);
    }

    @Override
    public String getABTestResult(String abCategory, String abDefaultResult) {
        if (!AiolosHelper.enable()) {
            return null;
        }
        return Aiolos.getInstance().getABTestResult(abCategory, abDefaultResult);
    }

    @Override
    public void requestABTestNew(String abCategory, String data) {
        // Like requestABTest, this call is not guarded.
        Aiolos.getInstance().requestABTestNew(abCategory, data);
    }

    @Override
    public String getABTestResultNew(String abCategory, String abDefaultResult) {
        if (!AiolosHelper.enable()) {
            return null;
        }
        return Aiolos.getInstance().getABTestResultNew(abCategory, abDefaultResult);
    }

    @Override
    public boolean isABTestNeedReportNew(String abCategory, String abDefaultResult) {
        if (!AiolosHelper.enable()) {
            // Returns false when disabled, so no AB report is asked for.
            return false;
        }
        return Aiolos.getInstance().isABTestNeedReportNew(abCategory, abDefaultResult);
    }

    @Override
    public void onCreate(String device) {
        // The device argument is ignored by onCreate, onResume and onPause; only onStart and
        // onStop forward it to the SDK.
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().onCreate();
    }

    @Override
    public void onResume(String device) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().onResume();
    }

    @Override
    public void onStop(String device) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().onStop(device);
    }

    @Override
    public void onPause(String device) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().onPause();
    }

    @Override
    public void onStart(String device) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().onStart(device);
    }

    @Override
    public void onExit(OnExitListener onExitListener) {
        // When disabled, the listener runs at once on the calling thread, so code waiting for exit
        // still goes ahead. A null listener is skipped.
        if (!AiolosHelper.enable()) {
            if (onExitListener != null) {
                onExitListener.onExit();
            }
            return;
        }
        // When enabled, the caller's listener runs only when the SDK invokes this wrapper.
        Aiolos.getInstance().onExit(new IOnExitListener() {
            @Override
            public void onExit() {
                if (onExitListener != null) {
                    onExitListener.onExit();
                }
            }
        });
    }

    @Override
    public void calculateEvent(String eventID) {
        // The overloads without a size pass 0 down to the sized versions, which hold the guard and
        // the SDK call.
        calculateEvent(eventID, 0);
    }

    @Override
    public void calculateEvent(String eventID, String label) {
        calculateEvent(eventID, label, 0);
    }

    @Override
    public void calculateEvent(String eventID, String label, String attributes) {
        calculateEvent(eventID, label, attributes, 0);
    }

    @Override
    public void calculateEvent(String eventID, int size) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().calculateEvent(eventID, size);
    }

    @Override
    public void calculateEvent(String eventID, String label, int size) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().calculateEvent(eventID, label, size);
    }

    @Override
    public void calculateEvent(String eventID, String label, String attributes, int size) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().calculateEvent(eventID, label, attributes, size);
    }

    @Override
    public void setUserTagParams(String key, String value) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().setUserTagParams(key, value);
    }

    @Override
    public void setUserTagParams(Map<String, String> map) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().setUserTagParams(map);
    }

    @Override
    public void recordEvent(String eventId) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().recordEvent(eventId);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "recordEvent", eventId);
    }

    @Override
    public void recordEvent(String eventId, String label) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().recordEvent(eventId, label);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "recordEvent", eventId, label);
    }

    @Override
    public void recordEvent(String eventId, String label, String extra) {
        if (!AiolosHelper.enable()) {
            return;
        }
        Aiolos.getInstance().recordEvent(eventId, label, extra);
        LogUtil.aiolos().printBorder().log(AiolosHelper.TAG
                , "recordEvent", eventId, label, extra);
    }

    /**
     * 返回最近一次 startTrack 中包含 ZMT 的 label
     */
    @Override
    public String getZmt() {
        // Has no enable() guard. Returns the stored label, or null if no matching startTrack label
        // has been seen since the class loaded.
        return oppoZmt;
    }

    @Override
    public String getCurrentSessionId() {
        // Also unguarded, so it queries the SDK singleton even before aiolosInit has run.
        return Aiolos.getInstance().getCurrentSessionId();
    }

    /**
     * Matching ignores case, but the label is stored unchanged. For example, "home_zmt_1"
     * upper-cases to "HOME_ZMT_1", which contains ZMT, so "home_zmt_1" is stored. A label without
     * ZMT leaves the previous value in place.
     */
    private void setOppoZmt(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        if (label.toUpperCase().contains("ZMT")) {
            oppoZmt = label;
        }
    }

}
