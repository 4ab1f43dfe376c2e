package com.jalnoren.plugins.pao

import com.jalnoren.plugins.interfaces.IImageCrop

/**
 * 描述：ImageCrop 插件相关 PAO 类
 */
class ImageCropPao : BasePao() {

    companion object {
        private fun getPlugin(): IImageCrop? {
            return BasePao.getPlugin("ImageCrop") as IImageCrop?
        }

        /**
         * 裁剪图片
         * @param cropPath  待裁剪图片路径
         * @param outputX  输出宽度
         * @param outputY  输出高度
         */
        fun crop(cropPath: String, outputX: Int, outputY: Int) {
            // Dropped without the ImageCrop plugin; no result or error reaches the caller.
            getPlugin()?.crop(cropPath,outputX,outputY)
        }
    }
}
