/*
 * Loads and shows a game native ad by walking an ordered list of ad entries and asking each
 * entry's plugin to load it until one succeeds. loadNext hands the entry at currentIndex to its
 * plugin on the UI thread with loadCallback. An entry with a missing type or plugin name, or a
 * plugin that rejects it, moves the walk to the next entry through onLoadFailed. The plugin
 * reports back through loadCallback: a failure moves on, and a close restarts from the first
 * entry. hasLoadedAd and showLoadedAd scan the entries for one the plugin reports as loaded, and
 * setAdList must supply the list before any of this does work.
 */
package com.ralbetec.jalnoren.ad.core;

import android.text.TextUtils;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.interfaces.IAdvertising;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.PluginUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;

import java.util.List;

public class GameNativeAdLoader {

    /**
     * Created lazily by getInstance.
     */
    private static GameNativeAdLoader instance;

    /**
     * Ordered ad entries from setAdList; null until then, which canLoad treats as nothing to load.
     */
    private List<AdConfigItemBean> adList;

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;

    /**
     * STATE_IDLE means an entry has been handed to a plugin in the current pass; STATE_LOADING
     * means no pass is running, which lets a scan in hasLoadedAd that finds nothing start a new
     * one.
     */
    private int loadState = STATE_LOADING;

    /**
     * Entry being loaded; -1 means the next loadNext starts at 0, and showLoadedAd only scans
     * entries 0 to this index.
     */
    private int currentIndex = 0;

    /**
     * Set by the scan in hasLoadedAd and cleared whenever a new pass starts.
     */
    private boolean hasLoadedAd = false;

    private Gson gson;

    /**
     * Shared by every initAd and showGameNativeAd call; only the load results and the events
     * ending in Un act, while the In and Rv events are ignored.
     */
    private IAdvertising.Callback loadCallback = new IAdvertising.Callback() {
        @Override
        public void sendClickIn(AdConfigItemBean bean) {

        }

        @Override
        public void sendShowIn(AdConfigItemBean bean) {

        }

        @Override
        public void sendCloseIn(AdConfigItemBean bean) {

        }

        @Override
        public void sendClickRv(AdConfigItemBean bean) {

        }

        @Override
        public void sendShowRv(AdConfigItemBean bean) {

        }

        @Override
        public void sendCloseRv(AdConfigItemBean bean, boolean isSuccess) {

        }

        @Override
        public void sendUmAdKey(AdConfigItemBean bean, String key) {

        }

        @Override
        public void initAdList() {
            hasLoadedAd = false;
            // -1 makes loadNext begin again at the first entry.
            currentIndex = -1;
            loadNext();
        }

        @Override
        public void loadFailure(AdConfigItemBean bean, String msg) {
            BBLogUtil.ad("广告加载失败 " + toJsonString(bean), "game_native");
            AdStats.reportLoadFailure(bean, msg);
            onLoadFailed(msg);
        }

        @Override
        public void loadSuccess(AdConfigItemBean bean) {
            BBLogUtil.ad("广告加载成功 " + toJsonString(bean), "game_native");
            AdStats.reportLoadSuccess(bean);
            // Starts a rescan so hasLoadedAd reflects the plugins, then ends the pass so no
            // further entries are loaded.
            hasLoadedAd();
            loadState = STATE_LOADING;
        }

        @Override
        public void sendClickUn(AdConfigItemBean bean) {
            BBLogUtil.ad("高级原生广告被点击 " + toJsonString(bean), "game_native");
            AdStats.reportClick(bean);
        }

        @Override
        public void sendShowUn(AdConfigItemBean bean) {
            BBLogUtil.ad("高级原生广告显示 " + toJsonString(bean), "game_native");
            AdStats.reportShow(bean);
        }

        @Override
        public void sendCloseUn(AdConfigItemBean bean) {
            BBLogUtil.ad("高级原生广告被关闭 " + toJsonString(bean), "game_native");
            hasLoadedAd = false;
            // After a close the walk restarts from the first entry to get a fresh ad ready.
            currentIndex = -1;
            loadNext();
        }

    };

    private GameNativeAdLoader() {
        gson = new Gson();
    }

    // The scan runs asynchronously, so the returned value reflects the previous scan result
    public boolean hasLoadedAd() {
        if (!canLoad()) return false;
        UIUtil.postTaskSafely( new Runnable() {
            @Override
            public void run() {
                // Stops at the first entry, in list order, whose plugin accepts it and reports it
                // loaded; if entry 1 is loaded, entry 2 is never checked.
                for (int i = 0; i < adList.size(); i++) {
                    AdConfigItemBean itemBean = adList.get(i);
                    String advertiserName = itemBean.getAdvertiserName();

                    if (TextUtils.isEmpty(advertiserName)) continue;

                    final IAdvertising advertising = PluginUtil.INSTANCE.getPlugin(advertiserName);
                    if (advertising != null) {
                        if (advertising.checkAd(itemBean)) {
                            if (advertising.isLoaded(itemBean)) {
                                hasLoadedAd = true;
                                BBLogUtil.ad("第" + i + "条广告已加载完成 " + toJsonString(itemBean), "game_native");
                                return;
                            }
                        }
                    }
                }
                hasLoadedAd = false;
                // A new pass starts only when none is running, so a scan during a pass does not
                // reset currentIndex.
                if (loadState == STATE_LOADING) {
                    currentIndex = -1;
                    loadNext();
                }
            }
        });

        if (hasLoadedAd) {
            BBLogUtil.ad("广告已加载完成", "game_native");
        } else {
            BBLogUtil.ad("没有加载完成的广告", "game_native");
        }
        return hasLoadedAd;
    }

