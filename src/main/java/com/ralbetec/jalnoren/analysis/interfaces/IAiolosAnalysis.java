/*
 * Contract for the Aiolos analytics service: device and advertising identifiers, login and tag
 * reporting, AB test requests and results, page lifecycle hooks and calculated events.
 * AiolosAnalysisManager implements it by forwarding each call to whichever implementation
 * AnalysisHelper supplies, returning defaults when none is present.
 */
package com.ralbetec.jalnoren.analysis.interfaces;

import com.ralbetec.jalnoren.base.interfaces.IBaseAiolosAnalysis;

import java.util.Map;

public interface IAiolosAnalysis extends IBaseAiolosAnalysis {

    void initDevice();

    /**
     * 设置Google AppInstanceId
     *
     * @param appInstanceId 通过FirebaseAnalytics.getInstance(Context context).getAppInstanceId() 获取
     */
    void setGoogleAppInstanceId(String appInstanceId);


    //设置华为商户通信息
    void setHuaweiPromoteInfo(String type, String hwAd_clickId, String hwAdSitePartnerId);

    void setTofKey(String key, String value);

    /**
     * Sets the three identifiers in one call; setOaid below sets the first on its own.
     */
    void setMsaData(String oaid, String vaid, String aaid);

    void setAppSetId(String appSetId);

    /**
     * 登陆事件埋点接口
     */
    void loginAction(String userId, String userType, int status, long creationTime, long duration);

    void setTag(String key, String tag);

    String getAndroidid();

    String getOaid();

    void setOaid(String oaid);

    /**
     * 获取aaid
     */
    String getAaid();

    /**
     * 获取vaid
     */
    String getVaid();

    /**
     * 获取msa openid
     */
    String getOpenID();

    String getSerial();

    String getMac();

    String getImei();

    String getDeviceid();

    String getDeviceInitInfo();

    String getAppUserType();

    String getDeviceUserType();

    /**
     * Through AiolosAnalysisManager this returns null when no implementation is present, unlike
     * the identifier getters, which return an empty string.
     */
    Map<String, String> getAiolosHeader();

    /**
     * The manager returns 0 when no implementation is present.
     */
    long getTimeStamp();

    /**
     * 请求AB测试
     *
     * @param testId 测试ID
     * @param group  组ID
     */
    void requestABTest(String testId, String group);

    /**
     * 获取AB测试结果
     *
     * @param testId 测试ID
     * @param group  组ID
     */
    String getABTestResult(String testId, String group);

    /**
     * 请求AB测试（新）
     *
     * @param testId 测试ID
     * @param group  组ID
     */
    void requestABTestNew(String testId, String group);

    /**
     * 获取AB测试结果（新）
     *
     * @param testId 测试ID
     * @param group  组ID
     */
    String getABTestResultNew(String testId, String group);

    /**
     * AB 测试结果是否需要上报
     */
    boolean isABTestNeedReportNew(String testId, String group);

    void onCreate(String pageName);

    void onResume(String pageName);

    void onStop(String pageName);

    void onPause(String pageName);

    void onStart(String pageName);

    /**
     * When no implementation is present the manager calls the listener itself right away, so the
     * listener can fire before this call returns.
     */
    void onExit(OnExitListener onExitListener);

    /**
     * 计算事件内容
     */
    void calculateEvent(String eventId);

    void calculateEvent(String eventId, String label);

    void calculateEvent(String eventId, String label, String label2);

    /**
     * AiolosAnalysisManager maps the overloads without val onto these, passing val 0.
     */
    void calculateEvent(String eventId, int val);

    void calculateEvent(String eventId, String label, int val);

    void calculateEvent(String eventId, String label, String label2, int val);

    interface OnExitListener {
        void onExit();
    }

    /**
     * 设置用户标签参数
     */
    void setUserTagParams(String key, String value);

    void setUserTagParams(Map<String, String> params);

    String getZmt();

    /*当前session id*/
    String  getCurrentSessionId();
}
