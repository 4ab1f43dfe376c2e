/*
 * Answers the game's music album calls with fixed values: an empty JSON array of downloads, never
 * playing, and a stop that does nothing. Opening an album only logs an error.
 */
package com.jalnoren.plugins.pao;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 描述：儿歌专辑（MusicAlbum 模块）；本应用没有该模块：没有已下载的歌曲，也不在播放
 */
public class MusicAlbumPao {

    public static String getMusicDownloadList() {
        return "[]";
    }

    public static boolean isMusicPlaying() {
        return false;
    }

    public static void stopMusicPlay() {
    }

    public static void toMusicAlbum(String albumId, String albumName, String specifyId) {
        LogUtil.e("MusicAlbumPao", "toMusicAlbum: no music album module", albumId);
    }
}
