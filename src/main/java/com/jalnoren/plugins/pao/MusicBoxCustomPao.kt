/*
 * Plays a local video through the platform's box movie player, skipping null or empty paths.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.bbmodule.system.jni.PlatformSystem

/**
 * 描述：音乐盒定制视频：用系统播放器播放本地视频
 */
object MusicBoxCustomPao {

    fun playVideo(path: String?) {
        if (!path.isNullOrEmpty()) PlatformSystem.playBoxMovie(path)
    }
}
