/*
 * Carries what is needed to open or download one app, as public fields that callers set directly.
 * The constructors fill only url, appKey and appName. Everything else, including the two booleans
 * (false) and analysisBeanList (null), keeps its default until assigned.
 */
package com.jalnoren.bean;

import java.util.List;

/**
 * 打开或下载一个应用的信息（推荐位、广告、推送、合集）
 */
public class OpenAppBean {
    public String url;
    /**
     * DownloadAndInstallApkManager derives its download lookup key from this.
     */
    public String appKey;
    public String appName;
    public String type;
    public String adId;
    public String adType;
    public String describe;
    public String googleUTM;
    public String adOpenMarketAnalysisKey;
    public String downloadKey;
    public String downloadCompleKey;
    public String installKey;
    public String installCompleKey;
    public String superAppJumpParams;
    public String pushId;
    public boolean isDirectDownload;
    public boolean isNetUseTrafficToOpenMarket;
    public List<AnalysisBean> analysisBeanList;

    public OpenAppBean() {
    }

    public OpenAppBean(String appKey) {
        this.appKey = appKey;
    }

    public OpenAppBean(String url, String appKey, String appName) {
        this.url = url;
        this.appKey = appKey;
        this.appName = appName;
    }
}
