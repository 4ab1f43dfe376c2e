/*
 * Declares one call that crops the image at a path to the requested output X and Y sizes.
 */
package com.jalnoren.plugins.interfaces

/**
 * 描述：图片剪切
 */
interface IImageCrop {

    fun crop(cropPath: String?, outputX: Int, outputY: Int)

}
