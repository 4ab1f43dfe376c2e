/*
 * Derives everything from the app's vertical-layout flag. Vertical gives type 4, analytics label
 * "类型4" and a hidden tag on a single icon; landscape gives type 3, "类型3" and a visible tag.
 */
package com.jalnoren.plugin.magicview.common;

import android.text.TextUtils;

import com.jalnoren.app.App;

/**
 * 魔法车的展示类型与统计标签
 */
public class MagicViewUtil {

    /**
     * 海外横屏布局
     */
    public static final int TYPE_FOREIGN_LANDSCAPE = 3;
    /**
     * 海外竖屏布局
     */
    public static final int TYPE_FOREIGN_VERTICAL = 4;

    /**
     * 展示类型：竖屏应用为 4，横屏为 3
     */
    public static int getMagicViewType() {
        return App.getAppConfig().isVerticalLayout ? TYPE_FOREIGN_VERTICAL : TYPE_FOREIGN_LANDSCAPE;
    }

    /**
     * 图标从右向左排列（从右侧进场）。海外布局从左侧进场
     */
    public static boolean isReversed() {
        // Fixed to false for both layout types.
        return false;
    }

    /**
     * 只有一个图标时是否隐藏角标：竖屏布局的单图标不显示角标
     */
    public static boolean isHideSingleTag() {
        return getMagicViewType() == TYPE_FOREIGN_VERTICAL;
    }

    /**
     * 统计标签：魔法车类型
     */
    public static String getAnalyticsLabel() {
        return "类型" + getMagicViewType();
    }

    /**
     * 统计标签：媒体适龄，没有时为 "通龄"
     */
    public static String getMediaAgeLabel(String mediaAge) {
        if (TextUtils.isEmpty(mediaAge)) {
            return "通龄";
        }
        // For example "6" gives "6岁", while null or "" gives "通龄".
        return mediaAge + "岁";
    }
}
