/*
 * Supplies the layout and logo drawable the native ad renders with on the welcome page, and the
 * views it binds to. The ad image is both the only clickable view and the only image target, and
 * the ad-tip image serves as the logo view.
 */
package com.jalnoren.plugin.adbase.welcomeactivity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.core.BaseNativeView

class WelcomeActivityRenderView : BaseNativeView() {

    /**
     * Both lateinit fields are assigned in onRootViewCreate. Reading them before that, or after a
     * null rootView, throws because they are uninitialized.
     */
    private lateinit var adTipIv: ImageView
    private lateinit var adIv: ImageView

    override fun getClickViewList(): MutableList<View> {
        return mutableListOf<View>(adIv)
    }

    override fun getImageViewList(): MutableList<ImageView> {
        return mutableListOf<ImageView>(adIv)
    }

    override fun getLayoutRes(): Int {
        return R.layout.adbase_welcome_activity_render_view
    }

    override fun getLogoRes(): Int {
        return R.drawable.adbase_welcome_activity_adtip
    }

    override fun getLogoView(): ImageView {
        return adTipIv
    }

    override fun onRootViewCreate(rootView: ViewGroup?) {
        super.onRootViewCreate(rootView)
        rootView?.apply {
            adIv = findViewById<ImageView>(R.id.adIv)
            adTipIv = findViewById<ImageView>(R.id.adTipIv)
        }
    }
}
