/*
 * Variant of AgreementTitleActivity that forces its own layout and provides a launcher that passes
 * the bean as JSON in the "data" extra.
 */
package com.ralbetec.jalnoren.agreement.core.activity

import android.app.Activity
import android.content.Intent

import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfoBean

class AgreementTitleVipActivity : AgreementTitleActivity() {

    /**
     * layoutResID is ignored, so whatever layout the parent requests is replaced with
     * agreement_activity_vip, and any parent view lookups run against it.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(R.layout.agreement_activity_vip)
    }

    companion object {
        fun launch(activity: Activity, bean: AgreementInfoBean) {
            val data = Gson().toJson(bean)
            Intent(activity, AgreementTitleVipActivity::class.java).apply {
                putExtra("data", data)
                // This follows the same requestCode rule as the permission launcher but always
                // targets this class, whatever the orientation.
                if (bean.requestCode != 0) {
                    activity.startActivityForResult(this, bean.requestCode)
                } else {
                    activity.startActivity(this)
                }
                activity.overridePendingTransition(0, 0)
            }
        }
    }
}
