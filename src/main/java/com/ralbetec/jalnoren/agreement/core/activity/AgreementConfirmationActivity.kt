package com.ralbetec.jalnoren.agreement.core.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfoBean
import com.ralbetec.jalnoren.agreement.core.common.AgreementSpUtil

/**
 * Card view of an agreement (view type 1): the page of AgreementTitleActivity with a confirm and a
 * cancel button. Confirm answers RESULT_OK, cancel RESULT_CANCELED, under the builder's request
 * code; back does nothing, so the user has to choose.
 */
class AgreementConfirmationActivity : AgreementTitleActivity() {

    override fun setContentView(layoutResID: Int) {
        super.setContentView(R.layout.agreement_activity_confirmation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setResult(RESULT_CANCELED)
        super.onCreate(savedInstanceState)
        if (isFinishing) return

        val confirm = findViewById<TextView>(R.id.tv_have_read)
        if (!TextUtils.isEmpty(infoBean.confirmStr)) confirm.text = infoBean.confirmStr
        confirm.setOnClickListener { view ->
            setResult(Activity.RESULT_OK)
            // The page carried the update flag's key: agreeing clears it.
            if (!TextUtils.isEmpty(infoBean.extraText)) {
                AgreementSpUtil.INSTANCE.remove(infoBean.extraText!!)
            }
            val anim = AnimationUtils.loadAnimation(this, R.anim.agreement_dialog_btn_scale_anim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    finish()
                }
            })
            view.startAnimation(anim)
        }

        val cancel = findViewById<TextView>(R.id.tv_have_un_read)
        if (!TextUtils.isEmpty(infoBean.cancelStr)) cancel.text = infoBean.cancelStr
        cancel.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onBackPressed() {
        // The user must confirm or cancel.
    }

    companion object {
        fun launch(activity: Activity, bean: AgreementInfoBean) {
            val intent = Intent(activity, AgreementConfirmationActivity::class.java).putExtra("data", Gson().toJson(bean))
            if (bean.requestCode != 0) {
                activity.startActivityForResult(intent, bean.requestCode)
            } else {
                activity.startActivity(intent)
            }
            activity.overridePendingTransition(0, 0)
        }
    }
}
