/*
 * Handles ad reporting requests after the base class has processed the request. exposureApp and
 * clickApp each read the request's src string and pass it to GoogleAdPao as an exposure or click
 * report. Both reject an empty src with the parameter-error result before any report is made, and
 * unrecognised interface names set no result here.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.GoogleAdPao;

/**
 * 自媒体相关接口
 */
public class WeMediaRouteTable extends BBRouteTable {

    public WeMediaRouteTable(String packageName) {
        super(packageName);
    }

    @Override
    public void startMatchInterface(BBRouteRequest bbRouteRequest) {
        super.startMatchInterface(bbRouteRequest);

        switch (bbRouteRequest.interfaceName) {
            case "exposureApp":
                exposureApp();
                break;
            case "clickApp":
                clickApp();
                break;
        }
    }

    /**
     * 广告曝光上报
     */
    private void exposureApp() {
        String src = getParameSrcString();
        // The return keeps the success result below from overwriting the parameter error.
        if (TextUtils.isEmpty(src)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        GoogleAdPao.exposureApp(src);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 广告点击上报
     */
    private void clickApp() {
        String src = getParameSrcString();
        if (TextUtils.isEmpty(src)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        GoogleAdPao.clickApp(src);
        setResult(BBRouteConstant.getRequestSuccess());
    }
}
