/*
 * Keeps the shop's home and VIP configuration objects in one lazily created, process-wide instance
 * so that other code can read them after they have been loaded. The two setters store each object
 * and log it as JSON. The getters read from those stored objects with fallbacks: an empty string
 * for the background path, and null for the VIP items when nothing has been set yet.
 */
package com.ralbetec.jalnoren.eshop.manager;

import android.util.Log;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.eshop.bean.ProductCompare;
import com.ralbetec.jalnoren.eshop.bean.ProductInfo;

public class EshopConfigManager {
    private static final String logTag = "EshopConfigManager";
    private ProductCompare vipConfig;
    private ProductInfo homeConfig;

    private EshopConfigManager() {
    }

    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread a reference to a partly constructed object.
     */
    private static volatile EshopConfigManager instance;

    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check stops
     * two threads that both saw null from each creating their own instance.
     */
    public static EshopConfigManager getInstance() {
        if (instance == null) {
            synchronized (EshopConfigManager.class) {
                if (instance == null) {
                    instance = new EshopConfigManager();
                }
            }
        }
        return instance;
    }

    public void setHomeConfigBean(ProductInfo homeConfigBean) {
        Log.d(logTag, "setHomeConfigBean() called with: homeConfigBean = [" + JsonUtil.toJson(homeConfigBean) + "]");
        this.homeConfig = homeConfigBean;
    }

    public void setVipConfigBean(ProductCompare vipConfigBean) {
        Log.d(logTag, "setVipConfigBean() called with: vipConfigBean = [" + JsonUtil.toJson(vipConfigBean) + "]");
        this.vipConfig = vipConfigBean;
    }


    /**
     * Returns an empty string when no home config has been stored. Otherwise it returns whatever
     * the stored config reports, which may itself be null.
     */
    public String getBgPath() {
        Log.d(logTag, "getBgPath() called with: homeConfigBean = [" + JsonUtil.toJson(homeConfig) + "]");
        if (homeConfig != null) {
            return homeConfig.getLocalBgPath();
        }
        return "";
    }

    /**
     * Returns null until setVipConfigBean has stored a non-null object, so callers must check for
     * null before reading the item.
     */
    public ProductCompare.Item getIndexVipConfig() {
        Log.d(logTag, "getIndexVipConfig() called with: vipConfigBean = [" + JsonUtil.toJson(vipConfig) + "]");
        if (vipConfig == null) {
            return null;
        }
        return vipConfig.getIndexVip();
    }

    public ProductCompare.Item getDetailVipConfig() {
        Log.d(logTag, "getDetailVipConfig() called with: vipConfigBean = [" + JsonUtil.toJson(vipConfig) + "]");
        if (vipConfig == null) {
            return null;
        }
        return vipConfig.getDetailVip();
    }

    /**
     * Unlike the other getters it logs nothing, and it returns null until setHomeConfigBean is
     * called.
     */
    public ProductInfo getHomeConfig() {
        return homeConfig;
    }
}
