package com.jalnoren.plugins.pao

import com.jalnoren.listeners.VerifyListener
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.baseservice.impl.VerifyFormManager
import com.ralbetec.jalnoren.verify.VerifyFormHelper
import com.ralbetec.jalnoren.verify.base.config.VerifyResultCode
import com.ralbetec.jalnoren.verify.base.config.VerifyType

/**
 * Parent verification: opens the verify form ("SDK_VerifyFormManager") over the current activity
 * and reports its result to the listener. titleKind is one of verify's TitleKind values; without a
 * verifyType it is the multiplication quiz (VerifyType.VERIFY_MULTI).
 */
object VerifyPao {
    private var formRegistered = false

    @JvmStatic
    fun showVerify(titleKind: Int, requestCode: Int, place: String): Boolean {
        return show(titleKind, requestCode, place, VerifyType.VERIFY_MULTI, null)
    }

    @JvmStatic
    fun showVerify(titleKind: Int, requestCode: Int, place: String, listener: VerifyListener?): Boolean {
        return show(titleKind, requestCode, place, VerifyType.VERIFY_MULTI, listener)
    }

    /**
     * @return false when there is no activity to show it over, or no verify form is registered;
     * the listener then hears nothing
     */
    @JvmStatic
    fun showVerify(titleKind: Int, requestCode: Int, place: String, verifyType: Int, listener: VerifyListener?): Boolean {
        return show(titleKind, requestCode, place, verifyType, listener)
    }

    private fun show(titleKind: Int, requestCode: Int, place: String, verifyType: Int, listener: VerifyListener?): Boolean {
        val activity = AppContext.getCurrentActivity() ?: return false
        if (!formRegistered) {
            // The verify form module joins the module system the first time a gate is asked for.
            VerifyFormHelper.get().init()
            formRegistered = true
        }
        val builder = VerifyFormManager.Builder()
            .setTitleKind(titleKind)
            .setRequestCode(requestCode)
            .setPlace(place)
            .setVerifyType(verifyType)
            .setResult { _, result, _ ->
                if (result == VerifyResultCode.SUCCESS) {
                    listener?.verifySuccessful()
                } else {
                    listener?.verifyFailure(result == VerifyResultCode.CANCEL)
                }
            }
        return VerifyFormManager.get().showVerify(activity, builder)
    }
}
