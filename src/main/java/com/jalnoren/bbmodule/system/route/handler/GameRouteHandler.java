/*
 * Dispatches game route requests by action name to handlers for education videos, character rest
 * screens, config images, a tracking event, and banner and native ads. setRequest gives the
 * request to the base class first. Each branch then reads its parameters through inherited getters
 * and replies with either a value or a RouteResult status. showGameNativeAd turns fractional
 * screen positions and sizes into pixel values before handing them to AdManagerPao.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
import com.jalnoren.plugins.pao.AdManagerPao;
import com.jalnoren.plugins.pao.CharacterRestPao;
import com.jalnoren.plugins.pao.MathCustomPao;
import com.jalnoren.plugins.pao.MusicBoxCustomPao;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏类相关组件
 */
public class GameRouteHandler extends BaseRouteHandler {

    public GameRouteHandler(String routeSrc) {
        super(routeSrc);
    }

    @Override
    protected void setRequest(RouteRequest routeRequest) {
        super.setRequest(routeRequest);
        // Action names are matched exactly. An unknown action matches no case, so no handler runs
        // and no response is set here.
        switch (routeRequest.action) {
            case "playMathVideo": //Math 播放融合教育视频
                playMathVideo();
                break;
            case "playMusicBoxVideo":  //音乐盒 融合教育视频
                playMusicBoxVideo();
                break;
            case "showCharactersRest":     //展示角色休息
                showCharactersRest();
                break;
            case "startTrackWith3DLittleGame":
                startTrackWith3DLittleGame();
                break;
            case "requestConfigImage":
                requestConfigImage();
                break;
            case "checkBanner":
                checkBanner();
                break;
            case "isGameNativeAdLoad":
                isGameNativeAdLoad();
                break;
            case "showGameNativeAd":
                showGameNativeAd();
                break;
            case "removeGameNativeAd":
                removeGameNativeAd();
                break;
        }
    }

    /**
     * 3D 小游戏打点统计，区分已安装打开与跳转渠道
     */
    private void startTrackWith3DLittleGame() {
        String appName;
        // The tracking label stored under the package-name key depends on whether that package is
        // installed. The event is sent as "ZMT017" and success is replied right after.
        if (ApkUtil.isInstalled("com.ralbetec.jalnoren.talk2kiki")) {
            appName = "打开";
        } else {
            appName = "跳转渠道";
        }

        Map<String, String> params = new HashMap<>();
        params.put("com.ralbetec.jalnoren.talk2kiki", appName);
        AiolosAnalysisManager.getInstance().startTrack("ZMT017", params);
        setResponse(RouteResult.success());
    }

    /**
     * Math 播放融合教育视频，参数取自 newValue
     */
    private void playMathVideo() {
        // The video argument comes from getNewValue rather than a named key, and an empty one
        // gives invalidParams.
        String newValue = getNewValue();
        if (TextUtils.isEmpty(newValue)) {
            setResponse(RouteResult.invalidParams());
            return;
        }
        MathCustomPao.INSTANCE.playVideo(newValue);
        setResponse(RouteResult.success());
    }

    /**
     * 音乐盒 融合教育视频
     */
    private void playMusicBoxVideo() {
        // A non-empty "path" is forwarded unchanged; an empty one gives invalidParams.
        String path = getString("path");
        if (TextUtils.isEmpty(path)) {
            setResponse(RouteResult.invalidParams());
            return;
        }
        MusicBoxCustomPao.INSTANCE.playVideo(path);
        setResponse(RouteResult.success());
    }

    /**
     * 展示角色休息
     * <p>
     * type==1 时必须提供大于 0 的 nightEndCountdown
     */
    public void showCharactersRest() {
        // The values read from "clientInfo", "accessToken" and "appId" become the fifth, sixth and
        // seventh arguments of CharacterRestPao.showRest, in that order. time defaults to -1 and
        // type to 0.
        int time = getIntOrDefault("time", -1);
        boolean forceRest = getBooleanOrDefault("forceRest", false);
        String resumeGameCb = getString("clientInfo");
        String delayGameCb = getString("accessToken");
        String accessToken = getString("appId");
        int type = getIntOrDefault("type", 0);
        long nightEndCountdown = getLongOrDefault("nightEndCountdown", 0L);
        // Only type 1 demands a positive countdown, so type 1 with no countdown gives
        // invalidParams. Other types pass the countdown as is, 0 when absent.
        if (type == 1 && (nightEndCountdown <= 0)) {
            setResponse(RouteResult.invalidParams());
            return;
        }
        CharacterRestPao.showRest(type, time, forceRest, resumeGameCb, delayGameCb, accessToken, nightEndCountdown);
        setResponse(RouteResult.success());
    }

    /**
     * 请求配置图片
     */
    private void requestConfigImage() {
        // All seven values are forwarded unchecked and may be null, and success is replied
        // whatever the request does.
        CharacterRestPao.requestConfigImage(
                getString("appId"),
                getString("clientInfo"),
                getString("token"),
                getString("babyId"),
                getString("finish"),
                getString("vipRemainDay"),
                getString("buttonCallBackMethod")
        );
        setResponse(RouteResult.success());
    }

    /**
     * 检查 Banner 广告
     */
    private void checkBanner() {
        replyBoolean(AdManagerPao.checkBanner());
    }

    /**
     * 游戏原生广告是否已加载
     */
    private void isGameNativeAdLoad() {
        replyBoolean(AdManagerPao.isGameNativeAdLoad());
    }

    private void showGameNativeAd() {
        try {
            // x and y are fractions of the screen and have no defaults; width and height default
            // to 0.55 when absent.
            float x = Float.parseFloat(getString("x"));
            float y = Float.parseFloat(getString("y"));
            //默认为0.55
            float width = Float.parseFloat(getStringOrDefault("width", "0.55"));
            float height = Float.parseFloat(getStringOrDefault("height", "0.55"));
            //根据屏幕方向使用对应的宽高
            float screenWidth;
            int screenHeight;
            // In portrait the configured width and height are used as they are; otherwise the two
            // are swapped before scaling.
            if (App.get().isScreenVertical) {
                screenWidth = App.getPhoneConf().getWidth();
                screenHeight = App.getPhoneConf().getHeight();
            } else {
                screenWidth = App.getPhoneConf().getHeight();
                screenHeight = App.getPhoneConf().getWidth();
            }

            // For example, in portrait with width 1080 and height 1920, x 0.1 scales to about 108
            // and the default width 0.55 to about 594, before LayoutUtil.float2Int turns each into
            // an int.
            int mX = LayoutUtil.float2Int(x * screenWidth);
            int mY = LayoutUtil.float2Int(y * screenHeight);
            int mWidth = LayoutUtil.float2Int(width * screenWidth);
            int mHeight = LayoutUtil.float2Int(height * screenHeight);
            // The reply is whatever AdManagerPao.showGameNativeAd returns for these pixel bounds.
            boolean isShow = AdManagerPao.showGameNativeAd(mX, mY, mWidth, mHeight);
            replyBoolean(isShow);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            setResponse(RouteResult.failure());
        }
    }

    private void removeGameNativeAd() {
        AdManagerPao.removeGameNativeAd();
        setResponse(RouteResult.success());
    }
}
