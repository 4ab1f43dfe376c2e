/*
 * Builds an OpenAppBean from a bus ad's link, key and name, then tags it with place type, ad id
 * and a UTM label.
 */
package com.jalnoren.plugin.magicview.common;

import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.OpenAppBean;

/**
 * 魔法车广告转为打开应用（市场/链接）的参数
 */
public class MagicViewBeanConverter {

    /**
     * 广告位 "4"（魔法车）
     */
    public static OpenAppBean toOpenAppBean(ADMediaBean ad) {
        OpenAppBean bean = new OpenAppBean(ad.getAppLink(), ad.getAppKey(), ad.getAppName());
        bean.type = "4";
        bean.adId = ad.getAdID();
        bean.googleUTM = "魔法车";
        return bean;
    }
}
