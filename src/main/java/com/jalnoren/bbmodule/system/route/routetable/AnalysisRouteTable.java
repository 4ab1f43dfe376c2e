/*
 * Maps analytics interface names from incoming route requests to calls on Umeng, GrowingIO,
 * Aiolos, Sentry and Sharjah. startMatchInterface first lets the base BBRouteTable take the
 * request, then switches on its interface name to one private handler. Each handler pulls its
 * named parameters through the inherited getStringParame, getIntegerParame, getLongParame and
 * getArrayParame readers, checks the required ones with TextUtils.isEmpty, calls the provider, and
 * ends with exactly one setResult. Several handlers choose among provider overloads by how many
 * optional parameters are non-empty. Apart from the platform codes, the table keeps no state of
 * its own between requests.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.SentryPao;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.BBLogUtil;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.bean.SharjahDataBean;
import com.ralbetec.jalnoren.baseservice.impl.SharjahManager;

import java.util.List;
import java.util.Map;

/**
 * Route table for analytics interfaces. Each handler reads its parameters from the current
 * request, forwards them to Umeng, GrowingIO, Aiolos, Sentry or Sharjah, and reports the outcome
 * through setResult. Handlers that reject their input set a parameter-error result instead of
 * calling the provider.
 */
public class AnalysisRouteTable extends BBRouteTable {

    /**
     * Platform codes matched against the integers of the "platform" array in loginAction. Only the
     * Umeng, GIO and Aiolos codes have a case there, so a request naming 5 or 6 gets no login call
     * for that entry.
     */
    private static final int PLATFORM_TYPE_UMENG = 1;
    private static final int PLATFORM_TYPE_GIO = 4;
    private static final int PLATFORM_TYPE_BUGLY = 5;
    private static final int PLATFORM_TYPE_SENTRY = 6;
    private static final int PLATFORM_TYPE_AIOLOS = 7;


    /**
     * The module name is passed unchanged to BBRouteTable.
     */
    public AnalysisRouteTable(String moduleName) {
        super(moduleName);
    }

    /**
     * The base call runs before dispatch, so whatever the parent sets up for the current request
     * is in place when a handler reads parameters or calls setResult.
     */
    @Override
    public void startMatchInterface(BBRouteRequest bbRouteRequest) {
        super.startMatchInterface(bbRouteRequest);
        // Dispatch is an exact, case-sensitive match on the interface name. A name with no case
        // reaches the default branch, which calls no handler and sets no result from this table.
        switch (bbRouteRequest.interfaceName) {
            case "loginAction":
                loginAction();
                break;
            case "isAbTestNeedReportNew":
                isAbTestNeedReportNew();
                break;
            case "getAbTestType":
                getAbTestType();
                break;
            case "getAbTestTypeNew":
                getAbTestTypeNew();
                break;
            case "requestAbTest":
                requestAbTest();
                break;
            case "requestAbTestNew":
                requestAbTestNew();
                break;
            case "getAiolosImei":
                getAiolosImei();
                break;

            case "getAiolosOaid":
                getAiolosOaid();
                break;
            case "getAiolosMac":
                getAiolosMac();
                break;
            case "umengEventValueWithMap":
                umengEventValueWithMap();
                break;
            case "aiolosStartEvent":
                aiolosStartEvent();
                break;
            case "aiolosRecordEvent":
                aiolosRecordEvent();
                break;
            case "aiolosCalculateEvent":
                aiolosCalculateEvent();
                break;
            case "aiolosEndEvent":
                aiolosEndEvent();
                break;
            case "sharjahRecordEvent":
                sharjahRecordEvent();
                break;
            case "uGameLevel":
                uGameLevel();
                break;
            case "uGamePay":
                uGamePay();
                break;
            case "uGameBuy":
                uGameBuy();
                break;
            case "uGameUse":
                uGameUse();
                break;
            case "uGameBonus":
                uGameBonus();
                break;
            case "sendEventUMengWithAge":
                sendEventUMengWithAge();
                break;
            case "umengEventValueWithAge":
                umengEventValueWithAge();
                break;
            case "umengSendEvent":
                umengSendEvent();
                break;
            case "umengEventValue":
                umengEventValue();
                break;
            case "umengOnEventBegin":
                umengOnEventBegin();
                break;
            case "umengOnEventEnd":
                umengOnEventEnd();
                break;
            case "umengSendEventWithMap":
                umengSendEventWithMap();
                break;
            case "umengEventValueWithJson":
                umengEventValueWithJson();
                break;
            case "umengBeginPage":
                umengBeginPage();
                break;
            case "umengEndPage":
                umengEndPage();
                break;
            case "ugStartLevel":
                ugStartLevel();
                break;
            case "ugFinishLevel":
                ugFinishLevel();
                break;
            case "viewActivating":
                viewActivating();
                break;
            case "cppCrashPath":
                cppCrashPath();
                break;
            case "caughtLuaError":
                caughtLuaError();
                break;
            case "caughtu3dError":
                caughtu3dError();
                break;
            case "aiolosEndEventAction":
                aiolosEndEventAction();
                break;
            case "allPlatformRecordEvent":
                allPlatformRecordEvent();
                break;
            case "aiolosStartTrackMap":
                aiolosStartTrackMap();
                break;
            case "aiolosSetTag":
                aiolosSetTag();
                break;
            default:
                break;
        }
    }

