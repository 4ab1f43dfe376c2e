/*
 * Tracks whether the self-media flow verification is shown, using two booleans persisted through
 * SpUtil and one in-memory flag for the current process. flowVerifySettingComplete records a
 * choice both in storage and for this session. flowVerifySucceed then resets the session flag from
 * the stored choice, except that a download-market build forces it to false.
 */
package com.jalnoren.managers

import com.jalnoren.utils.BusinessMarketUtil
import com.jalnoren.utils.SpUtil

/**
 * @desc: 自媒体 需要 收集流程验证的 标志业务逻辑
 */
object WeMediaFlowVerifyLogic {
    /**
     * 是否展示流程验证选中按钮
     */
    var isShowFlowVerifySetting = SpUtil.getBoolean(SP_KEY_IS_SHOW_FLOW_REMIND_SETTING, true)
        set(isShow) {
            field = isShow
            // Each assignment writes through to storage, so the value survives restarts. Both
            // stored values default to true when nothing has been saved.
            SpUtil.putBoolean(SP_KEY_IS_SHOW_FLOW_REMIND_SETTING, isShow)
        }
    /**
     * SP中存储 最后一次，提交自媒体流程信息时，设置的是否需要验证
     */
    private var spIsShowFlowVerify = SpUtil.getBoolean(SP_KEY_IS_SHOW_FLOW_VERIFY, true)
        set(isShow) {
            field = isShow
            SpUtil.putBoolean(SP_KEY_IS_SHOW_FLOW_VERIFY, isShow)
        }
    /**
     * App安装成功后，本次生命周期内 是否需要展示自媒体预览界面
     *
     * * 若是巴士直通车/审核版本，禁止展示
     */
    var isShowFlowVerify = true
    // --------------------- key -------------------------------
    // 注意，key请务必不允许修改，否则会造成流程异常
    private const val SP_KEY_IS_SHOW_FLOW_VERIFY = "SP_KEY_IS_SHOW_FLOW_VERIFY"
    private const val SP_KEY_IS_SHOW_FLOW_REMIND_SETTING = "SP_KEY_IS_SHOW_FLOW_REMIND_SETTING"
    // ---------------------------------------------------------

    /**
     * 流程验证设置完成（自媒体流程，带入SP值，流程验证设置中心）
     */
    fun flowVerifySettingComplete(isShowFlowVerify: Boolean) {
        // The choice is stored first so that a later flowVerifySucceed reads this same value.
        spIsShowFlowVerify = isShowFlowVerify
        this.isShowFlowVerify = isShowFlowVerify
    }

    /**
     * 流程验证成功
     */
    fun flowVerifySucceed() {
        isShowFlowVerify = if (BusinessMarketUtil.checkDownloadMarket()) {
            // 巴士直通车/国内审核版本
            false
        } else spIsShowFlowVerify
    }
}
