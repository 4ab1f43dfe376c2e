/*
 * Static helpers for recommended media: whether the app key equals this app's package name,
 * whether an empty media type means all ages, and the age label text. For example, "5" gives "5岁",
 * and null or empty gives "通龄".
 */
package com.jalnoren.plugin.videool.sound;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * 推荐位媒体的适龄标签
 */
public class AgeLabelHelper {

    /**
     * 推荐的就是本应用：已安装也不直接打开，而是走推荐（市场）页
     */
    public static boolean isRecommendApp(String appKey) {
        return TextUtils.equals(appKey, BBHelper.getPackageName());
    }

    /**
     * 没有媒体类型的推荐不区分年龄
     */
    public static boolean isAllAgeType(String mediaType) {
        return TextUtils.isEmpty(mediaType);
    }

    /**
     * 适龄标签，如 "3岁"；没有适龄时为 "通龄"
     */
    public static String getAgeLabel(String mediaAge) {
        if (TextUtils.isEmpty(mediaAge)) {
            return "通龄";
        }
        return mediaAge + "岁";
    }
}
