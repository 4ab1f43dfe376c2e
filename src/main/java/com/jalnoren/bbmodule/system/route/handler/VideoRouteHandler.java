/*
 * Routes video calls from a caller-supplied request to VideoOlPao: playing a single local file or
 * a packed video, opening video lists, and opening an OTT album. setRequest stores the request and
 * then switches on its method name. Each handler reads its parameters, answers paramError when a
 * required value is empty, and otherwise starts playback and answers success at once.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
import com.jalnoren.plugins.pao.VideoOlPao;
import com.ralbetec.jalnoren.base.BBHelper;

public class VideoRouteHandler extends BaseRouteHandler {

    // --------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------

    public VideoRouteHandler(String routeName) {
        super(routeName);
    }

    // --------------------------------------------------------------------------------
    // Override methods
    // --------------------------------------------------------------------------------

    @Override
    public void setRequest(RouteRequest request) {
        // This must run first so that the getters read the parameters of this request.
        super.setRequest(request);
        // A method name with no case falls through, so this class sets no response for it.
        switch (request.method) {
            case "playVideo":
                playLocalVideo();
                break;
            case "playMv":
                openVideoList();
                break;
            case "playSpecifiedVideo":
                playPackVideo();
                break;
            case "playSpecifiedMv":
                openPackVideoList();
                break;
            case "ottAlbumVideo":
                openOttAlbumVideo();
                break;
        }
    }

    // --------------------------------------------------------------------------------
    // Private methods
    // --------------------------------------------------------------------------------

    private void playPackVideo() {
        String appKey = getString("appKey");
        String videoName = getString("category");
        String backPath = getString("leftBtnPath");
        String nextPath = getString("rightBtnPath");
        boolean isRemoveBanner = getBoolean("removeBanner");

        // appKey and category are required, while the button paths and the banner flag are passed
        // on as read, even when empty.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(videoName)) {
            setResponse(RouteResult.paramError());
            return;
        }

        VideoOlPao.toPackVideo(appKey, videoName, backPath, nextPath, isRemoveBanner);
        setResponse(RouteResult.success());
    }

    private void playLocalVideo() {
        String videoPath = getString("videoPath");
        String backPath = getString("leftBtnPath");
        String nextPath = getString("rightBtnPath");
        boolean isRemoveBanner = getBoolean("removeBanner");

        if (TextUtils.isEmpty(videoPath)) {
            setResponse(RouteResult.paramError());
            return;
        }

        // This is the same entry point as for packed videos, but with a file path in place of the
        // app key and category.
        VideoOlPao.toPackVideo(videoPath, backPath, nextPath, isRemoveBanner);
        setResponse(RouteResult.success());
    }

    private void openOttAlbumVideo() {
        String albumId = getString("albumId");
        String lang = getString("lang");

        // Neither albumId nor lang is checked, so empty values still answer success.
        VideoOlPao.toVideoAlbumOTT(albumId, lang);
        setResponse(RouteResult.success());
    }

    private void openVideoList() {
        VideoOlPao.toVideoList();
        setResponse(RouteResult.success());
    }

    private void openPackVideoList() {
        String appKey = getString("appKey");
        String videoName = getString("category");
        // Cycling is on unless the caller sets it off.
        boolean isCycle = getBooleanOrDefault("isCycle",true);

        // This check runs before the appKey check, so an appKey equal to this app's package name
        // with no category opens the full list.
        if (TextUtils.equals(BBHelper.getPackageName(), appKey) && TextUtils.isEmpty(videoName)) {
            VideoOlPao.toVideoList();
            setResponse(RouteResult.success());
            return;
        }

        // In every other case appKey is required, while an empty category is still passed on.
        if (TextUtils.isEmpty(appKey)) {
            setResponse(RouteResult.paramError());
            return;
        }

        VideoOlPao.toPackVideoList(appKey, videoName,isCycle);
        setResponse(RouteResult.success());
    }
}
