/*
 * Registers the Unity LevelPlay (IronSource) mediation SDK as an ad provider. getHelperClass sends
 * banner, interstitial and rewarded-video requests to their helper classes, but only for hybrid
 * type 0. A static map, shared by every instance, links ad instance IDs to revenue callbacks. The
 * map is filled through addShowRevenueCallback and read by the impression listener that init
 * registers with the SDK. init posts a 30-second timeout to the work thread and then sets privacy
 * metadata and consent before starting the SDK. The SDK's completion listener removes that
 * timeout; if the timeout runs first, it reports failure to the callback.
 */
package com.ralbetec.jalnoren.ad.unitylevelplay;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;
import com.ralbetec.jalnoren.ad.ironsource.IronSourceProvider;
import com.ralbetec.jalnoren.ad.unitylevelplay.helper.BannerHelper;
import com.ralbetec.jalnoren.ad.unitylevelplay.helper.InterstitialHelper;
import com.ralbetec.jalnoren.ad.unitylevelplay.helper.RewardVideoHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Unity LevelPlay（IronSource）广告提供商实现
 * 
 * 提供横幅（Banner）、插屏（Interstitial）、激励视频（RewardVideo）广告功能
 * 
 */
public class UnityLevelPlayProvider extends BaseAdProvider {
    
    /**
     * 收益回调映射表
     * 
     * Key: 广告实例ID
     * Value: 收益回调接口
     */
    private static final Map<String, IronSourceProvider.ShowRevenueCallback> showRevenueMap = new HashMap<>();
    
    /**
     * 添加收益回调，回调为null时不添加
     * 
     * @param key 广告实例ID
     * @param callback 收益回调接口
     */
    public static void addShowRevenueCallback(String key, IronSourceProvider.ShowRevenueCallback callback) {
        // A null callback is never stored, so the impression listener cannot fetch a null value
        // for a registered key. A second put with the same key replaces the earlier callback.
        if (callback != null) {
            showRevenueMap.put(key, callback);
        }
    }
    
    /**
     * 移除收益回调，回调为null时不移除
     * 
     * @param key 广告实例ID
     * @param callback 收益回调接口
     */
    public static void removeShowRevenueCallback(String key, IronSourceProvider.ShowRevenueCallback callback) {
        // The callback argument only decides whether removal happens at all. The entry is removed
        // by key, without comparing it to the stored callback.
        if (callback != null) {
            showRevenueMap.remove(key);
        }
    }

    /**
     * 获取广告助手类
     * 
     * @param context 应用上下文
     * @param adParam 广告参数
     * @return 对应的广告助手类，如果不支持则返回null
     * 
     * ## 支持的广告类型
     * - 横幅广告：{@link BannerHelper}
     * - 插屏广告：{@link InterstitialHelper}
     * - 激励视频：{@link RewardVideoHelper}
     */
    @Override
    public Class getHelperClass(Context context, AdParam.Base adParam) {
        // 只支持非混合模式广告
        switch (adParam.getHybridType()) {
            // Only hybrid type 0 goes on to the type checks. Any other value, for example 1,
            // returns null at once, so this provider serves no hybrid ads.
            case 0:
                break;
            default:
                return null;
        }

        // 1. 横幅广告 -> BannerHelper
        if (adParam instanceof AdParam.Banner) {
            return BannerHelper.class;
        }
        // 2. 插屏广告 -> InterstitialHelper
        else if (adParam instanceof AdParam.Interstitial) {
            return InterstitialHelper.class;
        }
        // 3. 激励视频广告 -> RewardVideoHelper
        else if (adParam instanceof AdParam.RewardVideo) {
            return RewardVideoHelper.class;
        }
        
        // 不支持的广告类型，返回null
        return null;
    }

    /**
     * 非广告后台配置初始化
     * 
     * @param context 应用上下文
     * @param adConfig 广告配置对象
     * 
     * 暂不支持非广告后台配置初始化，仅输出日志
     */
    @Override
    public void init(Context context, AdConfig adConfig) {
        // 输出日志，表明当前不支持非广告后台配置初始化
        LogUtil.e(() -> "Unity Level Play 暂不支持非广告后台配置初始化广告sdk");
    }

