/*
 * One switch decides all three checks: isMagicViewOn and isMagicBusOn both return isEnabled, so
 * they always agree.
 */
package com.jalnoren.plugin.magicview.common;

import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.utils.PluginUtil;

/**
 * 魔法车/主页推荐位开关：组件存在且用户未付费时开启（付费用户不展示推荐广告）
 */
public class MagicViewConfig {

    /**
     * 魔法车组件是否可用
     */
    public static boolean isEnabled() {
        // A missing plugin or a paid user each give false.
        return PluginUtil.getPlugin("MagicView") != null && !BBPayHelper.isPaid();
    }

    /**
     * 主页推荐位（图标区）是否开启
     */
    public static boolean isMagicViewOn() {
        return isEnabled();
    }

    /**
     * 魔法车（小汽车入口）是否开启
     */
    public static boolean isMagicBusOn() {
        return isEnabled();
    }
}
