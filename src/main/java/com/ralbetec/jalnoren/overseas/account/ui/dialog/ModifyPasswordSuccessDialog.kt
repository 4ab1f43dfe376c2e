/*
 * Shows the dialog that confirms a password change, filling a reused layout binding with the
 * success icon, text and confirm-button drawable. Showing and closing are each reported to
 * AnalysisBusiness. The confirm button plays the click sound and dismisses, and dismissing then
 * calls enterInfo.callSuccess().
 */
package com.ralbetec.jalnoren.overseas.account.ui.dialog

import android.content.Context
import android.os.Bundle
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.ui.R
import com.ralbetec.jalnoren.overseas.account.ui.bean.EnterInfoBean
import com.ralbetec.jalnoren.overseas.account.ui.databinding.AccountOverseasDialogSyncOrderErrorBinding
import com.ralbetec.jalnoren.utils.BBSoundUtil

class ModifyPasswordSuccessDialog(
    context: Context,
    enterInfoBean: EnterInfoBean,
) : BaseDialog(context) {
    private val enterInfo: EnterInfoBean = enterInfoBean
    /**
     * Inflated when the dialog is constructed, so its root already exists when onCreate sets it as
     * the content view.
     */
    private val dialogBinding =
        AccountOverseasDialogSyncOrderErrorBinding.inflate(layoutInflater)

    /**
     * A close that goes through dismiss reports first, then closes the window, and only afterwards
     * calls callSuccess, so whatever callSuccess starts runs with this dialog already gone.
     */
    override fun dismiss() {
        AnalysisBusiness.reportAppState("修改成功弹窗关闭")
        super.dismiss()
        enterInfo.callSuccess()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("修改成功弹窗展示")
        setContentView(dialogBinding.root)
        dialogBinding.ivTip.setBackgroundResource(R.drawable.account_overseas_tip_modify_pwd_success)
        dialogBinding.tvTip.setText(R.string.account_overseas_modify_password_success)
        dialogBinding.tvConfirm.setBackground(DrawableUtil.createConformDrawable())
        dialogBinding.tvConfirm.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            dismiss()
        }
    }
}
