/*
 * Turns analytics route requests into calls on the Umeng, Aiolos, GrowingIO and Sentry wrappers,
 * choosing the handler from the request's action string. setRequest first hands the request to the
 * base class and then dispatches, so each private handler reads its named parameters through the
 * inherited getters. Most handlers check the required parameters with TextUtils.isEmpty, pick the
 * call or overload that matches which parameters are present, and then set a success or failure
 * RouteResult. The AB-test queries and device-id getters instead reply with a value through
 * replyJson or replyBoolean.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
import com.jalnoren.plugins.pao.SentryPao;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.BBLogUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.List;

/**
 * The constructor only forwards the action name to the base class; the request to act on arrives
 * later through setRequest, which also triggers the work.
 */
public class RouteEventHandler extends BaseRouteHandler {

    /**
     * The platform codes of a login request's list: 1 Umeng, 4 GrowingIO, 7 Aiolos; 5 (Bugly) and
     * 6 (Sentry) take no login.
     */
    private static final int CODE_RECORD_EVENT_DIRECTLY = 1;
    private static final int CODE_RECORD_EVENT_4 = 4;
    private static final int CODE_RECORD_EVENT_5 = 5;
    private static final int CODE_RECORD_EVENT_6 = 6;
    private static final int CODE_RECORD_EVENT_7 = 7;

    public RouteEventHandler(String action) {
        super(action);
    }


    @Override
    public void setRequest(RouteRequest request) {
        // The super call must come first, because the handlers dispatched below read their
        // parameters through inherited getters that depend on the stored request.
        super.setRequest(request);
        // Matching is exact and case-sensitive; an action with no case here falls through without
        // calling any handler, so this class sets no response for it.
        switch (request.action) {
            case "aiolosRecordEvent":
                recordAiolosEvent();
                break;
            case "aiolosStartEvent":
                startEventTrack();
                break;
            case "aiolosEndEvent":
                endAiolosEvent();
                break;
            case "umengSendEvent":
                sendUmengEvent();
                break;
            case "umengSendEventWithMap":
                sendEventWithMap();
                break;
            case "umengBeginPage":
                beginPageTrack();
                break;
            case "umengEndPage":
                endPageTrack();
                break;
            case "umengOnEventBegin":
                beginUmengEvent();
                break;
            case "umengOnEventEnd":
                endUmengEvent();
                break;
            case "umengEventValue":
                sendEventValue();
                break;
            case "umengEventValueWithMap":
                sendEventValueWithMap();
                break;
            case "umengEventValueWithAge":
                sendEventValueWithAge();
                break;
            case "umengEventValueWithJson":
                sendUmengEventObject();
                break;
            case "viewActivating":
                trackViewActivating();
                break;
            case "caughtLuaError":
                recordLuaError();
                break;
            case "requestAbTest":
                requestAbTest();
                break;
            case "requestAbTestNew":
                requestAbTestNew();
                break;
            case "getAbTestType":
                fetchAbTestResult();
                break;
            case "getAbTestTypeNew":
                fetchAbTestResultNew();
                break;
            case "isAbTestNeedReportNew":
                checkAbTestReport();
                break;
            case "caughtu3dError":
                recordU3dError();
                break;
            case "cppCrashPath":
                trackCppCrashPath();
                break;
            case "aiolosSetTag":
                setTag();
                break;
            case "uGameUse":
                recordGameUse();
                break;
            case "uGameBuy":
                recordGameBuy();
                break;
            case "uGameBonus":
                recordGameBonus();
                break;
            case "uGameLevel":
                recordGameLevel();
                break;
            case "uGamePay":
                recordGamePay();
                break;
            case "aiolosStartTrackMap":
                startTrackMap();
                break;
            case "getAiolosImei":
                getAiolosImei();
                break;
            case "getAiolosMac":
                getAiolosMac();
                break;
            case "getAiolosOaid":
                getAiolosOaid();
                break;
            case "loginAction":
                loginAction();
                break;
            case "ugStartLevel":
                startLevel();
                break;
            case "ugFinishLevel":
                finishLevel();
                break;
            case "sendEventUMengWithAge":
                sendEventWithAge();
                break;
            case "allPlatformRecordEvent":
                recordAllPlatformEvent();
                break;
            case "aiolosCalculateEvent":
                calculateEvent();
                break;
        }
    }

