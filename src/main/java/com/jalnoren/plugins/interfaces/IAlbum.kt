package com.jalnoren.plugins.interfaces

import com.jalnoren.interfaces.IAlbumPickListener

/**
 * 描述：相册选图
 */
interface IAlbum {

    /**
     * Opens the system image picker; the picked image, as a file of the app, goes to the listener.
     */
    fun openAlbum(listener: IAlbumPickListener?)

}
