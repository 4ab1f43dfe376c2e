/*
 * Shows a dialog-style activity, opened through start, that offers a subscription and sends the
 * user into the subscribe flow. initContentView inflates the binding, and the dialog main-view and
 * mask-view getters then return parts of it. initView records an analytics event, registers a
 * fixed source route with SubscribeManager2, wires the close, mask and subscribe buttons, and
 * paints a vertical gradient on the title text. A subscribe tap records a second event and passes
 * the same route bean to the subscribe router. Tapping close or the mask finishes the activity,
 * and finish also ends exposure tracking on the subscribe button.
 */
package com.jalnoren.plugin.removeads.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import com.jalnoren.base.BaseDialogAppActivity
import com.jalnoren.managers.ViewExposureManager
import com.jalnoren.plugin.removeads.R
import com.jalnoren.plugin.removeads.databinding.LayoutRemoveAdsToSubscribeBinding
import com.jalnoren.plugins.pao.SubscribeManager2
import com.jalnoren.utils.ClickUtils2
import com.jalnoren.utils.CommonUtils
import com.jalnoren.utils.ToastUtils
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import rx.Observer

/**
 * 跳转到订阅页面的弹窗
 */
class ToSubscribeActivity : BaseDialogAppActivity() {

    /**
     * Assigned in initContentView; dialogMainView and dialogMaskView read it, so they must not
     * be used before that runs.
     */
    private lateinit var mBind: LayoutRemoveAdsToSubscribeBinding

    /**
     * 点击关闭弹窗
     */
    private fun onCloseClick(v: View) {
        // Returns early when ClickUtils2 reports a fast repeated click on this view, so only the
        // first tap of a burst reaches finish.
        if (ClickUtils2.isFastClick(v)) return
        finish()
    }

    /**
     * 点击订阅
     */
    private fun onSubscribeClick(
        sourceRouteBean: SubscribeSourceRouteBean,
        v: View
    ) {
        // The fast-click guard runs before the analytics call, so a tap it rejects neither records
        // the event nor calls the router.
        if (ClickUtils2.isFastClick(v)) return
        AnalysisManager.recordEvent(
            "MFEAA4500_AE76_6709_80BF_2542D1ED44C8",
            "谷歌_" + AppContext.get().getString(R.string.app_name),
            "插屏关闭后弹窗"
        )
        // This is the same route bean that initView registered with setSourceRoute, so both
        // carry the same page and scene labels.
        SubscribeManager2.SubscribeRouter.update(this, sourceRouteBean)
    }

    /**
     * 点击蒙层关闭弹出
     */
    private fun onMaskClick(v: View) {
        if (ClickUtils2.isFastClick(v)) return
        finish()
    }

    override fun initContentView(): View {
        mBind = LayoutRemoveAdsToSubscribeBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun getDialogMainView(): View = mBind.contentLayout

    override fun getDialogMaskView(): View = mBind.maskView

    override fun initView() {
        super.initView()

        AnalysisManager.recordEvent(
            "NB649A4C4_6F8A_1970_2D33_9388C096DDB9",
            "谷歌_" + AppContext.get().getString(R.string.app_name),
            "插屏关闭后弹窗"
        )

        val observer = object : Observer<String> {
            // 支付成功
            override fun onNext(purchaseType: String) {
                this@ToSubscribeActivity.finish()
                ToastUtils.show(CommonUtils.getString(R.string.bb_common_purchase_success))
            }

            override fun onCompleted() {}

            // 支付过程出现异常
            override fun onError(e: Throwable) {
                ToastUtils.show(CommonUtils.getString(R.string.bb_common_purchase_fail))
            }
        }

        // This one bean is captured by the subscribe click listener below, so setSourceRoute and
        // SubscribeRouter.update receive the same instance.
        val args = SubscribeSourceRouteBean("游戏层页面", "插屏关闭后弹窗")
        SubscribeManager2.setSourceRoute(args)
        BBAnimatorUtil.setClickScaleAndSound(mBind.closeButton)
        mBind.closeButton.setOnClickListener {
            onCloseClick(it)
        }
        mBind.maskView.setOnClickListener {
            onMaskClick(it)
        }
        // Exposure tracking starts here, once per initView; the matching unregister call is in
        // finish.
        ViewExposureManager.register(mBind.subscribeButton)
        mBind.subscribeButton.setOnClickListener {
            onSubscribeClick(args, it)
        }

        val textView = mBind.titleText
        // The gradient runs vertically from y = 0 to y = the paint's text size, moving from the
        // first colour at stop 0 to the second at stop 1. For example, with a 48 px text size the
        // colour shifts over 0 to 48 px, and CLAMP keeps any pixel past 48 px at the second
        // colour.
        val shader = LinearGradient(
            0f, 0f, 0f, textView.paint.textSize,
            intArrayOf(
                Color.parseColor("#FFFCD1"),
                Color.parseColor("#FFE99C")
            ),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        // Setting a shader on the paint replaces the solid text colour for the glyphs; invalidate
        // asks the view to redraw with it.
        textView.paint.setShader(shader)
        textView.invalidate()
    }

    override fun isEnablePendingTransition(): Boolean {
        return true
    }

    override fun finish() {
        super.finish()
        // Unregisters after super.finish, pairing with the register call in initView however the
        // dialog was closed.
        ViewExposureManager.unregister(mBind.subscribeButton)
    }

    companion object launcher {

        /**
         * The intent carries no extras, so every launch shows the same content and uses the same
         * route labels built in initView.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, ToSubscribeActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
