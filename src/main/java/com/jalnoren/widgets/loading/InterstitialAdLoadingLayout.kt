/*
 * Shows and hides a full-size SVGA loading overlay. The constructor inflates the overlay and
 * starts it hidden. showLoading must run before the other methods can act on the animation,
 * because it is what looks up the image view they use through safe calls. Both showLoading and
 * hideLoading return early when the visibility already matches, so only a real change records a
 * new "appState" value in StateManager and starts or stops the animation.
 */
package com.jalnoren.widgets.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jalnoren.R
import com.jalnoren.managers.StateManager
import com.jalnoren.utils.AppLog
import com.jalnoren.widgets.bbsvga.BBSVGAImageView
import com.superdo.magina.autolayout.widget.AutoFrameLayout

class InterstitialAdLoadingLayout
@JvmOverloads
constructor(
    private val mContext: Context, private val mAttrs: AttributeSet? = null, private val mDefStyleAttr: Int = 0
) : AutoFrameLayout(mContext, mAttrs, mDefStyleAttr) {
    private var svgaImageView: BBSVGAImageView? = null
    private var detached = false


    // Loads the asset named by loadingSvgaPath into the image view, which starts the countdown
    // animation.
    private fun startAnimation() {
        this@InterstitialAdLoadingLayout.visibility = View.VISIBLE
        log("showLoading 2222")
        svgaImageView?.setResourcePath(loadingSvgaPath, true)
        log("showLoading 3333")
    }

    private fun log(msg: String){
        AppLog.d("${TAG}, $msg")
    }

    fun stopAnimation() {
        log("hideLoading 2222")
        svgaImageView?.stopAnimation()
    }

    fun hideLoading() {
        log("hideLoading 1111")
        if (View.GONE == visibility){
            return
        }


        StateManager.put("appState","隐藏插屏loading页")
        this.visibility = View.GONE
        stopAnimation()
    }

    fun showLoading() {

        // Looked up before the visibility check, so the field is set even when the overlay is
        // already shown. The !! throws if the inflated layout has no view with this id.
        svgaImageView = findViewById<BBSVGAImageView>(R.id.loading_svgaImageView)!!
        log("showLoading 1111")

        if (View.VISIBLE == visibility){
            return
        }


        StateManager.put("appState","展示插屏loading页")
        startAnimation()
    }

    init {
        View.inflate(mContext, R.layout.bb_svga_loading_layout, this)
        // Starting as GONE is what lets the first showLoading get past its early return.
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        log("onDetachedFromWindow")
        detached = true
        // Before any showLoading call the field is still null, so this does nothing.
        svgaImageView?.stop()
        super.onDetachedFromWindow()
    }

    companion object {
        const val TAG = "BBLoadingLayout_TAG"
        const val loadingSvgaPath = "svga/loading_count_down.svga"

        fun printLog(onAnimationEnd: String) {
            AppLog.d("${TAG}, $onAnimationEnd")
        }
    }
}
