package com.ralbetec.jalnoren.wmrecommend.core;

import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRCore;

/**
 * Finds the engine (WMRCoreImpl) when it is part of the app; null when it is not, which the
 * facade (WMRCoreManager) reports as "Core SDK不存在".
 */
public class WMRCoreHelper {

    private static final String IMPL = "com.ralbetec.jalnoren.wmrecommend.core.WMRCoreImpl";

    public static IWMRCore getWeMediaRecommendImpl() {
        try {
            return (IWMRCore) Class.forName(IMPL).getMethod("getInstance").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
