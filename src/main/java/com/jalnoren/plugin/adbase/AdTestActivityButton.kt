/*
 * Debug button that opens the ad demo activity, resolving its class by name when clicked. If the
 * class is absent, only the stack trace is printed and nothing opens.
 */
package com.jalnoren.plugin.adbase

import android.content.Intent
import com.jalnoren.app.App
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton

class AdTestActivityButton : WidgetButton("进入广告Test") {

    override fun onClick() {
        try {
            val clazz = App.get().classLoader.loadClass("com.ralbetec.jalnoren.ad.demo.MainActivity")
            val intent = Intent(App.get(), clazz)
            // The activity is started from the current activity rather than from the application
            // context.
            App.get().currentAct.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }
}
