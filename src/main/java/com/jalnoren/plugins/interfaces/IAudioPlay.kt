package com.jalnoren.plugins.interfaces

/**
 * 描述：有声书插件
 */
interface IAudioPlay {

    /**
     * 跳转到有声书页面
     */
    fun openAudioPlayPage(albumId:Int)

}
