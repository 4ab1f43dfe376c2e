/*
 * Registers app-specific actions in the "custom" group: a character rest screen, a config image
 * request, an install-aware analytics event, a banner status check and two video players.
 * registerCustomActions must run before these names resolve. Each handler reads its parameters,
 * rejects a few required ones when empty, forwards the rest to a Pao object, controller or
 * analytics manager, and wraps the result in a BBRouteResponse.
 */
package com.jalnoren.route.routetable;

import android.text.TextUtils;

import com.jalnoren.plugins.ad.AdController;
import com.jalnoren.plugins.pao.CharacterRestPao;
import com.jalnoren.plugins.pao.MathCustomPao;
import com.jalnoren.plugins.pao.MusicBoxCustomPao;
import com.jalnoren.utils.AppInstallChecker;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteFunction;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.route.BBRouteResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：接入方自定义的路由
 */
public class CustomRoutes {

    /**
     * 注册页面场景
     */
    public static void registerCustomActions() {
        registerCustomAction("showCharactersRest", CustomRoutes::showCharactersRest);
        registerCustomAction("requestConfigImage", CustomRoutes::requestConfigImage);
        registerCustomAction("startTrackWith3DLittleGame", CustomRoutes::startTrackWith3DLittleGame);
        registerCustomAction("playMusicBoxVideo", CustomRoutes::playMusicBoxVideo);
        registerCustomAction("playMathVideo", CustomRoutes::playMathVideo);
        registerCustomAction("checkBanner", CustomRoutes::checkBanner);
    }


    /**
     * 注册路由
     *
     * @param function 路由执行方法
     */
    private static void registerCustomAction(String pageName, BBRouteFunction function) {
        // These actions are added with addAction under "custom", not with the IPC variant the
        // account table uses.
        BBRoute.addAction("custom", pageName, function);
    }

    /**
     * 角色休息界面
     */
    public static BBRouteResponse showCharactersRest(BBRouteRequest request) {
        // time defaults to -1 and type to 0. The countdown is read from the "nightEndCountdown"
        // parameter and defaults to 0.
        int time = request.getIntParam("time", -1);
        boolean forceRest = request.getBooleanParam("forceRest", false);
        String clientInfo = request.getStringParam("clientInfo", "");
        String accessToken = request.getStringParam("accessToken", "");
        String appId = request.getStringParam("appId", "");
        int type = request.getIntParam("type",0);
        long currentCountdown = request.getLongParam("nightEndCountdown",0);

        // Type 1 requires a positive countdown, so type 1 with a countdown of 0 or a missing one
        // returns a param error and no rest screen is shown. Other types skip this check.
        if(type == 1 && currentCountdown<=0){
            return BBRoute.getRequestParamError("");
        }
        CharacterRestPao.showRest(type,time, forceRest, clientInfo, accessToken, appId,currentCountdown);

        return BBRoute.getRequestSuccess();
    }

    /**
     * 获取单张图片
     */
    public static BBRouteResponse requestConfigImage(BBRouteRequest request) {
        // Every parameter defaults to an empty string and is passed through unchecked, in the
        // order CharacterRestPao.requestConfigImage takes them.
        String appId = request.getStringParam("appId", "");
        String clientInfo = request.getStringParam("clientInfo", "");
        String token = request.getStringParam("token", "");
        String babyId = request.getStringParam("babyId", "");
        String finish = request.getStringParam("finish", "");
        String vipRemainDay = request.getStringParam("vipRemainDay", "");
        String buttonCallBackMethod = request.getStringParam("buttonCallBackMethod", "");
        CharacterRestPao.requestConfigImage(appId, clientInfo, token, babyId, finish,vipRemainDay,buttonCallBackMethod);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 上报3D小游戏埋点（区分已安装打开或跳转渠道）
     */
    public static BBRouteResponse startTrackWith3DLittleGame(BBRouteRequest request) {
        // The status label depends on whether a fixed package is installed on the device. The
        // event uses that package name as its single property key, with the label as its value.
        String status = AppInstallChecker.isInstalled("com.ralbetec.jalnoren.talk2kiki") ? "打开" : "跳转渠道";
        Map<String, String> eventProperties = new HashMap<>();
        eventProperties.put("com.ralbetec.jalnoren.talk2kiki", status);
        AiolosAnalysisManager.getInstance().startTrack("ZMT017", eventProperties);
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse checkBanner(BBRouteRequest request) {
        // Returns AdController's banner-enabled flag as the success payload.
        return BBRoute.getRequestSuccess(AdController.instance.isBannerEnabled());
    }

    public static BBRouteResponse playMathVideo(BBRouteRequest request) {
        // Passes the whole raw parameter string, not a single field, to MathCustomPao; only an
        // empty string is rejected.
        String json = request.getParams();
        if (TextUtils.isEmpty(json)) {
            return BBRoute.getRequestParamError("");
        }

        MathCustomPao.INSTANCE.playVideo(json);
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse playMusicBoxVideo(BBRouteRequest request) {
        // Only the path parameter is read, and an empty one returns a param error before any
        // playback starts.
        String path = request.getStringParam("path", "");
        if (TextUtils.isEmpty(path)) {
            return BBRoute.getRequestParamError("");
        }

        MusicBoxCustomPao.INSTANCE.playVideo(path);
        return BBRoute.getRequestSuccess();
    }

}
