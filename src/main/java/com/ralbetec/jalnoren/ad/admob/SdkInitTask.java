/*
 * Runs on a worker thread to configure and start the Mobile Ads SDK for one init call. It holds
 * the provider, app id, callback and timeout that InitCompleteListener later reads. It applies a
 * request configuration with test device ids and the child-directed tag, then starts
 * initialisation with a listener. Any exception cancels the timeout, records failure on the
 * provider and calls onFail at once.
 */
package com.ralbetec.jalnoren.ad.admob;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.DebugUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;

import java.util.ArrayList;
import java.util.List;

class SdkInitTask implements Runnable {
    final AdmobProvider provider;
    final String appId;
    final Context context;
    final BaseAdProvider.IInitCallback callback;
    final Runnable timeoutRunnable;

    SdkInitTask(AdmobProvider provider, Context context, Runnable timeoutRunnable, String appId, BaseAdProvider.IInitCallback callback) {
        this.provider = provider;
        this.context = context;
        this.timeoutRunnable = timeoutRunnable;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
            // 测试机的id，加入调试用的测试id
            List<String> devs = JalnoRenAd.getInstance().getAdConfig().getAdmobDeviceIdList();
            // A debug id of three characters or fewer is ignored. A new list is made only when the
            // config gave none, and contains keeps the id from being added twice.
            if (!TextUtils.isEmpty(DebugUtil.admobTestId) && DebugUtil.admobTestId.length() > 3) {
                if (devs == null) {
                    devs = new ArrayList<>();
                }
                if (!devs.contains(DebugUtil.admobTestId)) {
                    devs.add(DebugUtil.admobTestId);
                }
            }
            // An empty list leaves the builder's test device ids unset.
            if (devs != null && !devs.isEmpty()) {
                builder.setTestDeviceIds(devs);
            }

            // 指定年龄，自动进行广告过滤
            builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);

            RequestConfiguration requestConfiguration = builder.build();
            // Applied before initialize, so the settings are in place when the SDK starts.
            MobileAds.setRequestConfiguration(requestConfiguration);

            // 初始化
            MobileAds.initialize(context, new InitCompleteListener(this));
        } catch (Exception e) {
            LogUtil.e(() -> "AdmobProvider init", e);
            if (timeoutRunnable != null)
                ThreadHelper.removeWorkHandleThread(timeoutRunnable);
            // Unlike the timeout path, this does not mark the app id inited.
            provider.mInitStatus = 4;
            provider.mInitFailMessage = "初始化错误 " + StackTraceUtil.getString(e);
            if (callback != null) {
                callback.onFail();
            }
        }
    }
}
