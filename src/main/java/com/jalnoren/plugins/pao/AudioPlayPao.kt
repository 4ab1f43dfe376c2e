/*
 * Opens the audio play page for an album through the plugin named by AppModuleName.AudioPlay; the
 * call does nothing when that plugin is absent.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IAudioPlay

/**
 * 描述：音频播放
 */
class AudioPlayPao : BasePao() {

    companion object {
        private fun getPlugin(): IAudioPlay? {
            return BasePao.getPlugin(AppModuleName.AudioPlay) as IAudioPlay?
        }

        /**
         * 打开播放列表
         * @param albumId 专辑 ID
         */
        fun openAudioPlayPage(albumId: Int) {
            getPlugin()?.openAudioPlayPage(albumId)
        }
    }
}
