/*
 * Holds project identity values in static fields. App id, channel, product id and project id are
 * loaded lazily through ProjectHelper, using meta-data keys from string resources, whenever the
 * stored value is still empty or zero. Platform and extra headers come only from their setters,
 * and every setter overwrites any loaded value.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.bbnetwork.R;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import java.util.Map;

/**
 * 项目相关信息
 * 如appid,channel...
 */
public class ProjectUtil {
    private static String appId;
    private static String channel;
    private static int projectId;
    private static int productId;
    private static String platform;
    private static Map<String, String> extraHeaders;

    public static String getAppId() {
        // Without a context, the field stays as it is and may be returned as null.
        if (TextUtils.isEmpty(appId)) {
            Context context = BBModuleManager.getContext();
            if (context != null) {
                // String.valueOf stores whatever object the lookup returns as text.
                appId = String.valueOf(ProjectHelper.loadMetaData(context, context.getString(R.string.bb_network_meta_data_app_id)));
            }
        }
        return appId;
    }

    public static String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            Context context = BBModuleManager.getContext();
            if (context != null) {
                channel = String.valueOf(ProjectHelper.loadMetaData(context, context.getString(R.string.bb_network_meta_data_channel)));
            }
        }
        return channel;
    }


    public static Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    public static String getPlatform() {
        return platform;
    }

    public static int getProductId() {
        // Zero means unset, so a stored 0 triggers the lookup again on every call.
        if (productId == 0) {
            Context context = BBModuleManager.getContext();
            if (context != null) {
                // Integer.parseInt throws NumberFormatException if the looked-up value is not a
                // decimal integer.
                productId = Integer.parseInt(String.valueOf(ProjectHelper.loadMetaData(context, context.getString(R.string.bb_network_meta_data_product_id))));
            }
        }
        return productId;
    }

    public static int getProjectId() {
        if (projectId == 0) {
            Context context = BBModuleManager.getContext();
            if (context != null) {
                projectId = Integer.parseInt(String.valueOf(ProjectHelper.loadMetaData(context, context.getString(R.string.bb_network_meta_data_project_id))));
            }
        }
        return projectId;
    }

    /**
     * Setting an empty id makes the next getAppId call load from meta-data again.
     */
    public static void setAppId(String appId) {
        ProjectUtil.appId = appId;
    }

    public static void setChannel(String channel) {
        ProjectUtil.channel = channel;
    }


    /**
     * Stores the given map reference as it is.
     */
    public static void setExtraHeaders(Map<String, String> extraHeaders) {
        ProjectUtil.extraHeaders = extraHeaders;
    }

    public static void setPlatForm(String platform) {
        ProjectUtil.platform = platform;
    }

    public static void setProductId(int productId) {
        ProjectUtil.productId = productId;
    }

    public static void setProjectId(int projectId) {
        ProjectUtil.projectId = projectId;
    }
}
