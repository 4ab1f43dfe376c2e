/*
 * Serves the app's bundled offline ads. reload reads a JSON config from assets, an English or
 * Chinese file chosen by app type, and parses it into selfAdBean. getAdJson returns the list for a
 * code as JSON. getWelcomeRecJson returns the welcome recommendation list, keeping only entries
 * whose image exists in assets and whose app key with channel differs from this app's package
 * name. Before reload runs, or when the asset text is empty, both return an empty string.
 */
package com.ralbetec.jalnoren.ad.core;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.DefaultDataBean;
import com.jalnoren.bean.DefaultSelfAdBean;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.AssetsUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.IOUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.ad.core.AdConstants.AdEventCodes;
import com.ralbetec.jalnoren.ad.core.AdConstants.AdTypeCodes;

import java.util.ArrayList;
import java.util.List;

public class SelfAdManager {

    /**
     * Holder idiom: the instance is created when getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static final SelfAdManager INSTANCE = new SelfAdManager();
    }

    public static synchronized SelfAdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultSelfAdBean selfAdBean;

    private String assetJson;

    /**
     * Built on the first getWelcomeRecJson call that finds a welcome list and reused afterwards;
     * reload does not clear it.
     */
    private List<DefaultDataBean> filteredAdList;

    /**
     * 根据类型获取广告数据
     */
    private List<DefaultDataBean> getAdListByType(String codeType) {
        List<DefaultDataBean> adList = null;
        // Data counts as present only when both the raw text and the parsed bean exist.
        boolean hasLocal = !TextUtils.isEmpty(assetJson) && selfAdBean != null;
        if (hasLocal) {
            adList = selectAdList(selfAdBean, codeType);
        }
        return adList;
    }

    /**
     * 加载assets中配置的广告
     */
    private void loadAssetsConfig() {
        //DuerOS 应用不加载离线广告数据
        if (ApkUtil.isDuerosApp()) return;
        String fileName = ApkUtil.isInternationalApp() ? "res/android_en.json" : "res/android_zh.json";
        assetJson = IOUtil.getJsonFromAssets(fileName);
        selfAdBean = parseConfig();
    }

    public String getWelcomeRecJson() {
        if (TextUtils.isEmpty(assetJson) || selfAdBean == null) return "";
        List<DefaultDataBean> adList = selfAdBean.getWelcomeRe();
        if (adList == null || adList.isEmpty()) return "";
        if (filteredAdList == null) {
            filteredAdList = new ArrayList<>();
            for (int i = 0; i < adList.size(); i++) {
                DefaultDataBean bean = adList.get(i);
                String imgUrl = bean.getImage();
                // Relative names get the asset folder prefix, so "a.png" becomes
                // "res/img/xx/g/recommend/a.png"; the bean itself is updated at 461.
                if (!imgUrl.startsWith("res/img/xx/g/recommend/")) {
                    imgUrl = "res/img/xx/g/recommend/" + imgUrl;
                }
                if (!AssetsUtil.checkFileExist(App.get(), imgUrl)
                        || App.get().packName.equals(BusinessAdUtil.getAppKeyWithChannel(bean))) {
                    continue;
                }
                bean.setImage(imgUrl);
                filteredAdList.add(bean);
            }
        }

        if (filteredAdList == null || filteredAdList.isEmpty()) {
            return "";
        }
        return new Gson().toJson(filteredAdList);
    }

    public void reload() {
        loadAssetsConfig();
    }


    private List<DefaultDataBean> selectAdList(DefaultSelfAdBean selfAdBean , String codeType){
        // "1" selects startup ads, "2" shutdown ads, "4" welcome recommendations and "19" wall
        // ads; any other code gives null.
        switch (codeType){
            case AdEventCodes.event1:
                return selfAdBean.getStartUp();
            case AdTypeCodes.code2:
                return selfAdBean.getShutDown();
            case AdEventCodes.event4:
                return selfAdBean.getWelcomeRe();
            case AdEventCodes.event19:
                return selfAdBean.getWallad();
        }
        return null;
    }

    public String getAdJson(String codeType){
        String adJson = "";
        List<DefaultDataBean> adList = getAdListByType(codeType);
        if (adList != null && !adList.isEmpty()) {
            adJson = new Gson().toJson(adList);
        }
        return adJson;
    }

    /**
     * With Gson, an empty or null asset text yields null here, which the getters treat as no data.
     */
    private DefaultSelfAdBean parseConfig() {
        return new Gson().fromJson(assetJson, DefaultSelfAdBean.class);
    }
}
