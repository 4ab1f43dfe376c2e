package com.jalnoren.plugin.appsetting

import com.jalnoren.app.App
import java.io.File

/**
 * Forgets what the app keeps on this device before the account is deleted: the app's settings
 * (jalnoren_sp) and its cached files.
 */
object LocalDataCleaner {

    fun clearLocalData() {
        val app = App.get()
        app.getSharedPreferences("jalnoren_sp", android.content.Context.MODE_PRIVATE).edit().clear().apply()
        app.cacheDir.listFiles()?.forEach(File::deleteRecursively)
    }
}