    /**
     * 初始化Unity LevelPlay广告SDK
     * 
     * @param context 应用上下文
     * @param activity 当前Activity
     * @param appKey 应用密钥
     * @param placeId 广告位ID
     * @param callback 初始化回调接口
     * 
     * ## 初始化流程
     * 1. 设置初始化超时保护（30秒）
     * 2. 更新初始化状态为进行中
     * 3. 添加广告展示收益监听器
     * 4. 设置隐私合规参数
     * 5. 初始化各个广告类型
     * 6. 等待SDK初始化完成
     * 
     * ## 异常处理
     * - 捕获所有初始化异常
     * - 清理超时任务
     * - 记录错误日志
     * - 设置失败状态
     */
    @Override
    public void init(Context context, Activity activity, String appKey, String placeId,
            IInitCallback callback) {
        // 设置初始化超时保护（30秒）
        Runnable mTimeOut = () -> {
            // Runs only if the SDK completion listener has not removed it within 30 seconds. It
            // still marks the key as inited, but sets the failure status and message only when a
            // callback is present.
            setInited(appKey);
            if (callback != null) {
                mInitStatus = INIT_FAIL;
                mInitFailMessage = "初始化错误 超时";
                callback.onFail();
            }
        };
        // 30 * 1000 = 30000 milliseconds. The timeout is posted before any SDK call, so a failure
        // is still reported if the SDK never calls back.
        ThreadHelper.postWorkHandleThread(mTimeOut, 30 * 1000);

        try {
            // 更新初始化状态为进行中
            setIniting();
            
            // 添加广告展示收益监听器
            IronSource.addImpressionDataListener(new ImpressionDataListener() {

                @Override
                public void onImpressionSuccess(ImpressionData impressionData) {
                    // Null impression data is dropped before either getter is called on it.
                    if (impressionData == null) {
                        return;
                    }

                    // 获取广告收益和实例ID
                    Double revenue = impressionData.getRevenue();
                    String instanceId = impressionData.getInstanceId();

                    // 通知收益回调
                    if (revenue != null && instanceId != null && showRevenueMap.containsKey(instanceId)) {
                        IronSourceProvider.ShowRevenueCallback callback = showRevenueMap.get(instanceId);
                        callback.onShowRevenue(revenue);
                    }
                }
            });

            // 设置隐私合规参数
            IronSource.setMetaData("AdMob_TFCD", "true");
            IronSource.setMetaData("AdMob_TFUA", "true");
            IronSource.setMetaData("is_deviceid_optout", "true");  // 设备ID选择退出
            IronSource.setMetaData("is_child_directed", "true");  // 儿童导向广告
            IronSource.setMetaData("do_not_sell", "true");  // 数据销售限制

            // 设置同意状态为false
            IronSource.setConsent(false);

            // 初始化Unity LevelPlay SDK，支持插屏、激励视频、banner广告
            IronSource.init(context, appKey, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);

            // 设置初始化监听器
            IronSource.init(context, appKey, () -> {
                // SDK初始化完成
                if (mTimeOut != null) {
                    // Removing the pending timeout here stops it from later reporting a failure
                    // after this success has been reported.
                    ThreadHelper.removeWorkHandleThread(mTimeOut);
                }
                setInited(appKey);
                if (callback != null) {
                    callback.onSuccess();
                }
            });
        } catch (Exception e) {
            // 初始化异常处理
            LogUtil.e(() -> "UnityLevelPlayProvider init", e);
            // The timeout is removed so this path is the only one that reports the failure.
            // Without this, a second onFail would arrive 30 seconds later. The stored message
            // carries the exception's stack trace.
            ThreadHelper.removeWorkHandleThread(mTimeOut);
            mInitStatus = INIT_FAIL;
            mInitFailMessage = "初始化错误 " + StackTraceUtil.getString(e);
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    /**
     * 获取Unity LevelPlay SDK版本号
     * 
     * @return SDK版本号字符串
     */
    @Override
    public String getVersion() {
        // A fixed string, returned without asking the SDK.
        return "7.8.1";
    }

    /**
     * 更新个人数据设置
     * 
     * @param canCollect 是否允许收集个人数据
     */
    @Override
    public void updatePersonalData(boolean canCollect) {
        // 当前版本暂不支持个人数据设置
    }
}
