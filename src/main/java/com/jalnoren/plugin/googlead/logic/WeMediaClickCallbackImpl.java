/*
 * Handles click-state callbacks from native ad content. actionState stores the caller's success
 * and failure runnables and the state code, reports the state to the platform, then acts on the
 * code. States 2 and 3 succeed at once, 1 goes through the market tip check, 4 checks the network
 * before reporting and succeeding, and 5 shows a toast. States 6 and 7 only log. Each actionState
 * call replaces the stored runnables, so onSuccess and onFailure always run those of the latest
 * call.
 */
package com.jalnoren.plugin.googlead.logic;

import com.jalnoren.bean.WeMediaCallbackInfo;
import com.jalnoren.managers.GlobalPlatformCallbackManager;
import com.jalnoren.plugins.pao.MarketTipsPao;
import com.jalnoren.utils.MapUtils;
import com.jalnoren.utils.ToastUtils;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.NetUtil;

import java.util.Map;

public class WeMediaClickCallbackImpl implements AdNativeContentBean.IWeMediaClickCallback {

    /**
     * These may be null, and onSuccess and onFailure skip a null runnable.
     */
    private Runnable successCallback;
    private Runnable failureCallback;
    /**
     * postMediaInfo reports this field rather than a parameter, so it holds the state of the
     * latest actionState call.
     */
    private int state;
    private static final String TAG = "WebBusWeMediaClickCallbackImpl";

    /**
     * 多媒体后台统计
     */
    private void postMediaInfo(Map<String, String> info) {
        // A null or empty map skips the report. Otherwise only the appKey entry is sent, together
        // with the stored state.
        if (MapUtils.isEmpty(info)) {
            LogUtil.i(TAG, "postWeMediaInfo map is null or empty");
            return;
        }
        String appKey = info.get("appKey");
        String json = JsonUtil.toJson(new WeMediaCallbackInfo(appKey, state));
        GlobalPlatformCallbackManager.get().postWeMediaInfo(json);
    }

    @Override
    public void actionState(int state, Map<String, String> info, Runnable success, Runnable failure) {
        this.successCallback = success;
        this.failureCallback = failure;
        // The state is stored before postMediaInfo runs because the report reads the field. State
        // 4 is not reported here: startDownload reports it only after its network check passes.
        this.state = state;
        // 开始下载时在下载流程中上报
        if (4 != state) {
            // 跳转应用市场, 开始安装,打开app, 下载完成,完成安装
            postMediaInfo(info);
        }
        // A code outside 1 to 7 has no case, so after the report nothing runs and neither callback
        // fires.
        switch (state) {
            // 跳转应用市场
            case 1:
                LogUtil.i(TAG, "跳转市场");
                openMarket(info);
                break;
            // 开始安装
            case 2:
                LogUtil.i(TAG, "安装app");
                onSuccess();
                break;
            // 打开app
            case 3:
                LogUtil.i(TAG, "打开app");
                onSuccess();
                break;
            // 开始下载
            case 4:
                LogUtil.i(TAG, "下载");
                startDownload(info);
                break;
            // 正在下载
            case 5:
                LogUtil.i(TAG, "下载中");
                showDownloading();
                break;
            // 下载完成
            case 6:
                LogUtil.i(TAG, "下载完成");
                break;
            // 安装完成
            case 7:
                LogUtil.i(TAG, "安装完成");
                break;
        }
    }

    /**
     * 如果需要过滤, 返回true, 如果不需要返回false
     */
    @Override
    public boolean filterCallback() {
        // Always false, so no callback is filtered.
        return false;
    }

    /**
     * 执行成功回调
     */
    public void onSuccess() {
        if (null != successCallback) {
            successCallback.run();
        }
    }

    /**
     * 执行失败回调
     */
    public void onFailure() {
        if (null != failureCallback) {
            failureCallback.run();
        }
    }

    /**
     * 正在下载
     */
    private void showDownloading() {
        ToastUtils.show("下载中...");
    }

    /**
     * 开始下载
     */
    private void startDownload(Map<String, String> info) {
        // 检查网络
        if (!NetUtil.isNetActive()) {
            //提示网络不给力
            ToastUtils.showLong("网络不给力，请检查网络设置");
            // When offline, neither the report nor any callback runs, so the caller's success
            // runnable is skipped.
            return;
        }
        postMediaInfo(info);
        onSuccess();
    }

    /**
     * 跳转市场
     */
    private void openMarket(Map<String, String> info) {
        String key = info.get("appKey");
        // Without a market tip the success callback runs at once (the click goes on to the market).
        // With the tip shown no callback runs here; its answer comes back through
        // GoogleAdPao.weMediaNext (place "7").
        if (MarketTipsPao.canShow(key)) {
            MarketTipsPao.show(key, info.get("appName"), "7", "A005");
        } else {
            onSuccess();
        }
    }

}
