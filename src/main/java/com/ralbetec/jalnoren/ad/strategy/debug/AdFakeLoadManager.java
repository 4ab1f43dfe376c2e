/*
 * Simulates ad loading for debugging. A lazily created singleton keeps debug configs keyed by
 * placement id, and loadAd reads the unit's success flag and delay, then reports success or
 * failure to the listener on the UI thread after that delay.
 */
package com.ralbetec.jalnoren.ad.strategy.debug;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.strategy.base.listener.AdLoadListener;
import com.ralbetec.jalnoren.ad.strategy.common.AdErrorFactory;

import java.util.HashMap;

public class AdFakeLoadManager {

    private static AdFakeLoadManager sInstance;

    /**
     * Keyed by placement id; adding the same id again replaces the earlier config.
     */
    private HashMap<String, FakeLoadConfig> mDebugMap = new HashMap<>();

    private AdFakeLoadManager() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AdFakeLoadManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdFakeLoadManager();
        }
        return sInstance;
    }

    public interface FakeLoadConfig{


    }

    /**
     * 添加一条config
     */
    public void addDebug(String placementId, FakeLoadConfig fakeLoadConfig) {
        mDebugMap.put(placementId, fakeLoadConfig);
    }

    /**
     * 模拟广告加载，按广告单元配置的耗时延迟后回调成功或失败
     */
    public void loadAd(final AdParam.Base adParam, AdPlacement.AdUnit unit, final AdLoadListener listener) {
        // Both values are read now, so the delayed callback uses the unit's settings as they were
        // when loadAd was called.
        final boolean isSuccess = unit.isSuccessForResult();
        final int requestCostTimeMs = unit.getRequestCostTimeMs();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                if(isSuccess){
                    // Success passes null as the second argument, so listeners must handle a null
                    // value here.
                    listener.onLoadSuccess(adParam,null);
                }else{
                    listener.onLoadFailed(AdErrorFactory.createError("701"));
                }
            }
        }, requestCostTimeMs);
    }
}
