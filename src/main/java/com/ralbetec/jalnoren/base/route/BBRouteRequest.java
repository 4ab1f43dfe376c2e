package com.ralbetec.jalnoren.base.route;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Description: 路由请求
 */
public class BBRouteRequest {
    private int             platform;
    private String        classify = "";
    private String        interfaceName = "";
    private String        params = "";

    public BBRouteRequest(@BBRoutePlatform int platform) {
        this.platform = platform;
    }

    public BBRouteRequest(@BBRoutePlatform int platform, String classify, String interfaceName, String params) {
        this.platform = platform;
        this.classify = classify;
        this.interfaceName = interfaceName;
        this.params = params;
    }

    public String getClassify() {
        return classify;
    }

    public BBRouteRequest setClassify(String classify) {
        this.classify = classify;
        return this;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public BBRouteRequest setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
        return this;
    }

    public String getParams() {
        return params;
    }

    public BBRouteRequest setParams(String params) {
        this.params = params;
        return this;
    }

    public int getPlatform() {
        return platform;
    }

    public String getUrl(){
        // Without both classify and interface there is no URL, which execute reports as a format
        // error.
        if(TextUtils.isEmpty(classify) || TextUtils.isEmpty(interfaceName)){
            return null;
        }
        // Null params render as the text "null" after '?', so a rebuilt URL keeps a query part
        // even when nothing was parsed.
        return BBRouteHelper.REQUEST_PROTOCOL+classify+"/"+interfaceName+"?"+params;
    }

    public BBRouteResponse execute(){
        LogUtil.printBorder().e(BBRouteHelper.TAG,"开始处理路由","Platform:"+getPlatform(),"Classify:"+getClassify(),"Interface:"+getInterfaceName(),"Params:"+getParams());
        return BBRoute.execute(this);
    }
}
