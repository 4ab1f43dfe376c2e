/*
 * Finds and creates the open-ad provider implementation for a given AdOpenProviderType. The class
 * name comes from the app's manifest meta-data, and the class is built by reflection through its
 * no-argument constructor. Each instance is cached in a static map keyed by the type's enum name,
 * so later calls return the same object. Only successful loads are cached; a missing entry or a
 * failed construction returns null and is looked up again on the next call.
 */
package com.ralbetec.jalnoren.ad.core.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.AdOpenProviderType;
import com.ralbetec.jalnoren.ad.core.BaseAdOpenProvider;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 加载实现类
 */
public class AdOpenProviderLoader {
    /**
     * Shared by all callers in the process and keyed by enum name. Values put here are never null,
     * because only successful loads are stored.
     */
    private static Map<String, BaseAdOpenProvider> adProviderMap = new HashMap<>();

    private static String getAdProviderClassName(Context context, AdOpenProviderType adOpenProviderType) {
        String className;
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            // The key is built from the enum name, so a type named X reads "JALNOREN_AD_X_OPEN".
            // If the app declares no meta-data at all, metaData is null; the resulting exception
            // is caught and the method returns null.
            className = applicationInfo.metaData.getString("JALNOREN_AD_" + adOpenProviderType.name() + "_OPEN");
        } catch (Exception e) {
            e.printStackTrace();
            className = null;
        }
        return className;
    }

    /**
     * A null type returns null before any lookup. The context is used only on a cache miss.
     */
    public static BaseAdOpenProvider loadAdProvider(Context context, AdOpenProviderType adOpenProviderType) {
        if (adOpenProviderType == null) {
            return null;
        }
        // A cache hit skips the manifest read and reflection entirely.
        if (adProviderMap.containsKey(adOpenProviderType.name())) {
            return adProviderMap.get(adOpenProviderType.name());
        } else {
            String className = getAdProviderClassName(context, adOpenProviderType);
            if (TextUtils.isEmpty(className)) {
                return null;
            }
            BaseAdOpenProvider adOpenProvider = newInstance(className);
            if (null != adOpenProvider) {
                adProviderMap.put(adOpenProviderType.name(), adOpenProvider);
                return adOpenProvider;
            } else {
                LogUtil.e(() -> adOpenProviderType.name() +
                        " do not have implements class");
                return null;
            }
        }
    }

    /**
     * Returns null if the class is absent, does not extend BaseAdOpenProvider, has no no-argument
     * constructor, or its constructor throws. setAccessible lets a non-public constructor be used.
     */
    private static BaseAdOpenProvider newInstance(String className) {
        Class<? extends BaseAdOpenProvider> adSdkInitClass;
        try {
            adSdkInitClass = Class.forName(className).asSubclass(BaseAdOpenProvider.class);
            Constructor<? extends BaseAdOpenProvider> constructor = adSdkInitClass
                    .getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
