/*
 * Reacts to display and click events for one recommended app. onShow plays the bean's local sound,
 * reports one view and updates the black list, and onClose releases the player. onClick reports
 * one click on a worker thread, picks the next action from whether the app is installed or its APK
 * is already downloaded, and writes that choice into the bean's click state. onClick also stores
 * the bean and callback in fields, and cancel and next read only those fields, so they act on the
 * latest onClick and do nothing before one.
 */
package com.ralbetec.jalnoren.wmrecommend.core.impl;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRApkUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRThreadUtil;
import com.ralbetec.jalnoren.wmrecommend.core.WMRCoreImpl;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.StatsBean;
import com.ralbetec.jalnoren.wmrecommend.core.business.AudioManager;
import com.ralbetec.jalnoren.wmrecommend.core.business.AppEnvironment;
import com.ralbetec.jalnoren.wmrecommend.core.business.ClickActionManager;
import com.ralbetec.jalnoren.wmrecommend.core.business.ReportManager;
import com.ralbetec.jalnoren.wmrecommend.core.business.ReportTask;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IClickActionCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRecommendsAppCallback;
import com.ralbetec.jalnoren.wmrecommend.core.proxy.WMRCoreManager;

import java.util.HashMap;

public class RecommendsCallbackImpl implements IRecommendsAppCallback {

    /**
     * Set on every onClick, even when the bean is null, so a null click makes cancel and next
     * return early.
     */
    public RecommendsBean curRecommendsBean;
    public IClickActionCallback curIClickActionCallback;


    /**
     *  外层调取，当要显示到界面的时候，调用
     *  会记录曝光次数，设置黑名单以及播放音频
     */
    @Override
    public void onShow(RecommendsBean recommendsBean) {
        WMRLog.i("WMR_在线数据", "onShow");
        // 音频操作
        AudioManager audioManager = AudioManager.getInstance();
        // A null bean or an empty sound path skips playback, but the view report and black list
        // update below still run with that bean.
        if (recommendsBean != null && !TextUtils.isEmpty(recommendsBean.getLocalSoundPath())) {
            try {
                // Any earlier player is released before a new one replaces it; release also happens
                // in onClose.
                audioManager.release();
                // prepare runs synchronously on the calling thread. Any failure in setDataSource,
                // prepare or start is caught and only logged, so the view is still reported.
                audioManager.mediaPlayer = new MediaPlayer();
                audioManager.mediaPlayer.setDataSource(recommendsBean.getLocalSoundPath());
                audioManager.mediaPlayer.prepare();
                audioManager.mediaPlayer.start();
                WMRLog.i("WMR_音频播放", "播放音频");
            } catch (Exception e) {
                e.printStackTrace();
                WMRLog.i("WMR_音频播放", "音频播放异常");
            }
        } else {
            WMRLog.i("WMR_音频播放", "音频地址为空");
        }
        // 上报，曝光数
        StatsBean statsBean = new StatsBean();
        statsBean.setView(1);
        ReportManager.getInstance().report(recommendsBean, statsBean);
        // 处理黑名单
        WMRCoreManager.getInstance().updateBlackList(recommendsBean);
    }

    /**
     *  外层调取，当界面销毁的时候，调用
     *  会释放音频资源
     */
    @Override
    public void onClose(RecommendsBean recommendsBean) {
        WMRLog.i("WMR_在线数据", "onClose");
        // 音频操作
        AudioManager.getInstance().release();
    }