    /** 记录计算型事件 **/
    private void calculateEvent() {
        // var1, var2 and var3 default to empty strings, so an absent parameter and an empty one
        // take the same branch below.
        String key = getStringOrDefault("var1", "");
        String kv = getStringOrDefault("var2", "");
        String type = getStringOrDefault("var3", "");
        // count falls back to 0 and is passed to whichever overload is chosen, so a missing count
        // still records the event with zero.
        int parameters = getIntOrDefault("count", 0);

        // Picks the richest overload whose leading parameters are all present. For example key
        // "k", kv "" and type "t" skips the first two branches and calls the key-only overload, so
        // type is dropped. Only an empty key fails.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(kv) && !TextUtils.isEmpty(type)) {
            AiolosAnalysisManager.getInstance().calculateEvent(key, kv, type, parameters);
            setResponse(RouteResult.success());
        } else if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(kv)) {
            AiolosAnalysisManager.getInstance().calculateEvent(key, kv, parameters);
            setResponse(RouteResult.success());
        } else if (!TextUtils.isEmpty(key)) {
            AiolosAnalysisManager.getInstance().calculateEvent(key, parameters);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.failure());
        }
    }

    /** 记录全平台事件 **/
    private void recordAllPlatformEvent() {
        String key = getStringOrDefault("var1", "");
        // The key is required before anything else is read; an empty var1 fails at once.
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
            return;
        }
        String kv = getStringOrDefault("var2", "");
        String type = getStringOrDefault("var3", "");
        // Unlike the Aiolos-only handlers, a type with no kv is not dropped: key "k", kv "" and
        // type "t" matches none of the three branches and reaches the failure below. Key alone,
        // key with kv, and key with kv and type succeed.
        if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(kv)) {
            // AnalysisManager.recordEvent is called statically here, not on an instance as the
            // Aiolos and Umeng managers are.
            AnalysisManager.recordEvent(key, kv);
            setResponse(RouteResult.success());
        } else if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(kv)) {
            AnalysisManager.recordEvent(key, kv, type);
            setResponse(RouteResult.success());
        } else if (TextUtils.isEmpty(type) && TextUtils.isEmpty(kv)) {
            AnalysisManager.recordEvent(key);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.failure());
        }
    }

    private void recordAiolosEvent() {
        String key = getStringOrDefault("var1", "");
        String kv = getStringOrDefault("var2", "");
        String type = getStringOrDefault("var3", "");
        // Same cascade as calculateEvent without the count: the call uses the longest run of
        // non-empty values from var1, and any later value after a gap is ignored; only an empty
        // key fails.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(kv) && !TextUtils.isEmpty(type)) {
            AiolosAnalysisManager.getInstance().recordEvent(key, kv, type);
            setResponse(RouteResult.success());
        } else if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(kv)) {
            AiolosAnalysisManager.getInstance().recordEvent(key, kv);
            setResponse(RouteResult.success());
        } else if (!TextUtils.isEmpty(key)) {
            AiolosAnalysisManager.getInstance().recordEvent(key);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.failure());
        }
    }

    private void startEventTrack() {
        String key = getStringOrDefault("var1", "");
        String kv = getStringOrDefault("var2", "");
        String type = getStringOrDefault("var3", "");
        // Starts a tracked event through AiolosAnalytics using the same cascade as
        // recordAiolosEvent, so var1 "k" and var3 "t" with no var2 starts the key-only event.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(kv) && !TextUtils.isEmpty(type)) {
            AiolosAnalytics.get().startEvent(key, kv, type);
            setResponse(RouteResult.success());
        } else if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(kv)) {
            AiolosAnalytics.get().startEvent(key, kv);
            setResponse(RouteResult.success());
        } else if (!TextUtils.isEmpty(key)) {
            AiolosAnalytics.get().startEvent(key);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.failure());
        }
    }

    private void endAiolosEvent() {
        String key = getStringOrDefault("var1", "");

        // Ending an event needs only var1; var2 and var3 are not read here even though starting an
        // event may use them.
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
            return;
        }

        AiolosAnalytics.get().endEvent(key);

        setResponse(RouteResult.success());
    }

    /** 记录关卡开始 **/
    private void startLevel() {
        // getString is used without a default here; TextUtils.isEmpty treats null and "" alike, so
        // either fails the request.
        String level = getString("level");
        if (TextUtils.isEmpty(level)) {
            setResponse(RouteResult.failure());
        } else {
            UmengAnalysisManager.getInstance().ugStartLevel(level);
            setResponse(RouteResult.success());
        }
    }

    /** 记录关卡结束 **/
    private void finishLevel() {
        String level = getString("level");
        if (TextUtils.isEmpty(level)) {
            setResponse(RouteResult.failure());
        } else {
            // Uses the same level parameter as startLevel, so a level is finished by sending the
            // same string it was started with.
            UmengAnalysisManager.getInstance().ugFinishLevel(level);
            setResponse(RouteResult.success());
        }
    }

    //==================== 友盟事件统计相关 start ====================

    /**
     * 发送事件统计
     */
    private void sendUmengEvent() {
        String id = getStringOrDefault("eventName", "");
        String desc = getStringOrDefault("desc", "");
        // The event name is required; desc is optional and only selects between the one- and
        // two-argument sendEvent overloads.
        if (TextUtils.isEmpty(id)) {
            setResponse(RouteResult.failure());
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            UmengAnalytics.get().sendEvent(id);
        } else {
            UmengAnalytics.get().sendEvent(id, desc);
        }
        setResponse(RouteResult.success());
    }

   /**
     * 发送事件统计
     */
    private void sendUmengEventObject() {
        String id = getStringOrDefault("id", "");
        String desc = getStringOrDefault("json", "");
        // Both the id and the json string are required; the json text is passed to onEventObject
        // as received, without parsing here.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(desc)) {
            setResponse(RouteResult.failure());
            return;
        }
        UmengAnalytics.get().onEventObject(id, desc);
        setResponse(RouteResult.success());
    }

    private void sendEventWithAge() {
        String id = getString("eventName");
        String age = getString("eventDescription");
        // Only the event name is checked; the eventDescription value is passed on as the age
        // argument without any check, so an empty description still reaches sendEventWithAge.
        if (TextUtils.isEmpty(id)) {
            setResponse(RouteResult.failure());
        } else {
            UmengAnalytics.get().sendEventWithAge(id, age);
            setResponse(RouteResult.success());
        }
    }


    /**
     * 发送事件统计
     */
    private void sendEventWithMap() {
        String id = getStringOrDefault("eventName", "");
        String key = getStringOrDefault("key", "");
        String value = getStringOrDefault("value", "");

        // All three of eventName, key and value must be non-empty; a single pair is sent as the
        // event's map entry.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResponse(RouteResult.failure());
            return;
        }
        UmengAnalytics.get().sendEventWithMap(id, key, value);
        setResponse(RouteResult.success());
    }

    /**
     * 开始页面统计
     */
    private void beginPageTrack() {
        String id = getStringOrDefault("pageName", "");
        // Page begin and end both read pageName, so the end call needs the same name that began
        // the page.
        if (TextUtils.isEmpty(id)) {
            setResponse(RouteResult.failure());
        } else {
            UmengAnalytics.get().beginPage(id);
            setResponse(RouteResult.success());
        }
    }


    /**
     * 结束页面统计
     */
    private void endPageTrack() {
        String id = getStringOrDefault("pageName", "");
        if (TextUtils.isEmpty(id)) {
            setResponse(RouteResult.failure());
        } else {
            UmengAnalytics.get().endPage(id);
            setResponse(RouteResult.success());
        }
    }

    /**
     * 开始事件统计
     */
    private void beginUmengEvent() {
        String id = getStringOrDefault("eventName", "");
        String key = getStringOrDefault("key", "");
        String value = getStringOrDefault("value", "");

        // Begin and end each require eventName, key and value, so a caller must send the same trio
        // to both to pair them.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResponse(RouteResult.failure());
            return;
        }
        UmengAnalytics.get().onEventBegin(id, key, value);
        setResponse(RouteResult.success());
    }

    /**
     * 结束事件统计
     */
    private void endUmengEvent() {
        String id = getStringOrDefault("eventName", "");
        String key = getStringOrDefault("key", "");
        String value = getStringOrDefault("value", "");

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResponse(RouteResult.failure());
            return;
        }
        // Unlike onEventBegin, the end call also takes the application object from App.get() as
        // its first argument.
        UmengAnalytics.get().onEventEnd(App.get(), id, key, value);
        setResponse(RouteResult.success());
    }

    /**
     * 发送事件统计
     */
    private void sendEventValue() {
        String id = getStringOrDefault("id", "");

        if (TextUtils.isEmpty(id)) {
            setResponse(RouteResult.failure());
            return;
        }

        // The id is checked before du is read; a missing du falls back to 0, which is still sent
        // as the value.
        int value = getIntOrDefault("du", 0);
        UmengAnalytics.get().sendEventValue(id, value);
        setResponse(RouteResult.success());
    }

    /**
     * 发送事件统计
     */
    private void sendEventValueWithMap() {
        String id = getStringOrDefault("id", "");
        String key = getStringOrDefault("key", "");
        String value = getStringOrDefault("value", "");

        // id, key and value are all required, while du is optional and defaults to 0 after the
        // check passes.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResponse(RouteResult.failure());
            return;
        }

        int du = getIntOrDefault("du", 0);
        UmengAnalytics.get().sendEventValueWithMap(id, key, value, du);
        setResponse(RouteResult.success());
    }

    /**
     * 发送事件统计
     */
    private void sendEventValueWithAge() {
        String id = getStringOrDefault("id", "");
        String age = getStringOrDefault("value", "");

        // Here the age comes from the value parameter, not from eventDescription as in
        // sendEventWithAge, and it must be non-empty.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(age)) {
            setResponse(RouteResult.failure());
            return;
        }

        int du = getIntOrDefault("du", 0);
        UmengAnalytics.get().sendEventValueWithAge(id, age, du);
        setResponse(RouteResult.success());
    }


    /** 记录游戏消耗 **/
    private void recordGameUse() {
        // getNewValue is inherited; its result is only checked for emptiness and passed on as the
        // count string, unchanged.
        String count = getNewValue();
        if (TextUtils.isEmpty(count)) {
            setResponse(RouteResult.failure());
        } else {
            UmengAnalytics.get().uGameUse(count);
            setResponse(RouteResult.success());
        }
    }

    /** 记录游戏购买 **/
    private void recordGameBuy() {
        // Same pattern as recordGameUse: an empty value fails, otherwise the string goes to
        // uGameBuy unchanged.
        String count = getNewValue();
        if (TextUtils.isEmpty(count)) {
            setResponse(RouteResult.failure());
        } else {
            UmengAnalytics.get().uGameBuy(count);
            setResponse(RouteResult.success());
        }
    }

    /** 记录游戏奖励 **/
    private void recordGameBonus() {
        // Same pattern as recordGameUse, sending the value to uGameBonus.
        String count = getNewValue();
        if (TextUtils.isEmpty(count)) {
            setResponse(RouteResult.failure());
        } else {
            UmengAnalytics.get().uGameBonus(count);
            setResponse(RouteResult.success());
        }
    }

    /** 记录游戏关卡信息 **/
    private void recordGameLevel() {
        // The value is taken as a level name here, but it is read and checked exactly as the count
        // in the other uGame handlers.
        String level = getNewValue();
        if (TextUtils.isEmpty(level)) {
            setResponse(RouteResult.failure());
        } else {
            UmengAnalytics.get().uGameLevel(level);
            setResponse(RouteResult.success());
        }
    }

    /** 记录游戏支付 **/
    private void recordGamePay() {
        // Same pattern as recordGameUse, sending the value to uGamePay.
        String count = getNewValue();
        if (TextUtils.isEmpty(count)) {
            setResponse(RouteResult.failure());
        } else {
            UmengAnalytics.get().uGamePay(count);
            setResponse(RouteResult.success());
        }
    }

    //==================== 友盟事件统计相关 end ====================

    //==================== 统计相关 start ====================

    /** 视图激活 **/
    private void trackViewActivating() {
        String screenName = getStringOrDefault("screenName", "");
        String spriteName = getStringOrDefault("spriteName", "");
        // screenName is required and spriteName is optional; with both present the two-argument
        // viewActivating is used, with only the screen name the one-argument form. A sprite name
        // without a screen name fails.
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(spriteName)) {
            AiolosAnalytics.get().viewActivating(screenName, spriteName);
            setResponse(RouteResult.success());
        } else if (!TextUtils.isEmpty(screenName)) {
            AiolosAnalytics.get().viewActivating(screenName);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.failure());
        }
    }

    /** 记录lua崩溃 **/
    private void recordLuaError() {
        String error = getStringOrDefault("error", "");
        // A non-empty error is reported three ways in this order: the raw error to Aiolos, a count
        // event under GAME_ERROR_COUNT tagged "lua", and the error to Sentry. An empty error sends
        // nothing.
        if (!TextUtils.isEmpty(error)) {
            AiolosAnalytics.get().caughtLuaError(error);
            AiolosAnalytics.get().recordEvent(BBRouteConstant.GAME_ERROR_COUNT, "lua");
            SentryPao.Companion.caughtLuaError(error);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.failure());
        }
    }

    /** 记录u3d错误 **/
    private void recordU3dError() {
        String error = getStringOrDefault("error", "");
        // Mirrors recordLuaError, but with the U3d calls and the "u3d" tag on the shared
        // error-count event, so both error kinds are counted under one event name.
        if (!TextUtils.isEmpty(error)) {
            AiolosAnalytics.get().caughtU3dError(error);
            AiolosAnalytics.get().recordEvent(BBRouteConstant.GAME_ERROR_COUNT, "u3d");
            SentryPao.Companion.caughtU3dError(error);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.failure());
        }
    }

    /** 记录c++崩溃路径 **/
    private void trackCppCrashPath() {
        String screenName = getStringOrDefault("screenName", "");
        String spriteName = getStringOrDefault("spriteName", "");
        // Same screen/sprite choice as trackViewActivating, but sent to cppCrashPath; the two
        // values are passed as received.
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(spriteName)) {
            AiolosAnalytics.get().cppCrashPath(screenName, spriteName);
            setResponse(RouteResult.success());
        } else if (!TextUtils.isEmpty(screenName)) {
            AiolosAnalytics.get().cppCrashPath(screenName);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.failure());
        }
    }

    /** 设置标签 **/
    private void setTag() {
        String key = getStringOrDefault("key", "");
        String value = getStringOrDefault("value", "");
        // Both key and value must be non-empty; there is no single-argument form, so either one
        // missing fails.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            AiolosAnalytics.get().setTag(key, value);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.failure());
        }
    }

    /** 开始跟踪事件 **/
    private void startTrackMap() {
        String key = getString("var1");
        String value = getString("json");

        // var1 and json are required; var2 is read only after they pass and chooses the overload.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResponse(RouteResult.failure());
        } else {
            String ages = getString("var2");
            if (TextUtils.isEmpty(ages)) {
                AiolosAnalytics.get().startTrackMap(key, value);
            } else {
                // In the three-argument form the optional var2 value sits between the key and the
                // json, not after them.
                AiolosAnalytics.get().startTrackMap(key, ages, value);
            }
            setResponse(RouteResult.success());
        }
    }


    private void loginAction() {
        String accountid = getString("accountid");
        // accountid is the only value checked before the platform list; loginSignature and the vip
        // values are read without checks and only reach the code-7 call.
        if (TextUtils.isEmpty(accountid)) {
            setResponse(RouteResult.failure());
            return;
        }
        String loginSignature = getString("loginSignature");
        int vipType = getInt("vipType");
        long vipStartTime = getLong("vipStartTime");
        long vipEndTime = getLong("vipEndTime");

        List<Integer> platformList = getList("platform");

        // An empty platform list fails even though the account id was valid, so nothing is sent.
        if (platformList.isEmpty()) {
            setResponse(RouteResult.failure());
            return;
        }
        // Each list entry's code names the platform the login goes to, with the same account and
        // vip values.
        for (Integer platform : platformList) {
            // Every entry is logged at error level before dispatch, including codes that match no
            // case.
            BBLogUtil.e("" + platform);
            // Entries are processed in list order and not deduplicated, so a code listed twice
            // signs in twice. A code with no case here is skipped but does not fail the request:
            // the list [1, 6] signs in to Umeng once and still returns success.
            switch (platform) {
                case CODE_RECORD_EVENT_DIRECTLY:
                    UmengAnalysisManager.getInstance().ugOnProfileSignIn(accountid);
                    break;
                case CODE_RECORD_EVENT_4:
                    GrowingIOAnalysisManager.getInstance().onSetUserId(accountid);
                    break;
                case CODE_RECORD_EVENT_7:
                    AiolosAnalytics.get().loginAction(accountid, loginSignature, vipType, vipStartTime, vipEndTime);
                    break;
                default:
                    break;
            }
        }
        setResponse(RouteResult.success());
    }

    //==================== 统计相关 end ====================

    //==================== AB测试相关 start ====================

    /** 获取abtest结果 **/
    private void fetchAbTestResult() {
        String testKey = getStringOrDefault("testKey", "");
        String testVar = getStringOrDefault("testVar", "");
        // Both testKey and testVar are required; the result of getABTestResult is sent back
        // through replyJson rather than a success result.
        if (!TextUtils.isEmpty(testKey) && !TextUtils.isEmpty(testVar)) {
            replyJson(AiolosAnalytics.get().getABTestResult(testKey, testVar));
        } else {
            setResponse(RouteResult.failure());
        }
    }

    /** 获取新abtest结果 **/
    private void fetchAbTestResultNew() {
        String testKey = getStringOrDefault("testKey", "");
        String testVar = getStringOrDefault("testVar", "");
        // Same checks as fetchAbTestResult, but reads through getABTestResultNew, so the old and
        // new AB-test paths stay separate.
        if (!TextUtils.isEmpty(testKey) && !TextUtils.isEmpty(testVar)) {
            replyJson(AiolosAnalytics.get().getABTestResultNew(testKey, testVar));
        } else {
            setResponse(RouteResult.failure());
        }
    }

    /** 请求abtest结果 **/
    private void requestAbTest() {
        String testKey = getStringOrDefault("testKey", "");
        String testVar = getStringOrDefault("testVar", "");
        // Success is set as soon as requestABTest returns; this reply carries no test result,
        // which is read later through the getAbTestType actions.
        if (!TextUtils.isEmpty(testKey) && !TextUtils.isEmpty(testVar)) {
            AiolosAnalytics.get().requestABTest(testKey, testVar);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.failure());
        }
    }

    private void requestAbTestNew() {
        String testKey = getStringOrDefault("testKey", "");
        String testVar = getStringOrDefault("testVar", "");
        // The new-path twin of requestAbTest, answering success once requestABTestNew returns.
        if (!TextUtils.isEmpty(testKey) && !TextUtils.isEmpty(testVar)) {
            AiolosAnalytics.get().requestABTestNew(testKey, testVar);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.failure());
        }
    }

    /**
     * 是否需要上报
     */
    private void checkAbTestReport() {
        String testKey = getStringOrDefault("testKey", "");
        String testVar = getStringOrDefault("testVar", "");
        if (!TextUtils.isEmpty(testKey) && !TextUtils.isEmpty(testVar)) {
            // The answer is sent as a boolean through replyBoolean; empty keys fail instead of
            // answering false.
            replyBoolean(AiolosAnalytics.get().isABTestNeedReport(testKey, testVar));
        } else {
            setResponse(RouteResult.failure());
        }
    }
    //==================== AB测试相关 end ====================

    /** 获取imei **/
    private void getAiolosImei() {
        // The device-id getters take no parameters and do no checks: they always reply with
        // whatever the Aiolos call returns, and never set a failure result themselves.
        replyJson(AiolosAnalytics.get().getAiolosImei());
    }

    /** 获取mac地址 **/
    private void getAiolosMac() {
        // Same pattern as getAiolosImei, replying with the value from getAiolosMac.
        replyJson(AiolosAnalytics.get().getAiolosMac());
    }

    /** 获取oaid **/
    private void getAiolosOaid() {
        // Same pattern, but the Aiolos method here is getOaid, without the Aiolos prefix used by
        // the other two getters.
        replyJson(AiolosAnalytics.get().getOaid());
    }
}
