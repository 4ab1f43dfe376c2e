/*
 * Routes music requests to MusicAlbumPao, AudioPlayPao and the app config. The two page-opening
 * handlers validate an album id and report a parameter error when it is missing, rather than the
 * format error used by the hardware and purchase tables. The query handlers pass the Pao values
 * straight to setResult, and stopMusicPlay reports success after the stop call.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.config.ConfigConstants;
import com.jalnoren.plugins.pao.AudioPlayPao;
import com.jalnoren.plugins.pao.MusicAlbumPao;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

/**
 * Function:音乐模块
 */
public class MusicRouteTable extends BBRouteTable {

    public MusicRouteTable(String name) {
        super(name);
    }

    @Override
    public void startMatchInterface(BBRouteRequest bbRouteRequest) {
        super.startMatchInterface(bbRouteRequest);
        switch (bbRouteRequest.interfaceName) {
            case "openMusicPlayPage":
                openMusicPlayPage();
                break;
            case "getDownloadedList":
                getDownloadedList();
                break;
            case "isMusicPlaying":
                isMusicPlaying();
                break;
            case "stopMusicPlay":
                stopMusicPlay();
                break;
            case "openWelcomeAudioPlayPage":
                openWelcomeAudioPlayPage();
                break;
            case "getWelcomeAlbumID":
                getWelcomeAlbumID();
                break;
        }
    }

    /**
     * 打开音乐专辑播放页
     */
    private void openMusicPlayPage() {

        String albumId = getStringParame("albumId");
        String albumName = getStringParame("albumName");
        // albumName and specifyId are optional and forwarded without checks; only albumId is
        // required.
        String specifyId = getStringParame("specifyId");

        if (TextUtils.isEmpty(albumId)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        MusicAlbumPao.toMusicAlbum(albumId, albumName, specifyId);

        setResult(BBRouteConstant.getRequestSuccess());
    }


    public void getDownloadedList() {
        // The download list is returned as RecordPao-style raw data from MusicAlbumPao, with no
        // request parameters read.
        setResult(MusicAlbumPao.getMusicDownloadList());

    }

    private void isMusicPlaying() {
        setResult(MusicAlbumPao.isMusicPlaying());
    }

    private void stopMusicPlay() {
        MusicAlbumPao.stopMusicPlay();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void openWelcomeAudioPlayPage() {

        String albumId = getStringParame("albumId");

        if (TextUtils.isEmpty(albumId)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        int id = 0;
        try {
            // The id must parse as a positive int. "12" opens the page, "0" and "-3" fail the
            // check below, and "12a" fails here after its stack trace is printed.
            id = Integer.parseInt(albumId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        if (id <= 0) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        AudioPlayPao.Companion.openAudioPlayPage(id);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void getWelcomeAlbumID() {
        // The welcome album comes from ConfigManager's audioAlbum entry under HOME_AUDIO_ALBUM,
        // with an empty string passed as the last argument.
        ConfigManager configManager = ConfigManager.getInstance();
        String album =
                configManager.getConfig(ConfigConstants.HOME_AUDIO_ALBUM, "audioAlbum", "");
        // When no album is configured, the caller gets the generic success response instead of a
        // string, so it must handle both result kinds.
        if (TextUtils.isEmpty(album)) {
            setResult(BBRouteConstant.getRequestSuccess());
            return;
        }
        setResult(album);
    }

}