    /**
     * 外层调取，当点击跳包按钮的时候，调用
     * 根据recommendsBean不同的状态，去取对应的跳包策略
     */
    @Override
    public void onClick(RecommendsBean recommendsBean, IClickActionCallback callback) {
        curRecommendsBean = recommendsBean;
        curIClickActionCallback = callback;
        ClickActionManager clickActionManager = ClickActionManager.getInstance();
        WMRLog.i("WMR_点击", "onClick");
        if (recommendsBean == null) {
            WMRLog.i("WMR_点击", "clickAction recommendsBean == null");
            return;
        }
        // 点击上报，点击数
        StatsBean statsBean = new StatsBean();
        statsBean.setClick(1);
        // Unlike the view report in onShow and the cancel report, the click report runs through a
        // ReportTask on a worker thread.
        WMRThreadUtil.postWorkThread(new ReportTask(ReportManager.getInstance(), recommendsBean, statsBean, true));
        // 跳包操作
        int clickState;
        HashMap<String, String> map;
        // There are three outcomes. An installed app sets state 3, an already downloaded APK sets
        // 2, and otherwise the state is 1 unless the download path returns first. In states 2 and
        // 3, a callback whose filterCallback returns true lets the manager act directly, while
        // false hands the state and appKey to the callback through callbackAction. A null callback
        // stops right after the state is set.
        if (WMRApkUtil.isInstalled(BBModuleManager.getContext().getApplicationContext(),
                recommendsBean.getPackageNameKey())) {
            clickState = 3;
            recommendsBean.setClickState(3);
            if (callback == null) {
                return;
            }
            if (callback.filterCallback()) {
                clickActionManager.openApp(recommendsBean);
                return;
            }
            map = new HashMap<>();
        } else {
            if (!clickActionManager.isApkDownloaded(recommendsBean)) {
                // When download mode and download support are both on, the APK download starts
                // with the callback and the click state is left as it was.
                if (WMRCoreImpl.getInstance().isDownloadAppMode() && AppEnvironment.getInstance().isDownloadSupported()) {
                    clickActionManager.downloadApk(recommendsBean, callback);
                    return;
                }
                WMRLog.i("WMR_点击", "isDisableDownloadApk:" + true);
                WMRLog.i("WMR_点击", "recommendsBean.isExistMarketTag():" + recommendsBean.isExistMarketTag());
                WMRLog.i("WMR_点击", "recommendsBean.isExecuteOpenMarket():" + recommendsBean.isExecuteOpenMarket());
                recommendsBean.setClickState(1);
                if (callback != null) {
                    // With a market tag and a non-filtering callback, the market details go to the
                    // callback as action 1. A filtering callback or an empty tag opens the market
                    // directly.
                    if (!TextUtils.isEmpty(recommendsBean.getMarketTag()) && !callback.filterCallback()) {
                        HashMap<String, String> marketMap = new HashMap<>();
                        marketMap.put("marketTag", recommendsBean.getMarketTag());
                        marketMap.put("appName", recommendsBean.getAppName());
                        marketMap.put("appKey", recommendsBean.getPackageNameKey());
                        // The silent download flag is added only when downloads are supported.
                        // Huawei's market needs both the bean's support and the environment
                        // switch. Xiaomi's market uses only its environment switch, so with
                        // xiaomiSilentDownloadEnabled true the value is "1" whatever the bean
                        // says. Any other tag gives "0".
                        if (AppEnvironment.getInstance().isDownloadSupported()) {
                            boolean supportSilentDownload = false;
                            if ("com.huawei.appmarket".equals(recommendsBean.getMarketTag())) {
                                if (recommendsBean.isSupportSilentDownload()
                                        && AppEnvironment.getInstance().huaweiSilentDownloadEnabled) {
                                    supportSilentDownload = true;
                                }
                            } else if ("com.xiaomi.market".equals(recommendsBean.getMarketTag())) {
                                supportSilentDownload = AppEnvironment.getInstance().xiaomiSilentDownloadEnabled;
                            }
                            marketMap.put("isSupportSilentDownload", supportSilentDownload ? "1" : "0");
                        }
                        clickActionManager.callbackAction(1, callback, marketMap);
                        return;
                    }
                    clickActionManager.openMarket(recommendsBean);
                }
                return;
            }
            clickState = 2;
            recommendsBean.setClickState(2);
            if (callback == null) {
                return;
            }
            if (callback.filterCallback()) {
                // The direct install here passes no callback, whereas next passes the stored
                // callback for the same state.
                clickActionManager.installApk(recommendsBean, null);
                return;
            }
            map = new HashMap<>();
        }
        // Reached only from states 2 and 3 with a non-filtering callback, and both send just the
        // package key.
        map.put("appKey", recommendsBean.getPackageNameKey());
        clickActionManager.callbackAction(clickState, callback, map);
    }

    /**
     * 取消操作，上报取消
     */
    @Override
    public void cancel() {
        // Reports a cancel against the last clicked bean on the calling thread. The bean is kept,
        // so each further call reports again.
        if (curRecommendsBean == null) return;
        WMRLog.i("WMR_点击", "cancel");
        StatsBean statsBean = new StatsBean();
        StatsBean.AfterClick afterClick = new StatsBean.AfterClick();
        afterClick.setCancel(1);
        statsBean.setAfterClick(afterClick);
        ReportManager.getInstance().report(curRecommendsBean, statsBean);
    }

    /**
     * 根据点击状态执行下一步操作
     */
    @Override
    public void next() {
        WMRLog.i("WMR_点击", "next");
        if (curRecommendsBean == null) return;
        // onClick in this class sets only states 1, 2 and 3. State 4 opens the app through the
        // overload that takes the callback, 6 and 7 only log, and any other value logs an unknown
        // state.
        switch (curRecommendsBean.getClickState()){
            case 1:
                ClickActionManager.getInstance().openMarket(curRecommendsBean);
                break;
            case 2:
                ClickActionManager.getInstance().installApk(curRecommendsBean, curIClickActionCallback);
                break;
            case 3:
                ClickActionManager.getInstance().openApp(curRecommendsBean);
                break;
            case 4:
                ClickActionManager.getInstance().openApp(curRecommendsBean, curIClickActionCallback);
                break;
            case 6:
                WMRLog.i("WMR_点击", "下载完成");
                break;
            case 7:
                WMRLog.i("WMR_点击", "安装完成");
                break;
            default:
                WMRLog.i("WMR_点击", "状态不明");
                break;
        }
    }
}
