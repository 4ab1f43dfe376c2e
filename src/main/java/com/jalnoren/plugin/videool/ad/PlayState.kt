/*
 * These are the playback state variants. Only PlayError carries data, a nullable message.
 */
package com.jalnoren.plugin.videool.ad

open class PlayState {
    class Loading : PlayState()
    class Ready : PlayState()
    data class PlayError(var error: String?) : PlayState()
}
