/*
 * Routes video requests by interface name to a handler. Each handler reads named parameters, calls
 * VideoOlPao to open the matching screen and records a result code. startMatchInterface runs the
 * base class logic first and then switches on six known names. Any other name runs no handler and
 * sets no result here. Handlers that validate input set the parameter-error result and return
 * early, so the success result at their end is set only on the path that reaches the VideoOlPao
 * call.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.VideoOlPao;
import com.ralbetec.jalnoren.base.BBHelper;

public class VideoRouteTable extends BBRouteTable {

    public VideoRouteTable(String packageName) {
        super(packageName);
    }

    @Override
    public void startMatchInterface(BBRouteRequest bbRouteRequest) {
        super.startMatchInterface(bbRouteRequest);

        // A switch on a String throws NullPointerException if interfaceName is null.
        switch (bbRouteRequest.interfaceName) {
            case "ottAlbumVideo":
                ottAlbumVideo();
                break;
            case "playSpecifiedVideo":
                playSpecifiedVideo();
                break;
            case "videoAlbum":
                videoAlbum();
                break;
            case "playVideo":
                playVideo();
                break;
            case "playSpecifiedMv":
                playSpecifiedMv();
                break;
            case "playMv":
                playMv();
                break;
        }
    }

    /**
     * 播放OTT专辑
     */
    private void ottAlbumVideo() {
        // Neither albumId nor lang is checked for emptiness; whatever the getters return is
        // forwarded and success is reported.
        String albumId = getStringParame("albumId");
        String lang = getStringParame("lang");
        VideoOlPao.toVideoAlbumOTT(albumId, lang);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 播放指定视频
     * appKey;  要跳转App的包名
     * category; 要跳转视频集合的PackId
     * rightBtnPath;  右Banner的跳转链接
     * leftBtnPath;   左Banner的跳转链接
     * removeBanner;   是否去除Banner广告
     */
    private void playSpecifiedVideo() {
        String appKey = getStringParame("appKey");
        String category = getStringParame("category");
        String leftBtnPath = getStringParame("leftBtnPath");
        String rightBtnPath = getStringParame("rightBtnPath");
        boolean removeBanner = getBooleanParame("removeBanner");
        // Only appKey and category are required; the banner paths and removeBanner pass through
        // unchecked. For example, appKey "x" with an empty category gives the parameter-error
        // result and no navigation.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(category)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        VideoOlPao.toPackVideo(appKey, category, leftBtnPath, rightBtnPath, removeBanner);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 播放视频专辑
     */
    private void videoAlbum() {
        String albumId = getStringParame("albumId");
        VideoOlPao.toVideoAlbum(albumId);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 播放指定路径的视频
     * videoPath;  要播放视频的地址
     * rightBtnPath;  右Banner的跳转链接
     * leftBtnPath;   左Banner的跳转链接
     * removeBanner;   是否去除Banner广告
     */
    private void playVideo() {
        String videoPath = getStringParame("videoPath");
        String leftBtnPath = getStringParame("leftBtnPath");
        String rightBtnPath = getStringParame("rightBtnPath");
        boolean removeBanner = getBooleanParame("removeBanner");
        // Only videoPath is required; it goes to the four-argument toPackVideo overload, which
        // takes the path in place of the appKey and category pair.
        if (TextUtils.isEmpty(videoPath)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        VideoOlPao.toPackVideo(videoPath, leftBtnPath, rightBtnPath, removeBanner);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 播放指定的视频
     * appKey:  要跳转App的包名（为本App且不传category时打开MV列表页）
     * category:  要跳转视频集合的PackId
     * isCycle: 是否循环播放，默认为true(true--循环、false--不循环)
     */
    private void playSpecifiedMv() {
        String appKey = getStringParame("appKey");
        String category = getStringParame("category");
        // Passes true as the fallback, so looping is on when the request omits isCycle.
        boolean isCycleList = getBooleanParame("isCycle", true);
        // Checked before the appKey test: a request naming this app's own package with no category
        // opens the MV list instead of a pack. For example, appKey equal to
        // BBHelper.getPackageName() with category "" goes to toVideoList.
        if (TextUtils.equals(BBHelper.getPackageName(), appKey) && TextUtils.isEmpty(category)) {
            VideoOlPao.toVideoList();
            setResult(BBRouteConstant.getRequestSuccess());
            return;
        }
        // Reached only when the shortcut above did not apply. An empty appKey here is a parameter
        // error, while an empty category with another app's key is still forwarded.
        if (TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        VideoOlPao.toPackVideoList(appKey, category, isCycleList);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 播放MV列表页
     */
    private void playMv() {
        VideoOlPao.toVideoList();
        setResult(BBRouteConstant.getRequestSuccess());
    }
}