    public void removeNativeAd() {
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                // Only the plugin named Admob is asked to remove the ad, whichever entry was
                // shown.
                IAdvertising advertising = PluginUtil.INSTANCE.getPlugin("Admob");
                if (advertising != null) {
                    advertising.removeGameNativeAd();
                }
            }
        });
    }

    public static GameNativeAdLoader getInstance() {
        if (instance == null) {
            synchronized (GameNativeAdLoader.class) {
                if (instance == null) {
                    instance = new GameNativeAdLoader();
                }
            }
        }
        return instance;
    }

    private boolean hasAdList() {
        return adList != null && adList.size() > 0;
    }

    public void loadNext() {
        if (!canLoad()) {
            // The pass ends here, so a later scan that finds nothing can start a new one.
            loadState = STATE_LOADING;
            return;
        }

        if (currentIndex < 0)  {
            currentIndex = 0;
        }

        // Past the last entry the pass ends with nothing loaded and the index resets, so the next
        // call starts over.
        if (currentIndex >= adList.size()) {
            loadState = STATE_LOADING;
            currentIndex = -1;
            BBLogUtil.ad("广告已全部加载过", "game_native");
            return;
        }

        loadState = STATE_IDLE;
        final AdConfigItemBean currentItem = adList.get(currentIndex);
        String adType = currentItem.getAdvertiserType();
        final String adPlugin = currentItem.getAdvertiserName();

        // Each failure below advances currentIndex through onLoadFailed, which calls loadNext
        // again; three unusable entries give three nested calls before the end check stops them.
        if (TextUtils.isEmpty(adType)) {
            onLoadFailed("广告类型为空");
            return;
        }

        if (TextUtils.isEmpty(adPlugin)) {
            onLoadFailed("广告插件名称为空");
            return;
        }

        final IAdvertising advertising = PluginUtil.INSTANCE.getPlugin(adPlugin);

        if (advertising == null || !advertising.checkAd(currentItem)) {
            onLoadFailed(adPlugin + " 插件为空");
            return;
        }

        // The first-load statistic is reported only for entry 0, once per pass.
        if (currentIndex == 0) {
            AdStats.reportFirstLoad(currentItem);
        }

        AdStats.reportLoad(currentItem);

        UIUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The position is set on the shared bean before the plugin starts loading it.
                currentItem.setAdPosition("2");
                advertising.initAd(currentItem, loadCallback);
                BBLogUtil.ad("开始加载第" + currentIndex + "条广告 " + new Gson().toJson(currentItem), "game_native");
            }
        });
    }

    private boolean canLoad() {
        // Checks run in this order and only the first failing one is logged: paid user, empty
        // list, no network.
        if (BBPayHelper.INSTANCE.isPaid()) {
            BBLogUtil.ad("Vip用户", "game_native");
            return false;
        }
        if (!hasAdList()) {
            BBLogUtil.ad("列表为空", "game_native");
            return false;
        }
        if (!NetUtil.isNetActive()) {
            BBLogUtil.ad("网络不可用", "game_native");
            return false;
        }
        return true;
    }

    private void onLoadFailed(String msg) {
        BBLogUtil.ad("第" + currentIndex + "个广告加载失败:" + msg, "init", "game_native");
        // Moves to the next entry; the end check in loadNext stops this once the index passes the
        // last entry.
        currentIndex = currentIndex + 1;
        loadNext();
    }



    /**
     * Arguments arrive as height, width, left, top but go to the plugin as left, top, width,
     * height; when currentIndex is -1, as after a pass ends or a close, no entry is scanned and
     * false is returned.
     */
    public boolean showLoadedAd(final int height, final int width, final int left, final int top) {
        if (!canLoad()) return false;

        for (int i = 0; i <= currentIndex; i++) {
            if (i >= adList.size()) break;
            final AdConfigItemBean adConfigItem = adList.get(i);
            final IAdvertising advertising = PluginUtil.INSTANCE.getPlugin(adConfigItem.getAdvertiserName());
            if (advertising != null) {
                if (advertising.isLoaded(adConfigItem)) {
                    BBLogUtil.ad("播放第" + i + "条广告 " + toJsonString(adConfigItem), "game_native");
                    UIUtil.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            advertising.showGameNativeAd(adConfigItem, left, top, width, height, loadCallback);
                            recordShowCount();
                        }
                    });
                    // True means the show was posted, not that the plugin has shown anything; the
                    // show counter rises inside the posted task.
                    return true;
                }
            }
        }
        BBLogUtil.ad("播放广告失败", "game_native");
        return false;
    }

    /**
     * Returns an empty string for null so log lines can include any entry.
     */
    public String toJsonString(AdConfigItemBean itemBean) {
        if (itemBean != null) {
            return gson.toJson(itemBean);
        }
        return "";
    }

    private String getAdvertiserNameOf(AdConfigItemBean itemBean) {
        if (itemBean != null) {
            return itemBean.getAdvertiserName();
        }
        return "";
    }

    public void setAdList(List<AdConfigItemBean> adList) {
        this.adList = adList;
    }

    private void recordShowCount() {
        // Persistent count of show requests under BIAP_ST, read and written back with one added.
        int value = SpUtil.getInt("BIAP_ST", 0) + 1;
        SpUtil.putInt("BIAP_ST",value);
    }
}
