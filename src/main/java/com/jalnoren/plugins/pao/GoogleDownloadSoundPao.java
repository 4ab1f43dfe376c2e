/*
 * Gives the game its sound directory, which is the app's audio path.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.app.C;

/**
 * 描述：游戏声音资源（GoogleDownloadSound 模块）的目录；该模块不在本应用中，声音资源放在音频目录
 */
public class GoogleDownloadSoundPao {

    public static String gameGetSoundPath() {
        return C.Path.AUDIO_PATH;
    }
}
