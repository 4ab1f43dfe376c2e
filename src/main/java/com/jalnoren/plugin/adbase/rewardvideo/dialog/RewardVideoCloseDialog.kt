/*
 * Asks whether to leave a reward video and reports the choice through the constructor callback,
 * then dismisses itself. Only the close-video button reports true; the close icon, continue button
 * and back key all report false. Every exit goes through dismissDialog, so the callback always
 * runs before the dialog closes.
 */
package com.jalnoren.plugin.adbase.rewardvideo.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

class RewardVideoCloseDialog(context: Context, onCLose: (Boolean) -> Unit) : BaseDialog(context) {

    /**
     * Lazy, so the layout is inflated only when onCreate first reads it; the click lookups in
     * initView use this same instance.
     */
    private val containView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.adbase_reward_video_close_dialog, null)
    }

    private val onCloseCallback = onCLose

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(containView)
        initView()
    }


    private fun initView() {
        containView.findViewById<ImageView>(R.id.close_iv).setOnClickListener { onCloseIconClick(it) }
        containView.findViewById<AutoRelativeLayout>(R.id.continue_video_ll).setOnClickListener { onContinueVideoClick(it) }
        containView.findViewById<AutoRelativeLayout>(R.id.close_video_ll).setOnClickListener { onCloseVideoClick(it) }
    }


    /**
     * 返回键与关闭按钮相同：回调 false 并关闭弹窗
     */
    override fun onBackPressed() {
        onCloseCallback(false)
        dismissDialog()
    }

    private fun onCloseIconClick(view: View) {
        onCloseCallback(false)
        dismissDialog()
    }

    private fun onContinueVideoClick(view: View) {
        onCloseCallback(false)
        dismissDialog()
    }

    private fun onCloseVideoClick(view: View) {
        // The only path that passes true, meaning the user chose to stop the video.
        onCloseCallback(true)
        dismissDialog()
    }

    private fun dismissDialog() {
        // With no owner activity, dismiss runs inside a try/catch so a failure is only printed.
        if (getOwnerActivity() == null) {
            try {
                dismiss()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        // With a null owner, `null == false` is false, so this second dismiss is skipped; with an
        // owner, it dismisses only while that activity is neither destroyed nor finishing.
        if (ownerActivity?.isDestroyed == false && ownerActivity?.isFinishing == false) {
            dismiss()
        }
    }

}
