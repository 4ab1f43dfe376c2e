/*
 * Maps each ad parameter type to the helper class that serves it. It also starts Mobile Ads
 * initialisation on a worker thread with a 30-second timeout posted to the work handler thread.
 * SdkInitTask and InitCompleteListener carry the provider, app id and callback, and cancel the
 * timeout once the attempt ends.
 */
package com.ralbetec.jalnoren.ad.admob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.admob.helper.BannerHelper;
import com.ralbetec.jalnoren.ad.admob.helper.InterstitialHelper;
import com.ralbetec.jalnoren.ad.admob.helper.NativeHelper;
import com.ralbetec.jalnoren.ad.admob.helper.RewardVideoHelper2;
import com.ralbetec.jalnoren.ad.admob.helper.hybrid.HybridInterstitialHelper;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;

public class AdmobProvider extends BaseAdProvider {
    /**
     * 根据广告类型返回对应的Helper类
     */
    @Override
    public Class getHelperClass(Context activity, AdParam.Base param) {
        // Stays null for a hybrid type 1 banner, for hybrid types other than 0 and 1, and for any
        // parameter type not checked here.
        Class cls = null;
        if (param instanceof AdParam.Banner) {
            // Banner
            switch (param.getHybridType()) {
                case 0:
                    cls = BannerHelper.class;
                    break;
                case 1:
                    break;
            }
        } else if (param instanceof AdParam.RewardVideo) {
            // 激励视频
            cls = RewardVideoHelper2.class;
        } else if (param instanceof AdParam.Native) {
            // 原生广告
            cls = NativeHelper.class;
        } else if (param instanceof AdParam.Interstitial) {
            // 插屏
            switch (param.getHybridType()) {
                case 0:
                    cls = InterstitialHelper.class;
                    break;
                case 1:
                    cls = HybridInterstitialHelper.class;
                    break;
            }
        }

        return cls;
    }

    @Override
    public String getVersion() {
        return "22.6.0";
    }

    @Override
    public void init(final Context context, Activity activity, final String appId, String appKey, final IInitCallback callback) {
        // Marks the provider as initialising before any work is posted.
        setIniting();
        final Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                //超时
                setInited(appId);
                //初始化失败回调
                if (callback != null) {
                    // Status and message are set only when a callback exists, but setInited above
                    // runs either way.
                    mInitStatus = INIT_FAIL;
                    mInitFailMessage = "初始化错误 超时";
                    callback.onFail();
                }
            }
        };
        // 超过30秒无响应，执行timeoutRunnable
        ThreadHelper.postWorkHandleThread(timeoutRunnable, 30_000);
        // If initialisation ends within 30 seconds, the timeout is removed before it runs. If the
        // timeout has already run, a late completion still calls onSuccess, so the callback can
        // see both onFail and onSuccess.
        ThreadHelper.postWorkThread(new SdkInitTask(this, context, timeoutRunnable, appId, callback));
    }

    @Override
    public void init(Context context, AdConfig csjConfig) {
        // 如果已经初始化成功，不要再走初始化
        if (isInited(csjConfig.getAdmobAppId()))
            return;
        // An empty app id skips initialisation; otherwise the inherited three-argument init runs
        // with "" as the app key.
        if (!TextUtils.isEmpty(csjConfig.getAdmobAppId()))
            init(context, csjConfig.getAdmobAppId(), "");
    }

    @Override
    public void updatePersonalData(boolean has) {
        // Admob 不需要调用此方法
    }


}
