/*
 * Registers video playback actions in the "video" group, and registerVideoActions must run before
 * they resolve. Each handler reads its parameters, rejects the ones it needs when empty, and calls
 * the matching VideoOlPao entry point: a single video, a video list, a packaged list for another
 * app key, or an album view. playSpecifiedMv falls back to the local video list when asked for
 * this app's own key with no category.
 */
package com.jalnoren.route.routetable;

import android.text.TextUtils;

import com.jalnoren.plugins.pao.VideoOlPao;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteFunction;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.route.BBRouteResponse;

public class VideoRoutes {

    /**
     * 注册页面场景
     */
    public static void registerVideoActions() {
        registerVideoAction("playVideo", VideoRoutes::playVideo);
        registerVideoAction("playSpecifiedVideo", VideoRoutes::playSpecifiedVideo);
        registerVideoAction("playMv", VideoRoutes::playMv);
        registerVideoAction("playSpecifiedMv", VideoRoutes::playSpecifiedMv);
        registerVideoAction("ottAlbumVideo", VideoRoutes::ottAlbumVideo);
        registerVideoAction("videoAlbum", VideoRoutes::videoAlbum);
    }

    /**
     * 注册路由
     *
     * @param function 路由执行方法
     */
    private static void registerVideoAction(String pageName, BBRouteFunction function) {
        // These actions are added with addAction under "video", like the custom table.
        BBRoute.addAction("video", pageName, function);
    }

    /**
     * 展示专区配置的视频
     */
    public static BBRouteResponse playVideo(BBRouteRequest request) {
        // Only videoPath is required; the button paths stay empty and removeBanner stays false
        // when absent.
        String videoPath = request.getStringParam("videoPath", "");
        String leftBtnPath = request.getStringParam("leftBtnPath", "");
        String rightBtnPath = request.getStringParam("rightBtnPath", "");
        boolean removeBanner = request.getBooleanParam("removeBanner", false);
        if (TextUtils.isEmpty(videoPath)) {
            return BBRoute.getRequestParamError("");
        }

        VideoOlPao.toPackVideo(videoPath, leftBtnPath, rightBtnPath, removeBanner);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 播放指定专区视频
     */
    public static BBRouteResponse playSpecifiedVideo(BBRouteRequest request) {
        String appKey = request.getStringParam("appKey", "");
        String category = request.getStringParam("category", "");
        String leftBtnPath = request.getStringParam("leftBtnPath", "");
        String rightBtnPath = request.getStringParam("rightBtnPath", "");
        boolean removeBanner = request.getBooleanParam("removeBanner", false);
        // Both appKey and category are required here, unlike playSpecifiedMv, where only appKey
        // is.
        if (TextUtils.isEmpty(appKey)
                || TextUtils.isEmpty(category)) {
            return BBRoute.getRequestParamError("");
        }
        VideoOlPao.toPackVideo(appKey, category, leftBtnPath, rightBtnPath, removeBanner);
        return BBRoute.getRequestSuccess();
    }

    /**
     * 展示专区配置的mv
     */
    public static BBRouteResponse playMv(BBRouteRequest request) {
        // Reads no parameters and opens the plain video list.
        VideoOlPao.toVideoList();
        return BBRoute.getRequestSuccess();
    }

    /**
     * 展示指定专区mv（参数为空默认展示本应用mv)
     */
    public static BBRouteResponse playSpecifiedMv(BBRouteRequest request) {
        String appKey = request.getStringParam("appKey", "");
        String category = request.getStringParam("category", "");
        // isCycle defaults to true but is used only on the toPackVideoList path.
        boolean isCycle = request.getBooleanParam("isCycle", true);
        // If appKey equals this app's key and category is empty, the plain video list opens and
        // isCycle is ignored.
        if (TextUtils.equals(AppContext.getAppKey(), appKey)
                && TextUtils.isEmpty(category)) {
            VideoOlPao.toVideoList();
            return BBRoute.getRequestSuccess();
        }

        // Otherwise an empty appKey is rejected. A non-empty appKey with an empty category still
        // goes on to toPackVideoList.
        if (TextUtils.isEmpty(appKey)) {
            return BBRoute.getRequestParamError("");
        }
        VideoOlPao.toPackVideoList(appKey, category, isCycle);
        return BBRoute.getRequestSuccess();
    }

    /**
     * ott展示专辑视频
     */
    public static BBRouteResponse ottAlbumVideo(BBRouteRequest request) {
        // Neither albumId nor lang is checked, so empty values are forwarded to toVideoAlbumOTT as
        // they are.
        String albumId = request.getStringParam("albumId", "");
        String lang = request.getStringParam("lang", "");
        VideoOlPao.toVideoAlbumOTT(albumId, lang);
        return BBRoute.getRequestSuccess();
    }

    /**
     * ott 查看专辑效果（在游戏内嵌套webview）
     */
    public static BBRouteResponse videoAlbum(BBRouteRequest request) {
        // albumId is not checked, so an empty value reaches toVideoAlbum unchanged.
        String albumId = request.getStringParam("albumId", "");
        VideoOlPao.toVideoAlbum(albumId);
        return BBRoute.getRequestSuccess();
    }
}
