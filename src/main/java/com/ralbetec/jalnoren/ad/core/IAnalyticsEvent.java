/*
 * Declares callbacks that report each ad stage to analytics, from show request and load through
 * fill, click, show, render failure and failure, keyed by the request parameters and the ad unit;
 * per its description, no business logic belongs here.
 */
package com.ralbetec.jalnoren.ad.core;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

/**
 * Description:事件统计回调工具类，回调广告的信息事件，不能在这里处理业务
 */

public interface IAnalyticsEvent {

    int FAIL_TYPE_AD_FAIL = 0;//广告回调失败
    int FAIL_TYPE_HIERARCHY_TIMEOUT = 1;//分层超时
    int FAIL_TYPE_DESTROY = 2;//被主动取消

    void requestShow(AdParam.Base param, AdPlacement.AdUnit adUnit);

    void click(AdParam.Base param, AdPlacement.AdUnit adUnit);

    void clickDuplicateRemove(AdParam.Base param, AdPlacement.AdUnit adUnit);

    void show(AdParam.Base param, AdPlacement.AdUnit adUnit);

    void splashSkip(AdParam.Base param, AdPlacement.AdUnit adUnit);

    void renderFail(AdParam.Base param, AdPlacement.AdUnit adUnit, int errCode, String errMsg);

    void interstitialClose(AdParam.Base param);

    void rewordVideoComplete(AdParam.Base param);

    void load(AdParam.Base param, AdPlacement.AdUnit adUnit);

    void waterFallRequest(String reason);

    /**
     * The int type sits alongside a stage code and the request's elapsed time.
     */
    void fail(AdParam.Base param, AdPlacement.AdUnit adUnit, int type, String stageCode, long requestCostTime);

    void fill(AdParam.Base param, AdPlacement.AdUnit adUnit, long stageShowTime);

    String convertIdToString(String adId);

}
