/*
 * Routes music-album and audio-playback requests. setRequest stores the request through the base
 * class, then switches on its action string to one private step. Each step reads parameters with
 * getString, calls MusicAlbumPao, AudioPlayPao or ConfigManager, and answers with one setResponse,
 * replyJson or replyBoolean. The request must be stored before dispatch because every parameter
 * read comes from it. Actions not listed in the switch get no reply from this class.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
import com.jalnoren.config.ConfigConstants;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.jalnoren.plugins.pao.AudioPlayPao;
import com.jalnoren.plugins.pao.MusicAlbumPao;

/**
 * 音乐专辑模块的路由请求处理
 */
public class MusicAlbumHandler extends BaseRouteHandler {
    public MusicAlbumHandler(String moduleName) {
        super(moduleName);
    }

    /**
     * 调用跳转到音乐专辑页面
     */
    private void openMusicAlbum() {

        String albumId = getString("albumId");
        String albumName = getString("albumName");
        String specifyId = getString("specifyId");
        // An empty or null albumId fails the request before any navigation; albumName and
        // specifyId are passed on as read, even when empty.
        if (TextUtils.isEmpty(albumId)) {
            setResponse(RouteResult.failResponse());
            return;
        }
        MusicAlbumPao.toMusicAlbum(albumId, albumName, specifyId);
        setResponse(RouteResult.successResponse());
    }

    /**
     * 打开音频播放界面
     */
    private void openAudioPlayPage() {
        String albumId = getString("albumId");
        if (TextUtils.isEmpty(albumId)) {
            setResponse(RouteResult.failResponse());
            return;
        }
        // The id must parse as a decimal int and be positive: "12" opens page 12, while "abc", an
        // overflowing "99999999999", "0" and "-3" all reply fail without opening anything.
        int albumIdInt;
        try {
            albumIdInt = Integer.parseInt(albumId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            setResponse(RouteResult.failResponse());
            return;
        }
        if (albumIdInt <= 0) {
            setResponse(RouteResult.failResponse());
            return;
        }
        AudioPlayPao.Companion.openAudioPlayPage(albumIdInt);
        setResponse(RouteResult.successResponse());
    }

    /**
     * 停止播放音乐。
     */
    private void stopMusicPlay() {
        MusicAlbumPao.stopMusicPlay();
        setResponse(RouteResult.successResponse());
    }

    /**
     * 获取首页的音乐专辑ID
     */
    private void getHomeAudioAlbum() {
        // Reads the audioAlbum key of the home-audio-album config with an empty fallback; when
        // nothing is configured the caller gets a bare success with no data instead of a JSON
        // payload.
        String audioAlbum = ConfigManager.getInstance().getConfig(ConfigConstants.HOME_AUDIO_ALBUM, "audioAlbum", "");
        if (TextUtils.isEmpty(audioAlbum)) {
            setResponse(RouteResult.successResponse());
        } else {
            replyJson(audioAlbum);
        }
    }

    /**
     * 判断是否有音乐播放
     */
    private void isMusicPlaying() {
        Boolean isMusicPlaying = MusicAlbumPao.isMusicPlaying();
        replyBoolean(isMusicPlaying);
    }

    /**
     * 获取音乐专辑下载列表
     */
    public void getMusicDownloadList() {
        // Replies with the string MusicAlbumPao returns for the download list, with no check for
        // an empty value here.
        replyJson(MusicAlbumPao.getMusicDownloadList());
    }

    @Override
    public void setRequest(RouteRequest request) {
        super.setRequest(request);
        // Action names differ from method names: openMusicPlayPage opens the album page by string
        // id, while openWelcomeAudioPlayPage opens the audio player by numeric id, and
        // getWelcomeAlbumID returns the configured home album.
        switch (request.action) {
            case "openMusicPlayPage":
                openMusicAlbum();
                break;
            case "isMusicPlaying":
                isMusicPlaying();
                break;
            case "stopMusicPlay":
                stopMusicPlay();
                break;
            case "getDownloadedList":
                getMusicDownloadList();
                break;
            case "getWelcomeAlbumID":
                getHomeAudioAlbum();
                break;
            case "openWelcomeAudioPlayPage":
                openAudioPlayPage();
                break;
            default:
                break;
        }
    }
}