    /**
     * Picks the Aiolos overload by which names are present. With screenName "home" and spriteName
     * "banner" the two-argument call is made. With "home" alone the one-argument call is made. A
     * spriteName without a screenName is rejected.
     */
    private void viewActivating() {
        String screenName = getStringParame("screenName", "");
        String spriteName = getStringParame("spriteName", "");
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(spriteName)) {
            AiolosAnalytics.get().viewActivating(screenName, spriteName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(screenName)) {
            AiolosAnalytics.get().viewActivating(screenName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * The whole raw source string of the request is forwarded to Umeng without parsing. The only
     * check is that it is non-empty. uGamePay, uGameBuy, uGameUse and uGameBonus below work the
     * same way and differ only in the Umeng method they call.
     */
    private void uGameLevel() {
        String srcString = getParameSrcString();
        if (TextUtils.isEmpty(srcString)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalytics.get().uGameLevel(srcString);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void uGamePay() {
        String srcString = getParameSrcString();
        if (TextUtils.isEmpty(srcString)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalytics.get().uGamePay(srcString);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void uGameBuy() {
        String srcString = getParameSrcString();
        if (TextUtils.isEmpty(srcString)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalytics.get().uGameBuy(srcString);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void uGameUse() {
        String srcString = getParameSrcString();
        if (TextUtils.isEmpty(srcString)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalytics.get().uGameUse(srcString);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void uGameBonus() {
        String srcString = getParameSrcString();
        if (TextUtils.isEmpty(srcString)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalytics.get().uGameBonus(srcString);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * Uses the same screen/sprite overload choice as viewActivating, but records a native crash
     * path instead of a view activation.
     */
    private void cppCrashPath() {
        String screenName = getStringParame("screenName", "");
        String spriteName = getStringParame("spriteName", "");
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(spriteName)) {
            AiolosAnalytics.get().cppCrashPath(screenName, spriteName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(screenName)) {
            AiolosAnalytics.get().cppCrashPath(screenName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * One Lua error fans out to three sinks in this order: the Aiolos error report, an Aiolos
     * GAME_ERROR_COUNT event tagged "lua", and Sentry. Success is reported only after all three
     * calls return.
     */
    private void caughtLuaError() {
        String error = getStringParame("error", "");
        if (!TextUtils.isEmpty(error)) {
            AiolosAnalytics.get().caughtLuaError(error);
            AiolosAnalytics.get().recordEvent(BBRouteConstant.GAME_ERROR_COUNT, "lua");
            SentryPao.Companion.caughtLuaError(error);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * Mirrors caughtLuaError with the u3d variants. The GAME_ERROR_COUNT event is tagged "u3d", so
     * the two error sources stay apart under one counter.
     */
    private void caughtu3dError() {
        String error = getStringParame("error", "");
        if (!TextUtils.isEmpty(error)) {
            AiolosAnalytics.get().caughtU3dError(error);
            AiolosAnalytics.get().recordEvent(BBRouteConstant.GAME_ERROR_COUNT, "u3d");
            SentryPao.Companion.caughtU3dError(error);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * The json parameter reaches Umeng as a string. It is not parsed or validated here beyond
     * being non-empty.
     */
    private void umengEventValueWithJson() {
        String id = getStringParame("id", "");
        String json = getStringParame("json", "");
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(json)) {
            UmengAnalytics.get().onEventObject(id, json);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * beginPage and endPage are separate requests with no pairing kept here. Callers must send
     * matching page names for Umeng to close the page it opened.
     */
    private void umengBeginPage() {
        String pageName = getStringParame("pageName", "");
        if (TextUtils.isEmpty(pageName)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalytics.get().beginPage(pageName);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void umengEndPage() {
        String pageName = getStringParame("pageName", "");
        if (TextUtils.isEmpty(pageName)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalytics.get().endPage(pageName);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * All three parameters are required. They are read from "eventName", "key" and "value" and
     * passed as event, name and label.
     */
    private void umengOnEventBegin() {
        String eventName = getStringParame("eventName", "");
        String name = getStringParame("key", "");
        String label = getStringParame("value", "");
        if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(label)) {
            UmengAnalytics.get().onEventBegin(eventName, name, label);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * Reads the same three keys as umengOnEventBegin. Unlike the begin call, it also passes the
     * application context from App.get().
     */
    private void umengOnEventEnd() {
        String eventName = getStringParame("eventName", "");
        String name = getStringParame("key", "");
        String label = getStringParame("value", "");
        if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(label)) {
            UmengAnalytics.get().onEventEnd(App.get(), eventName, name, label);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * "du" is read only after the id passes the check, and it falls back to 0. For example, id
     * "play" with no du sends sendEventValue("play", 0).
     */
    private void umengEventValue() {
        String eventId = getStringParame("id", "");
        if (TextUtils.isEmpty(eventId)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        int value = getIntegerParame("du", 0);
        UmengAnalytics.get().sendEventValue(eventId, value);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * Both the id and the "value" label must be non-empty. "du" is then read with a fallback of 0,
     * the same as in umengEventValue.
     */
    private void umengEventValueWithAge() {
        String eventId = getStringParame("id", "");
        String label = getStringParame("value", "");
        if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(label)) {
            int value = getIntegerParame("du", 0);
            UmengAnalytics.get().sendEventValueWithAge(eventId, label, value);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * Reads the event id from "eventName", unlike umengEventValueWithMap, which reads it from
     * "id". Callers must use the key that matches the interface name they call.
     */
    private void umengSendEventWithMap() {
        String eventId = getStringParame("eventName", "");
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            UmengAnalytics.get().sendEventWithMap(eventId, key, value);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * The same key/value map event as umengSendEventWithMap, plus the integer "du", which falls
     * back to 0 when absent.
     */
    private void umengEventValueWithMap() {
        String eventId = getStringParame("id", "");
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            int du = getIntegerParame("du", 0);
            UmengAnalytics.get().sendEventValueWithMap(eventId, key, value, du);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * Only eventName is required. A non-empty "desc" selects the two-argument Umeng overload.
     * Otherwise the one-argument form is sent.
     */
    private void umengSendEvent() {
        String eventName = getStringParame("eventName", "");
        String realName = getStringParame("desc", "");
        if (TextUtils.isEmpty(eventName)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            UmengAnalytics.get().sendEvent(eventName);
        } else {
            UmengAnalytics.get().sendEvent(eventName, realName);
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * eventDescription is passed on without any check. Whatever the single-argument reader returns
     * for a missing key reaches sendEventWithAge.
     */
    private void sendEventUMengWithAge() {
        String eventId = getStringParame("eventName");
        String realLabel = getStringParame("eventDescription");
        if (TextUtils.isEmpty(eventId)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalytics.get().sendEventWithAge(eventId,realLabel);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * Level start and finish go through UmengAnalysisManager rather than UmengAnalytics. Both
     * require a non-empty "level" string.
     */
    private void ugStartLevel() {
        String level = getStringParame("level");
        if (TextUtils.isEmpty(level)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalysisManager.getInstance().ugStartLevel(level);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void ugFinishLevel() {
        String level = getStringParame("level");
        if (TextUtils.isEmpty(level)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalysisManager.getInstance().ugFinishLevel(level);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * Only accountid is checked among the identity fields. loginSignature and the VIP fields are
     * read without validation and are consumed only by the Aiolos branch.
     */
    private void loginAction() {
        String accountId = getStringParame("accountid");
        if (TextUtils.isEmpty(accountId)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        String loginSignature = getStringParame("loginSignature");
        int vipType = getIntegerParame("vipType");
        long vipStartTime = getLongParame("vipStartTime");
        long vipEndTime = getLongParame("vipEndTime");
        // An empty platform list is rejected because the loop would otherwise report success
        // without informing any platform.
        List<Integer> platformList = getArrayParame("platform");
        if (platformList.isEmpty()) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Login is reported to each requested platform by its code; Bugly and Sentry take no login
        for (Integer platform : platformList) {
            // Each requested platform code is written to the error-level log before it is
            // dispatched.
            BBLogUtil.e(platform + "");
            // Codes without a case are skipped silently, and repeated codes repeat the call. For
            // example, [1, 7] signs in to Umeng and Aiolos, while [4, 4] calls onSetUserId twice.
            // Success is set even if no entry matched.
            switch (platform.intValue()) {
                case PLATFORM_TYPE_UMENG:
                    UmengAnalysisManager.getInstance().ugOnProfileSignIn(accountId);
                    break;
                case PLATFORM_TYPE_GIO:
                    GrowingIOAnalysisManager.getInstance().onSetUserId(accountId);
                    break;
                case PLATFORM_TYPE_AIOLOS:
                    AiolosAnalytics.get().loginAction(accountId, loginSignature, vipType, vipStartTime, vipEndTime);
                    break;
                default:
                    break;
            }
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * The boolean from Aiolos becomes the result itself instead of the success constant. A caller
     * therefore gets true, false, or the parameter-error value.
     */
    private void isAbTestNeedReportNew() {
        String testKey = getStringParame("testKey", "");
        String testVar = getStringParame("testVar", "");
        if (!TextUtils.isEmpty(testKey) && !TextUtils.isEmpty(testVar)) {
            boolean abTestNeedReport = AiolosAnalytics.get().isABTestNeedReport(testKey, testVar);
            setResult(abTestNeedReport);
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * Returns the Aiolos A/B result for the key and variable. getAbTestTypeNew below does the same
     * through the "New" Aiolos method and uses the same "testKey"/"testVar" parameters.
     */
    private void getAbTestType() {
        String key = getStringParame("testKey", "");
        String value = getStringParame("testVar", "");
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            setResult(AiolosAnalytics.get().getABTestResult(key, value));
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    private void getAbTestTypeNew() {
        String testKey = getStringParame("testKey", "");
        String testVar = getStringParame("testVar", "");
        if (!TextUtils.isEmpty(testKey) && !TextUtils.isEmpty(testVar)) {
            setResult(AiolosAnalytics.get().getABTestResultNew(testKey, testVar));
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * Only triggers the Aiolos A/B request. The result is the success constant, not the test
     * outcome, which callers read later through getAbTestType.
     */
    private void requestAbTest() {
        String key = getStringParame("testKey", "");
        String value = getStringParame("testVar", "");
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            AiolosAnalytics.get().requestABTest(key, value);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    private void requestAbTestNew() {
        String testKey = getStringParame("testKey", "");
        String testVar = getStringParame("testVar", "");
        if (!TextUtils.isEmpty(testKey) && !TextUtils.isEmpty(testVar)) {
            AiolosAnalytics.get().requestABTestNew(testKey, testVar);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * Takes no parameters and does no validation. The value Aiolos returns is handed straight to
     * setResult, as in the OAID and MAC handlers below.
     */
    private void getAiolosImei() {
        String aiolosImei = AiolosAnalytics.get().getAiolosImei();
        setResult(aiolosImei);
    }

    private void getAiolosOaid() {
        String oaid = AiolosAnalytics.get().getOaid();
        setResult(oaid);
    }

    private void getAiolosMac() {
        String aiolosMac = AiolosAnalytics.get().getAiolosMac();
        setResult(aiolosMac);
    }

    /**
     * The branch chain picks the most specific startEvent overload. A value is used only together
     * with a key. For example, var1 "x", var2 "" and var3 "y" ignores "y" and calls
     * startEvent("x"). Only an empty var1 is rejected.
     */
    private void aiolosStartEvent() {
        String eventId = getStringParame("var1", "");
        String key = getStringParame("var2", "");
        String value = getStringParame("var3", "");
        if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            AiolosAnalytics.get().startEvent(eventId, key, value);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(key)) {
            AiolosAnalytics.get().startEvent(eventId, key);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(eventId)) {
            AiolosAnalytics.get().startEvent(eventId);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }
    /**
     * Uses the same var1/var2/var3 overload choice as aiolosStartEvent, but goes through
     * AiolosAnalysisManager.endEventAction rather than AiolosAnalytics.
     */
    private void aiolosEndEventAction(){
        String eventId = getStringParame("var1", "");
        String key = getStringParame("var2", "");
        String value = getStringParame("var3", "");
        if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            AiolosAnalysisManager.getInstance().endEventAction(eventId, key, value);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(key)) {
            AiolosAnalysisManager.getInstance().endEventAction(eventId, key);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(eventId)) {
            AiolosAnalysisManager.getInstance().endEventAction(eventId);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * Uses the same three-level overload choice, sent to AiolosAnalysisManager.recordEvent. A
     * value without a key falls back to the event-only call rather than being rejected.
     */
    private void aiolosRecordEvent() {
        String eventId = getStringParame("var1", "");
        String key = getStringParame("var2", "");
        String value = getStringParame("var3", "");
        if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            AiolosAnalysisManager.getInstance().recordEvent(eventId, key, value);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(key)) {
            AiolosAnalysisManager.getInstance().recordEvent(eventId, key);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(eventId)) {
            AiolosAnalysisManager.getInstance().recordEvent(eventId);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    private void aiolosCalculateEvent() {
        String eventId = getStringParame("var1", "");
        String key = getStringParame("var2", "");
        String value = getStringParame("var3", "");
        // count is read before the branches and defaults to 0, so every overload receives it. For
        // example, var1 "coins" with count 5 calls calculateEvent("coins", 5).
        int count = getIntegerParame("count", 0);
        if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            AiolosAnalysisManager.getInstance().calculateEvent(eventId, key, value, count);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(key)) {
            AiolosAnalysisManager.getInstance().calculateEvent(eventId, key, count);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(eventId)) {
            AiolosAnalysisManager.getInstance().calculateEvent(eventId, count);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * Only var1 is read. Unlike starting an event, ending one takes no key or value here.
     */
    private void aiolosEndEvent() {
        String eventId = getStringParame("var1", "");
        if (TextUtils.isEmpty(eventId)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        AiolosAnalytics.get().endEvent(eventId);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * No field is checked one by one. Every value is copied into the bean first, and the bean's
     * own isErrorParam decides on rejection after all setters have run.
     */
    private void sharjahRecordEvent() {
        String eventName = getStringParame("eventName");
        String sectionCode = getStringParame("sectionCode");
        String pageCode = getStringParame("pageCode");
        String areaCode = getStringParame("areaCode");
        long createTime = getLongParame("createTime");
        long playTime = getLongParame("playTime");
        String customMapStr = getStringParame("customMap");
        String sourceData = getStringParame("source");
        // The anonymous TypeToken subclass keeps the generic Map<String, String> type, which an
        // ordinary class literal would lose to erasure, so JsonUtil can build a string-to-string
        // map.
        Map<String, String> customMap = JsonUtil.fromJson(customMapStr, new TypeToken<Map<String, String>>() {
        }.getType());
        SharjahDataBean eventDataBean = new SharjahDataBean();
        eventDataBean.setEventName(eventName);
        eventDataBean.setAreaCode(areaCode);
        eventDataBean.setPageCode(pageCode);
        eventDataBean.setSectionCode(sectionCode);
        eventDataBean.setSourceData(sourceData);
        eventDataBean.setCreateTime(createTime);
        eventDataBean.setPlayTime(playTime);
        eventDataBean.setCustomMap(customMap);
        // The check must come after every setter, because isErrorParam sees only what has been set
        // on the bean.
        if (eventDataBean.isErrorParam()) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        SharjahManager.getInstance().recordEvent(eventDataBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * Sends through the static AnalysisManager rather than one provider, and var1 is required
     * before anything else is read.
     */
    private void allPlatformRecordEvent() {
        String eventId = getStringParame("var1", "");
        if (TextUtils.isEmpty(eventId)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        String key = getStringParame("var2", "");
        String value = getStringParame("var3", "");
        // Unlike the Aiolos handlers, a value without a key is rejected here. Both set records the
        // key and value, key only records the key, and neither records the event alone. For
        // example, var2 "" with var3 "y" reaches the final else.
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
            AnalysisManager.recordEvent(eventId, key, value);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
            AnalysisManager.recordEvent(eventId, key);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (TextUtils.isEmpty(value) && TextUtils.isEmpty(key)) {
            AnalysisManager.recordEvent(eventId);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }
    /**
     * Both var1 and "json" are required. An optional "var2" selects the three-argument overload,
     * and it is placed between the event id and the JSON string.
     */
    private void aiolosStartTrackMap(){
        String eventId = getStringParame("var1");
        String value = getStringParame("json");
        if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(value)) {
            String var2 = getStringParame("var2");
            if (TextUtils.isEmpty(var2)){
                AiolosAnalytics.get().startTrackMap(eventId, value);
            }else {
                AiolosAnalytics.get().startTrackMap(eventId, var2, value);
            }
            setResult(BBRouteConstant.getRequestSuccess());
        }else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * Both the tag key and the tag value must be non-empty before the tag is set on Aiolos.
     */
    private void aiolosSetTag() {
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            AiolosAnalytics.get().setTag(key, value);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }


}
