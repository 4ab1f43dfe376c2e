/*
 * Base for banner managers. It holds the map from a key to BannerHolder, created empty when none
 * is passed, and declares show, hide, remove, pause, resume and destroy hooks with empty bodies
 * for subclasses to override.
 */
package com.ralbetec.jalnoren.ad.core;

import android.app.Activity;

import com.jalnoren.app.App;
import com.jalnoren.bean.AdConfigItemBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseBannerManager {
    /**
     * Banner容器
     */
    protected Map<String, BannerHolder> bannerMap;

    public BaseBannerManager(Map<String, BannerHolder> bannerMap){
        if(bannerMap == null){
            this.bannerMap = new HashMap<>();
        } else {
            this.bannerMap = bannerMap;
        }
    }

    /**
     * 根据Activity获取对应的Banner，bannerMap可能为空
     */
    protected BannerHolder getBannerHolder(String activityClassName){
        if(bannerMap == null){
            return null;
        }
        Activity activity = App.get().getActivityByString(activityClassName);
        if(activity == null){
            return null;
        }
        // The key is the resolved activity's toString value, not the name passed in; null comes
        // back when no activity matches the name.
        return bannerMap.get(activity.toString());
    }


    public void showBanner(List<AdConfigItemBean> baseList, int position, String activityClassName) {

    }

    public void onActivityPause(String activityClassName) {

    }

    public void onActivityResume(String activityClassName) {

    }

    public void onDestroy() {

    }

    public void removeBanner(String activityClassName) {

    }

    public void hideBanner(String activityClassName) {

    }
}
