package com.ralbetec.jalnoren.ds.utils

import java.io.File

object StringUtil {
    /** Writes the text to dir/fileName (the folder is made first) and returns the file. */
    fun writeTxtToFile(text: String, dir: String, fileName: String): File {
        val folder = File(dir)
        folder.mkdirs()
        val file = File(folder, fileName)
        file.writeText(text)
        return file
    }
}
