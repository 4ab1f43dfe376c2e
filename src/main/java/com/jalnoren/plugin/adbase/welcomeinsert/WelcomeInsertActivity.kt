/*
 * Hosts the welcome interstitial: initView asks WelcomeInsertHelper to show the ad and registers
 * this activity as the page listener. Pause and resume are forwarded to the helper. Back press,
 * fold change and the listener's onFinishPage all lead into closePage, which closes the ad, posts
 * a finish event on RxBus and ends the activity once.
 */
package com.jalnoren.plugin.adbase.welcomeinsert

import android.view.View

import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.ralbetec.jalnoren.utils.RxBus

class WelcomeInsertActivity: BaseAppActivity(), IWelcomeInsertPageListener{
    /**
     * Guards closePage so the ad close, the bus post and finish run once, even if back press, ad
     * callbacks and fold change all fire.
     */
    private var isFinish = false

    override fun initContentView(): View {
        return View.inflate(this, R.layout.adbase_activity_welcome_insert, null)
    }

    override fun initView() {
        super.initView()
        WelcomeInsertHelper.show(this,this)
    }

    /**
     * 关闭当前页面
     * @param isPressBackKey true KEYCODE_BACK键按下触发，false 其他情形触发
     */
    private fun closePage(isPressBackKey:Boolean){
        if (!isFinish){
            isFinish = true
            // Activity关闭之前执行一次关闭
            WelcomeInsertHelper.close(this)

            RxBus.get().post("StartWindowsLinksManger","finish_welcome_insert_window")
            if (!isPressBackKey){//物理返回键由 super.onBackPressed() 关闭页面，其它情形需要主动 finish
                finish()
            }
        }
    }

    override fun onBackPressed() {
        closePage(true)
        // closePage runs first, so the ad is closed and the listener cleared before super finishes
        // the activity.
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // 当前开屏页面被回退暂停
        WelcomeInsertHelper.onPause(this)
        // The value 4 is the same one WelcomeInsertProvider passes to its base and the helper
        // passes to isAdCanLoad.
        AdBaseUtil.releaseAudio(4)
    }

    override fun onResume() {
        super.onResume()
        WelcomeInsertHelper.onResume(this)
    }

    /**
     * A fold change closes the page rather than keeping it open in the new layout.
     */
    override fun onFoldChange(isFold: Boolean) {
        onFinishPage()
    }

    override fun isAdaptFold(): Boolean {
        return true
    }

    override fun onFinishPage() {
        closePage(false)
    }

}
