/*
 * Singleton facade over IAiolosAnalysis that callers use without checking whether an Aiolos
 * implementation is loaded. Each method fetches the implementation from AnalysisHelper through
 * getImpl at call time. When none is present, it does nothing or returns a default: an empty
 * string for most identifier getters, null for device info, user types, headers and AB test
 * results, 0 for the timestamp and false for the report check. The recordEvent overloads are the
 * exception: they go to RecordEventManager with the value 1 and never consult the implementation.
 * Most methods carry IPCAnnotation naming getInstance as the instance accessor.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.core.RecordEventManager;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;

import java.util.Map;

public class AiolosAnalysisManager implements IAiolosAnalysis {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static AiolosAnalysisManager instance = new AiolosAnalysisManager();

    public static AiolosAnalysisManager getInstance() {
        return instance;
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void startEvent(String eventId) {
        // getImpl is called twice, once for the null check and once for the call. The result is
        // not cached, so an implementation registered later takes effect on the next call.
        if (getImpl() == null) return;

        getImpl().startEvent(eventId);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void startEvent(String eventId, String label) {
        if (getImpl() == null) return;

        getImpl().startEvent(eventId, label);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void startEvent(String eventId, String label, String label2) {
        if (getImpl() == null) return;

        getImpl().startEvent(eventId, label, label2);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void endEvent(String eventId) {
        if (getImpl() == null) return;

        // Ends the event on the implementation only; endEventAction adds the recording step on top
        // of this.
        getImpl().endEvent(eventId);
    }

    /**
     * Ends the event the game started, recording the action (key, value) that ended it.
     */
    public void endEventAction(String eventId) {
        // With no key, only the end step runs and nothing is recorded.
        endEvent(eventId);
    }

    public void endEventAction(String eventId, String key) {
        // The end step goes to the implementation and is skipped without one, but recordEvent
        // still runs because it goes to RecordEventManager. For example, endEventAction("lvl",
        // "win") ends "lvl" and records "lvl" with label "win".
        endEvent(eventId);
        recordEvent(eventId, key);
    }

    public void endEventAction(String eventId, String key, String value) {
        // Same order, with both strings passed on as recordEvent's two labels.
        endEvent(eventId);
        recordEvent(eventId, key, value);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void startTrack(String eventId, String extra1) {
        if (getImpl() == null) return;

        getImpl().startTrack(eventId, extra1);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void startTrack(String eventId, String extra1, String extra2) {
        if (getImpl() == null) return;

        getImpl().startTrack(eventId, extra1, extra2);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void startTrack(String eventId, Map<String, String> params) {
        if (getImpl() == null) return;

        // The params map is handed over as is; this class neither copies nor checks it.
        getImpl().startTrack(eventId, params);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void startTrack(String eventId, String label, Map<String, String> params) {
        if (getImpl() == null) return;

        getImpl().startTrack(eventId, label, params);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void setCS(String key, String value) {
        if (getImpl() == null) return;

        getImpl().setCS(key, value);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void enterModule(String moduleId) {
        if (getImpl() == null) return;

        // enterModule and exitModule are forwarded independently; this class keeps no pairing
        // between them.
        getImpl().enterModule(moduleId);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void exitModule(String moduleId) {
        if (getImpl() == null) return;

        getImpl().exitModule(moduleId);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void viewActivating(String pageId) {
        if (getImpl() == null) return;

        getImpl().viewActivating(pageId);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void viewActivating(String pageId, String extra) {
        if (getImpl() == null) return;

        getImpl().viewActivating(pageId, extra);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void initDevice() {
        if (getImpl() == null) return;

        getImpl().initDevice();
    }

    /**
     * Receives the id that FirebaseHelper.afterSDKInit obtains from Firebase in the main process;
     * without an implementation that id is dropped.
     */
    @Override
    @IPCAnnotation(instance = "getInstance")
    public void setGoogleAppInstanceId(String appInstanceId) {
        if (getImpl() == null) return;

        getImpl().setGoogleAppInstanceId(appInstanceId);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void setHuaweiPromoteInfo(String type, String hwAd_clickId, String hwAdSitePartnerId) {
        if (getImpl() == null) return;

        getImpl().setHuaweiPromoteInfo(type, hwAd_clickId, hwAdSitePartnerId);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void setTofKey(String key, String value) {
        if (getImpl() == null) return;

        getImpl().setTofKey(key, value);
    }

    /**
     * setMsaData and setAppSetId carry no IPCAnnotation, unlike the setters around them.
     */
    @Override
    public void setMsaData(String oaid, String vaid, String aaid) {
        if (getImpl() == null) return;

        getImpl().setMsaData(oaid, vaid, aaid);
    }

    @Override
    public void setAppSetId(String appSetId) {
        if (getImpl() == null) return;

        getImpl().setAppSetId(appSetId);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void loginAction(String userId, String userType, int status, long creationTime, long duration) {
        if (getImpl() == null) return;

        // All five login fields, including status and the two long values, are forwarded
        // unchanged; nothing is validated here.
        getImpl().loginAction(userId, userType, status, creationTime, duration);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void setTag(String key, String tag) {
        if (getImpl() == null) return;

        getImpl().setTag(key, tag);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public String getAndroidid() {
        // Identifier getters from here through getDeviceid answer with an empty string when no
        // implementation is present.
        if (getImpl() == null) return "";

        return getImpl().getAndroidid();
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public String getOaid() {
        if (getImpl() == null) return "";

        return getImpl().getOaid();
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void setOaid(String oaid) {
        if (getImpl() == null) return;

        getImpl().setOaid(oaid);
    }

    @Override
    public String getAaid() {
        if (getImpl() == null) return "";

        return getImpl().getAaid();
    }

    @Override
    public String getVaid() {
        if (getImpl() == null) return "";
        return getImpl().getVaid();
    }

    @Override
    public String getOpenID() {
        if (getImpl() == null) return "";
        return getImpl().getOpenID();
    }

    @Override
    public String getSerial() {
        if (getImpl() == null) return "";
        return getImpl().getSerial();
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public String getMac() {
        if (getImpl() == null) return "";

        return getImpl().getMac();
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public String getImei() {
        if (getImpl() == null) return "";

        return getImpl().getImei();
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public String getDeviceid() {
        if (getImpl() == null) return "";

        return getImpl().getDeviceid();
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public String getDeviceInitInfo() {
        // From here through getAiolosHeader the getters return null instead, so callers must
        // handle null for these.
        if (getImpl() == null) return null;

        return getImpl().getDeviceInitInfo();
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public String getAppUserType() {
        if (getImpl() == null) return null;

        return getImpl().getAppUserType();
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public String getDeviceUserType() {
        if (getImpl() == null) return null;

        return getImpl().getDeviceUserType();
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public Map<String, String> getAiolosHeader() {
        if (getImpl() == null) return null;

        return getImpl().getAiolosHeader();
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public long getTimeStamp() {
        if (getImpl() == null) return 0;

        return getImpl().getTimeStamp();
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void requestABTest(String testId, String group) {
        if (getImpl() == null) return;

        getImpl().requestABTest(testId, group);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public String getABTestResult(String testId, String group) {
        // Null when no implementation is present; requestABTest does nothing in that case either.
        if (getImpl() == null) return null;

        return getImpl().getABTestResult(testId, group);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void requestABTestNew(String testId, String group) {
        if (getImpl() == null) return;

        getImpl().requestABTestNew(testId, group);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public String getABTestResultNew(String testId, String group) {
        if (getImpl() == null) return null;

        return getImpl().getABTestResultNew(testId, group);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public boolean isABTestNeedReportNew(String testId, String group) {
        // Defaults to false, the only boolean query on this facade.
        if (getImpl() == null) return false;

        return getImpl().isABTestNeedReportNew(testId, group);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void onCreate(String pageName) {
        // The five page lifecycle callbacks forward the page name only when an implementation
        // exists; nothing is queued for one registered later.
        if (getImpl() == null) return;

        getImpl().onCreate(pageName);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void onResume(String pageName) {
        if (getImpl() == null) return;

        getImpl().onResume(pageName);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void onStop(String pageName) {
        if (getImpl() == null) return;

        getImpl().onStop(pageName);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void onPause(String pageName) {
        if (getImpl() == null) return;

        getImpl().onPause(pageName);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void onStart(String pageName) {
        if (getImpl() == null) return;

        getImpl().onStart(pageName);
    }

    @Override
    public void onExit(OnExitListener onExitListener) {
        // Without an implementation, the listener is still invoked right away on the caller's
        // thread, so an exit flow waiting on it is not held up; a null listener is skipped.
        if (getImpl() == null){
            if (onExitListener != null)
                onExitListener.onExit();
            return;
        }

        // With an implementation, invoking the listener is left to it.
        getImpl().onExit(onExitListener);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void calculateEvent(String eventId) {
        // The String-only overloads add val 0 and fall through to the int overloads, which do the
        // implementation check; for example, calculateEvent("open", "home") becomes
        // calculateEvent("open", "home", 0).
        calculateEvent(eventId, 0);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void calculateEvent(String eventId, String label) {
        calculateEvent(eventId, label, 0);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void calculateEvent(String eventId, String label, String label2) {
        calculateEvent(eventId, label, label2, 0);
    }

    /**
     * The int overloads carry no IPCAnnotation, unlike the String-only ones that call them.
     */
    @Override
    public void calculateEvent(String eventId, int val) {
        if (getImpl() == null) return;

        getImpl().calculateEvent(eventId, val);
    }

    @Override
    public void calculateEvent(String eventId, String label, int val) {
        if (getImpl() == null) return;

        getImpl().calculateEvent(eventId, label, val);
    }

    @Override
    public void calculateEvent(String eventId, String label, String label2, int val) {
        if (getImpl() == null) return;

        getImpl().calculateEvent(eventId, label, label2, val);
    }

    @Override
    public void setUserTagParams(String key, String value) {
        if (getImpl() == null) return;

        getImpl().setUserTagParams(key, value);
    }

    /**
     * Both setUserTagParams forms are forwarded unchanged; a null map reaches the implementation
     * as null.
     */
    @Override
    public void setUserTagParams(Map<String, String> params) {
        if (getImpl() == null) return;

        getImpl().setUserTagParams(params);
    }

    @Override
    public String getZmt() {
        if (getImpl() == null) return "";

        return getImpl().getZmt();
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public String getCurrentSessionId() {
        // The session id falls back to an empty string, like the identifier getters, rather than
        // to null.
        if (getImpl() == null) return "";

        return getImpl().getCurrentSessionId();
    }

    @Override
    public void recordEvent(String eventId) {
        // Recording bypasses getImpl entirely, so it does not depend on an implementation being
        // loaded. It passes 1 as the first argument, while FirebaseAnalysisManager passes 3 for
        // the same calls.
        RecordEventManager.getInstance().recordEvent(1, eventId);
    }

    @Override
    public void recordEvent(String eventId, String label) {
        RecordEventManager.getInstance().recordEvent(1, eventId, label);
    }

    @Override
    public void recordEvent(String eventId, String label, String label2) {
        RecordEventManager.getInstance().recordEvent(1, eventId, label, label2);
    }

    /**
     * Resolved on every call rather than stored, so the result follows whatever AnalysisHelper
     * currently returns, including null.
     */
    private IAiolosAnalysis getImpl() {
        return AnalysisHelper.getAiolosAnalysis();
    }

}
