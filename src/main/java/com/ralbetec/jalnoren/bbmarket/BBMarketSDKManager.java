/*
 * Singleton facade that forwards market calls to the implementation held in MarketImplHolder.impl.
 * init must succeed once before any other call does anything. Until then, or while no
 * implementation is set, each call logs an error and returns an empty string, false, or nothing.
 */
package com.ralbetec.jalnoren.bbmarket;

import com.ralbetec.jalnoren.bbmarket.bean.BBMarketConfig;
import com.ralbetec.jalnoren.bbmarket.bean.JumpMarketData;
import com.ralbetec.jalnoren.bbmarket.interfaces.IBBMarketSDK;
import com.ralbetec.jalnoren.bbmarket.manager.BBMarketLock;
import com.ralbetec.jalnoren.bbmarket.manager.MarketImplHolder;
import com.ralbetec.jalnoren.bbmarket.util.MarketLog;

import java.util.List;

public class BBMarketSDKManager implements IBBMarketSDK {

    /**
     * Set only by a successful init, and checked by isError on every forwarded call.
     */
    public boolean isInit;
    public static BBMarketSDKManager instance;

    public IBBMarketSDK getImpl() {
        return MarketImplHolder.impl;
    }

    private boolean isError() {
        // A missing implementation is checked before the init flag, so the same error path covers
        // both cases.
        if (getImpl() == null) {
            MarketLog.logError("", "", "");
            return true;
        }
        if (!isInit) {
            MarketLog.logError("", "", "");
            return true;
        }
        return false;
    }

    public static BBMarketSDKManager get() {
        if (instance == null) {
            // The lock is taken only while the instance is still null, so later calls skip
            // synchronization.
            synchronized (BBMarketLock.class) {
                if (instance == null) {
                    instance = new BBMarketSDKManager();
                }
            }
        }
        return instance;
    }

    @Override
    public String getMarketTag(String pkgName) {
        if (isError()) {
            // Callers get an empty string instead of a tag when the SDK is not ready.
            return "";
        } else {
            return getImpl().getMarketTag(pkgName);
        }
    }

    @Override
    public void init(BBMarketConfig config) {
        // A second init is logged and ignored, so the first config stays in effect.
        if (isInit) {
            MarketLog.logInitError("", "");
            return;
        }
        // Without an implementation the flag stays false, so a later init can still succeed once
        // the holder is set.
        if (getImpl() == null) {
            MarketLog.logInitError("", "");
            return;
        }
        getImpl().init(config);
        // The flag is set only after the implementation's init returns, so if that init throws the
        // SDK stays uninitialized.
        isInit = true;
    }

    @Override
    public boolean isShowWeMediaWithInstalledRightMarket() {
        if (isError()) {
            // Reports false when not ready, as if the condition were not met.
            return false;
        } else {
            return getImpl().isShowWeMediaWithInstalledRightMarket();
        }
    }

    @Override
    public void jumpMarket(String pkgName) {
        if (isError()) {
            return;
        } else {
            getImpl().jumpMarket(pkgName);
        }
    }

    @Override
    public void jumpMarket(JumpMarketData jumpMarketData) {
        if (isError()) {
            return;
        } else {
            getImpl().jumpMarket(jumpMarketData);
        }
    }

    @Override
    public void jumpMarketWithDefaultMethod(String pkgName) {
        if (isError()) {
            return;
        } else {
            getImpl().jumpMarketWithDefaultMethod(pkgName);
        }
    }

    @Override
    public boolean isSupportHuaweiUnionDownload(String marketPkg) {
        if (isError()) {
            return false;
        } else {
            return getImpl().isSupportHuaweiUnionDownload(marketPkg);
        }
    }

    @Override
    public void setSupportHuaweiDownloadList(List<String> marketPkgList) {
        if (isError()) {
            return;
        } else {
            getImpl().setSupportHuaweiDownloadList(marketPkgList);
        }
    }
}
