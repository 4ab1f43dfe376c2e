/*
 * Dispatches miscellaneous route requests by interface name to handlers that read named
 * parameters, call plugin singletons or static helpers, and write a result through setResult.
 * Validation differs per handler: some answer with a parameter error on empty input, others pass
 * values straight through. Success is reported as soon as the delegated call returns, not when any
 * playback, display or image load finishes.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.ad.AdManager;
import com.jalnoren.plugins.pao.CharacterRestPao;
import com.jalnoren.plugins.pao.MathCustomPao;
import com.jalnoren.plugins.pao.MusicBoxCustomPao;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义相关的路由
 */
public class CustomTable extends BBRouteTable {

    public CustomTable(String mName) {
        super(mName);
    }

    @Override
    protected void startMatchInterface(BBRouteRequest route) {
        super.startMatchInterface(route);
        switch (route.interfaceName) {

            case "showCharactersRest":
                //展示休息提醒
                showCharactersRest();
                break;

            case "checkBanner":
                //检测是否可以请求banner广告
                checkBanner();
                break;

            case "requestConfigImage":
                //加载配置图片
                requestConfigImage();
                break;

            case "startTrackWith3DLittleGame":
                //埋点统计
                startTrackWith3DLittleGame();
                break;

            case "playMathVideo":
                //播放数学视频
                playMathVideo();
                break;

            case "playMusicBoxVideo":
                //播放音乐盒视频
                playMusicBoxVideo();

            default:
                break;
        }
    }

    private void playMusicBoxVideo() {
        String path = getStringParame("path");
        // An empty or missing path answers with a parameter error and skips playback.
        if (TextUtils.isEmpty(path)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        MusicBoxCustomPao.INSTANCE.playVideo(path);
        setResult(BBRouteConstant.getRequestSuccess());

    }

    /***
     * 调用播放数学视频
     */
    private void playMathVideo() {
        // Takes the video path from the request's src value instead of a named parameter.
        String videoPath = getParameSrcString();
        if (TextUtils.isEmpty(videoPath)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }

        MathCustomPao.INSTANCE.playVideo( videoPath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /***
     * 可以请求banner
     */
    private void checkBanner() {
        // Answers with the banner loader's boolean, so the caller gets true or false rather than a
        // success code.
        setResult(AdManager.banner.isCanLoad());
    }

    /***
     * 展示休息提醒
     */
    public void showCharactersRest() {
        // The time parameter is read as the display type, with -1 as its fallback.
        int showType = getIntegerParame("time", -1);
        boolean isForce = getBooleanParame("forceRest", false);
        String clientInfo = getStringParame("clientInfo");
        String accessToken = getStringParame("accessToken");
        String appId = getStringParame("appId");
        int type = getIntegerParame("type",0);
        long end = getLongParame("nightEndCountdown", 0);
        // Type 1 needs a positive countdown: type=1 with nightEndCountdown 0 or missing gives a
        // parameter error, while type=0 with the same countdown goes ahead.
        if (type == 1 && end <= 0){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        CharacterRestPao.showRest(type, showType, isForce, clientInfo, accessToken, appId,end);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 埋点统计，区分应用已安装或跳转渠道
     */
    private void startTrackWith3DLittleGame() {
        // The event value depends on install state: installed gives the open label, otherwise the
        // channel-jump label, and the package name is used as the map key.
        String openType = "跳转渠道";
        if (ApkUtil.isInstalled("com.ralbetec.jalnoren.talk2kiki")) {
            openType = "打开";
        }
        Map<String,String> map = new HashMap<>();
        map.put("com.ralbetec.jalnoren.talk2kiki", openType);
        AiolosAnalysisManager.getInstance().startTrack("ZMT017", map);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 加载配置图片
     */
    private void requestConfigImage() {
        String appId = getStringParame("appId");
        String clientInfo = getStringParame("clientInfo");
        // The token is read from the token key here, unlike showCharactersRest, which reads
        // accessToken.
        String accessToken = getStringParame("token");
        String babyId = getStringParame("babyId");
        String finish = getStringParame("finish");
        String vipRemainDay = getStringParame("vipRemainDay");
        String buttonCallBackMethod = getStringParame("buttonCallBackMethod");
        // Every parameter is passed on unchecked, including empty ones.
        CharacterRestPao.requestConfigImage(appId,clientInfo,accessToken,babyId, finish, vipRemainDay,buttonCallBackMethod);
        setResult(BBRouteConstant.getRequestSuccess());
    }
}
