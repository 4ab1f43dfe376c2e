/*
 * Runs a rewarded-video waterfall over an ordered list of ad configurations: it asks the plugin
 * named by each entry to load it, and moves to the next entry on failure until one loads or the
 * list runs out. One shared callback gets load, show, click and close events from the plugins,
 * records analytics, and after each close restarts loading from the first entry. checkLoadedAd and
 * showAd post their scans through UIUtil; showAd plays the first entry whose plugin reports it
 * loaded. Reward outcomes go to listeners through RxBus and to the game through
 * GameCallbackManager. currentIndex, loadState and isAdLoaded are shared by all these paths.
 */
package com.jalnoren.plugin.rewardedvideo.c;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.bean.RewardRxBean;
import com.jalnoren.interfaces.IAdvertising;
import com.jalnoren.plugin.rewardedvideo.R;
import com.jalnoren.plugin.rewardedvideo.analytics.RewardedVideoEvents;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.GameCallbackManager;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.PluginUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 激励视频广告管理类
 */
public class RewardVideoManager {
    public static final String TAG = "b";
    private static volatile RewardVideoManager instance;
    /**
     * 正在加载广告的状态
     */
    private static final int STATE_LOADING = 0;
    /**
     * 空闲状态
     */
    private static final int STATE_IDLE = 1;
    /**
     * 加载状态
     */
    private int loadState = STATE_IDLE;
    /**
     * 广告列表
     */
    private List<AdConfigItemBean> adList = new ArrayList<>();
    /**
     * 当前正在加载的广告的索引
     */
    private int currentIndex = 0;
    /**
     * 广告是否已加载
     */
    private boolean isAdLoaded = false;
    /**
     * 记录上一次出错的原因
     */
    private String lastError;
    /**
     * The same callback object is passed to every plugin in both initAd and show, so every plugin
     * event for this manager arrives here.
     */
    private IAdvertising.Callback adCallback = new IAdvertising.Callback() {
        @Override
        public void loadSuccess(AdConfigItemBean bean) {
            BBLogUtil.rvAd("广告加载成功 " + beanToJson(bean), "callback");
            if (bean != null) {
                RewardedVideoEvents.recordLoadSuccess(bean.getAdvertiserName(), bean.getAdUnitId());
            }
            lastError = null;
            // loadState is set back to idle only after this check, so a check that runs at once
            // still sees STATE_LOADING and does not start a second waterfall.
            checkLoadedAd();
            loadState = STATE_IDLE;
        }

        @Override
        public void loadFailure(AdConfigItemBean bean, String errorMessage) {
            BBLogUtil.rvAd("广告加载失败 " + beanToJson(bean), "callback");
            if (bean != null) {
                RewardedVideoEvents.recordLoadFailure(bean.getAdvertiserName(), bean.getAdUnitId(), errorMessage);
            }
            lastError = null;
            // A failure moves to the next entry. For example, with three entries, a failure at
            // index 2 makes currentIndex 3, which loadCurrentAd treats as the end of the list and
            // resets to -1.
            onLoadFailed(errorMessage);
        }

        @Override
        public void initAdList() {
            isAdLoaded = false;
            // -1 is the restart marker; loadCurrentAd turns it into 0, so loading begins again at
            // the first entry.
            currentIndex = -1;
            loadCurrentAd();
        }

        @Override
        public void sendShowRv(final AdConfigItemBean adBean) {
            BBLogUtil.rvAd("激励广告显示 " + beanToJson(adBean), "callback");
            if (adBean != null) {
                RewardedVideoEvents.recordShow(adBean.getAdvertiserName(), adBean.getAdUnitId());
            }
            // Tells the game that playback has started. The interstitial and native show events
            // below send the same signal.
            GameCallbackManager.gameCallback("REWARD_START_PLAY_VIDEO");
        }

        @Override
        public void sendClickRv(final AdConfigItemBean adBean) {
            BBLogUtil.rvAd("激励广告被点击 " + beanToJson(adBean), "callback");
            if (adBean != null) {
                RewardedVideoEvents.recordClick(adBean.getAdvertiserName(), adBean.getAdUnitId());
            }
        }

        @Override
        public void sendCloseRv(AdConfigItemBean adBean, boolean rewardEarned) {
            BBLogUtil.rvAd("激励广告被关闭 "+rewardEarned+ " "+beanToJson(adBean), "callback");
            // The reward result goes out before analytics, so listeners learn the outcome even
            // when adBean is null.
            postRewardResult(rewardEarned);
            if (!rewardEarned && adBean != null) {
                RewardedVideoEvents.recordNotRewarded(adBean.getAdvertiserName(), adBean.getAdUnitId());
            }
            if (adBean != null) {
                RewardedVideoEvents.recordClose(adBean.getAdvertiserName(), adBean.getAdUnitId(), rewardEarned);
            }
            // A closed ad has been used up, so the posted task clears the ready flag and reloads
            // the waterfall from entry 0.
            UIUtil.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    isAdLoaded = false;
                    currentIndex = -1;
                    loadCurrentAd();
                }
            });
        }

        @Override
        public void sendShowIn(AdConfigItemBean adBean) {
            BBLogUtil.rvAd("插屏广告显示 " + beanToJson(adBean), "callback");
            if (adBean != null) {
                RewardedVideoEvents.recordShow(adBean.getAdvertiserName(), adBean.getAdUnitId());
            }
            GameCallbackManager.gameCallback("REWARD_START_PLAY_VIDEO");
        }

        @Override
        public void sendClickIn(AdConfigItemBean adBean) {
            BBLogUtil.rvAd("插屏广告被点击 " + beanToJson(adBean), "callback");
            if (adBean != null) {
                RewardedVideoEvents.recordClick(adBean.getAdvertiserName(), adBean.getAdUnitId());
            }
            // Only for this advertiser name does a click restart loading. getAdvertiserNameOf
            // turns a null bean into an empty string, so a null bean never matches.
            if (TextUtils.equals("JalnorenInterstitial", getAdvertiserNameOf(adBean))) {
                isAdLoaded = false;
                currentIndex = -1;
                loadCurrentAd();
            }
        }

        @Override
        public void sendCloseIn(AdConfigItemBean adBean) {
            BBLogUtil.rvAd("插屏广告被关闭 " + beanToJson(adBean), "callback");
            // Unlike a rewarded close, an interstitial close always reports a reward as earned.
            postRewardResult(true);
            if (adBean != null) {
                RewardedVideoEvents.recordClose(adBean.getAdvertiserName(), adBean.getAdUnitId(), true);
            }
            UIUtil.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    isAdLoaded = false;
                    currentIndex = -1;
                    loadCurrentAd();
                }
            });
        }

        @Override
        public void sendShowUn(AdConfigItemBean adBean) {
            BBLogUtil.rvAd("高级原生广告显示 " + beanToJson(adBean), "callback");
            if (adBean != null) {
                RewardedVideoEvents.recordShow(adBean.getAdvertiserName(), adBean.getAdUnitId());
            }
            GameCallbackManager.gameCallback("REWARD_START_PLAY_VIDEO");
        }

        @Override
        public void sendClickUn(AdConfigItemBean adBean) {
            BBLogUtil.rvAd("高级原生广告被点击 " + beanToJson(adBean), "callback");
            if (adBean != null) {
                RewardedVideoEvents.recordClick(adBean.getAdvertiserName(), adBean.getAdUnitId());
            }
        }

        @Override
        public void sendCloseUn(AdConfigItemBean adBean) {
            BBLogUtil.rvAd("高级原生广告被关闭 " + beanToJson(adBean), "callback");
            // A native ad close also always reports a reward as earned.
            postRewardResult(true);
            if (adBean != null) {
                RewardedVideoEvents.recordClose(adBean.getAdvertiserName(), adBean.getAdUnitId(), true);
            }
            UIUtil.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    isAdLoaded = false;
                    currentIndex = -1;
                    loadCurrentAd();
                }
            });
        }

        @Override
        public void sendUmAdKey(AdConfigItemBean adBean, String event) {

        }
    };
    /**
     * A single Gson instance is reused by beanToJson for log output.
     */
    private Gson gson = new Gson();

    /**
     * Instances come only from getInstance.
     */
    private RewardVideoManager() {
    }

    /**
     * 判断列表是否为空
     *
     * @return true表示列表有数据，false表示列表为空
     */
    private boolean hasAdList() {
        // A null list and an empty list both count as having no entries.
        return adList != null && adList.size() > 0;
    }

    /**
     * 检测已准备的广告
     *
     * @return true表示已经准备了可播放的广告，false表示无可播放的广告
     */
    public boolean checkLoadedAd() {
        // When the list is empty or there is no network, it returns false without posting any
        // scan.
        if (!canLoadAds()) {
            return false;
        }
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                //从已经加载的广告中返回
                for (int i = 0; i <= currentIndex; i++) {
                    // Guards against currentIndex pointing past the list, for example after the
                    // list was replaced with a shorter one.
                    if (i >= adList.size()) {
                        break;
                    }
                    //初始化广告数据
                    AdConfigItemBean adConfigItemBean = adList.get(i);
                    String platformType = adConfigItemBean.getAdvertiserName();
                    if (TextUtils.isEmpty(platformType)) {
                        continue;
                    }
                    IAdvertising advertising = (IAdvertising) PluginUtil.INSTANCE.getPlugin(platformType);
                    if (advertising != null) {
                        //必须检测成功的才执行下面的逻辑
                        if (advertising.checkAd(adConfigItemBean)) {
                            //检查是不是加载成功
                            if (advertising.isLoaded(adConfigItemBean)) {
                                isAdLoaded = true;
                                BBLogUtil.rvAd("第" + i + "条广告已加载完成 " + beanToJson(adConfigItemBean), "isLoaded");
                                // Stops at the first ready entry and leaves isAdLoaded true.
                                return;
                            }
                        }
                    }
                }
                isAdLoaded = false;
                //激励广告没有加载完成，则重新加载一次
                if (loadState == STATE_IDLE) {
                    currentIndex = -1;
                    loadCurrentAd();
                }
            }
        });
        // This reads isAdLoaded as it is now, which may still reflect earlier runs if the posted
        // scan has not run yet.
        if (isAdLoaded) {
            BBLogUtil.rvAd("广告已加载完成", "isLoaded");
        } else {
            BBLogUtil.rvAd("没有加载完成的广告", "isLoaded");
        }
        return isAdLoaded;
    }

    /**
     * 播放广告
     *
     * @return true表示有广告播放，false表示没有广告播放
     */
    public boolean showAd() {
        // With no network it shows a toast and sends a false reward result, so listeners still get
        // an outcome, and then returns false.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(App.get().getString(R.string.no_network));
            postRewardResult(false);
            return false;
        }

        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                // Unlike checkLoadedAd, this scans the whole list in order, with no checkAd call
                // or empty-name skip, and plays the first loaded entry.
                for (int i = 0; i < adList.size(); i++) {
                    AdConfigItemBean adConfigItemBean = adList.get(i);
                    IAdvertising advertising = (IAdvertising) PluginUtil.INSTANCE.getPlugin(adConfigItemBean.getAdvertiserName());
                    if (advertising != null) {
                        if (advertising.isLoaded(adConfigItemBean)) {
                            advertising.show(adConfigItemBean, adCallback);
                            BBLogUtil.rvAd("播放第" + i + "条广告 " + beanToJson(adConfigItemBean), "play");
                            return;
                        }
                    }
                }
                BBLogUtil.rvAd("播放广告失败", "play");
                // When nothing is loaded the user sees a please-wait toast, and no reward result
                // is sent on this path.
                ToastUtil.showToastShort(App.get().getString(R.string.loading_please_wait));
            }
        });
        // Returns true whenever the network is active, whether or not the posted scan finds an ad
        // to play.
        return true;
    }

    /**
     * 获取一个实例
     *
     * @return 单例
     */
    public static RewardVideoManager getInstance() {
        // Double-checked singleton creation; instance is volatile.
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载当前广告
     */
    private void loadCurrentAd() {
        if (!canLoadAds()) {
            // Marking idle here lets a later checkLoadedAd start a fresh waterfall.
            loadState = STATE_IDLE;
            return;
        }
        lastError = null;
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        // Past the end, the waterfall stops and resets to -1. For example, with two entries, a
        // failure at index 1 makes currentIndex 2, and loading then waits until something restarts
        // it.
        if (currentIndex >= adList.size()) {
            loadState = STATE_IDLE;
            currentIndex = -1;
            BBLogUtil.rvAd("广告已全部加载过", "error");
            return;
        }
        // loadState stays STATE_LOADING until a success callback, or until the end-of-list or
        // cannot-load branches set it back to idle.
        loadState = STATE_LOADING;
        //初始化广告数据
        final AdConfigItemBean adConfigItemBean = adList.get(currentIndex);
        final String adType = adConfigItemBean.getAdvertiserType();
        final String platformType = adConfigItemBean.getAdvertiserName();
        final String appId = adConfigItemBean.getAdAppId();
        final String adId = adConfigItemBean.getAdUnitId();
        final String adFormat = adConfigItemBean.getAdFormat();
        // The first-request event is recorded only for entry 0, that is, once per waterfall pass.
        if (currentIndex == 0) {
            //第一条广告记录事件
            RewardedVideoEvents.recordFirstRequest(platformType, adId);
        }
        // The request is recorded even for entries that the checks just below reject.
        RewardedVideoEvents.recordRequest(platformType, adId);
        // An entry with an empty type or name is skipped through onLoadFailed. Because
        // onLoadFailed calls loadCurrentAd again, a run of bad entries recurses once per entry.
        if (TextUtils.isEmpty(adType)) {
            onLoadFailed("广告类型为空");
            return;
        }
        if (TextUtils.isEmpty(platformType)) {
            onLoadFailed("广告插件名称为空");
            return;
        }
        final IAdvertising advertising = (IAdvertising) PluginUtil.INSTANCE.getPlugin(platformType);
        // The plugin has to exist and accept the entry; otherwise the entry is counted as a
        // failure.
        if (advertising != null && advertising.checkAd(adConfigItemBean)) {
            // initAd runs on the UI thread, and its outcome comes back through adCallback's
            // loadSuccess or loadFailure.
            UIUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    advertising.initAd(adConfigItemBean, adCallback);

                    BBLogUtil.rvAd("开始加载第" + currentIndex + "条广告 " + new Gson().toJson(adConfigItemBean), "init");
                }
            });
        } else {
            onLoadFailed(platformType + " 插件为空");
        }
    }

    /**
     * 从第一条广告开始重新加载
     */
    public void restartLoad() {
        // Restarts from entry 0 without looking at loadState.
        currentIndex = -1;
        loadCurrentAd();
    }

    public List<AdConfigItemBean> getAdList() {
        // Returns the live list, not a copy.
        return adList;
    }

    /**
     * A null argument empties the current list in place. A non-null one stores the caller's list
     * object itself, so later changes by the caller show up here. currentIndex is not reset either
     * way.
     */
    public void setAdList(List<AdConfigItemBean> adList) {
        if (adList == null) {
            this.adList.clear();
        } else {
            this.adList = adList;
        }
    }

    /**
     * 加载一条广告失败
     *
     * @param errorMessage 加载失败的原因
     */
    private void onLoadFailed(String errorMessage) {
        // Advances to the next entry and loads it at once; loadCurrentAd's end-of-list check stops
        // the chain.
        BBLogUtil.rvAd("第" + currentIndex + "个广告加载失败:" + errorMessage, "init", "error");
        currentIndex++;
        loadCurrentAd();
    }

    /**
     * 获取一个广告数据的开发者名称
     *
     * @param adConfigItemBean 广告数据
     * @return 开发者名称
     */
    private String getAdvertiserNameOf(AdConfigItemBean adConfigItemBean) {
        // Returns an empty string for a null bean, so callers can compare the result without a
        // null check.
        if (adConfigItemBean != null) {
            return adConfigItemBean.getAdvertiserName();
        } else {
            return "";
        }
    }

    /**
     * 获取一个广告数据的广告ID
     *
     * @param adConfigItemBean 广告数据
     * @return 广告Id
     */
    private String getAdUnitIdOf(AdConfigItemBean adConfigItemBean) {
        // Returns an empty string for a null bean.
        if (adConfigItemBean != null) {
            return adConfigItemBean.getAdUnitId();
        } else {
            return "";
        }
    }

    /**
     * 发送广告结果
     *
     * @param result 是否获得奖励
     */
    private void postRewardResult(boolean result) {
        // Publishes the result on two RxBus tags, once as a RewardRxBean and once as a bare
        // boolean. It then tells the game TYPE "1" or "0", followed by a close notice.
        RxBus.get().post(RewardRxBean.TAG, new RewardRxBean(result));
        RxBus.get().post("TAG_KEY_REWARD_RESULT", result);
        GameCallbackManager.gameCallback("REWARD_INCENTIVE_VIDEO_BACK", "TYPE", result ? "1" : "0");
        GameCallbackManager.gameCallback("REWARD_CALLBACK_CLOSE_NAME");
    }

    /**
     * 打印广告数据
     *
     * @param adConfigItemBean 广告数据
     * @return 表示字符串
     */
    public String beanToJson(AdConfigItemBean adConfigItemBean) {
        // Returns an empty string for a null bean, so log lines can be built with no null check.
        if (adConfigItemBean != null) {
            return gson.toJson(adConfigItemBean);
        } else {
            return "";
        }
    }

    /**
     * 是否可以加载广告
     * @return 是否可以加载广告
     */
    private boolean canLoadAds() {
        // Any exception thrown by these checks is logged and treated as cannot-load.
        try {

            if (!hasAdList()) {
                BBLogUtil.rvAd("列表为空", "error");
                return false;
            }
            if (!NetUtil.isNetActive()) {
                BBLogUtil.rvAd("网络不可用", "error");
                // lastError is set only for the no-network case; an empty list leaves it
                // unchanged.
                lastError = "无网络";
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            BBLogUtil.e(e);
            return false;
        }
        return true;
    }

}
