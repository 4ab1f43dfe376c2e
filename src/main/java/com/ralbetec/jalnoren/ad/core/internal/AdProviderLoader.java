/*
 * Resolves the ad provider implementation for an AdProviderType in the same way as the open-ad
 * loader: a class name from manifest meta-data, construction through a no-argument constructor by
 * reflection, and a static per-type cache. Unlike that loader it caches failures too, storing null
 * for the type. A missing or broken entry is therefore read only once per process, and every later
 * call returns null straight from the map. Several types share the ADMOB entry's class name, but
 * each type still gets its own instance.
 */
package com.ralbetec.jalnoren.ad.core.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 加载实现类
 */
public class AdProviderLoader {
    private static Map<String, BaseAdProvider> adProviderMap = new HashMap<>();

    private static String getAdProviderClassName(Context context, AdProviderType adProviderType) {
        String className;
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            String typeName = adProviderType.name();
            // A4G, REKLAMUP, ONEMOB and PREMIUMADS are all looked up under ADMOB's key, so they
            // resolve to the class declared as "JALNOREN_AD_ADMOB". Every other type uses its own
            // name, so X reads "JALNOREN_AD_X".
            if (AdProviderType.A4G.name().equals(typeName) || 
                AdProviderType.REKLAMUP.name().equals(typeName) || 
                AdProviderType.ONEMOB.name().equals(typeName) || 
                AdProviderType.PREMIUMADS.name().equals(typeName)) {
                typeName = AdProviderType.ADMOB.name();
            }
            className = applicationInfo.metaData.getString("JALNOREN_AD_" + typeName);
        } catch (Exception e) {
            e.printStackTrace();
            className = null;
        }
        return className;
    }

    public static BaseAdProvider loadAdProvider(Context context, AdProviderType adProviderType) {
        // A null context also returns null here, since the meta-data lookup needs it.
        if (adProviderType == null || context == null) {
            return null;
        }
        // containsKey is used rather than a null check on get, so a cached null counts as a hit
        // and the lookup is not retried.
        if (adProviderMap.containsKey(adProviderType.name())) {
            return adProviderMap.get(adProviderType.name());
        } else {
            String className = getAdProviderClassName(context, adProviderType);
            if (TextUtils.isEmpty(className)) {
                // The null is stored so this type is not looked up again.
                adProviderMap.put(adProviderType.name(), null);
                return null;
            }
            BaseAdProvider adProvider = newInstance(className);
            if (null != adProvider) {
                adProviderMap.put(adProviderType.name(), adProvider);
                return adProvider;
            } else {
                LogUtil.e(() -> adProviderType.name() +
                        " do not have implements class");
                adProviderMap.put(adProviderType.name(), null);
                return null;
            }
        }
    }

    /**
     * Returns null if the class is absent, does not extend BaseAdProvider, lacks a no-argument
     * constructor, or its constructor throws. The stack trace is printed, and the caller then
     * caches that null.
     */
    private static BaseAdProvider newInstance(String className) {
        Class<? extends BaseAdProvider> adSdkInitClass;
        try {
            adSdkInitClass = Class.forName(className).asSubclass(BaseAdProvider.class);
            Constructor<? extends BaseAdProvider> constructor = adSdkInitClass
                    .getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
