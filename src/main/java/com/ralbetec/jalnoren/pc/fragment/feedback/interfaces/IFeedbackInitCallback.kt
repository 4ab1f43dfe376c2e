/*
 * Declares what a host supplies to the feedback screen: logout and refund navigation, feature
 * switches, the customer-service and personalized-recommendation pages, the handler for the
 * explore button on the recommendation page, app rating, and optional contact QR code data.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.interfaces

import android.app.Activity
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.ContactQrcodeBean

/**
 * Only enableRefund, updateAdData, feedBackImgClickType and getContactQrcodeData have default
 * bodies, so every other member must be implemented.
 */
interface IFeedbackInitCallback {

    fun gotoLoginOutActivity()

    fun gotoRefundActivity()

    fun isUseOverSeaQuestion(): Boolean

    fun isSupportContact(): Boolean //客服是否支持与用户联系

    fun getCustomServiceLogic(): ICustomServiceLogic?

    fun enableRefund(): Boolean = true

    /**
     * 已不使用
     */
    @Deprecated(message = "已不使用")
    fun updateAdData(flag: Boolean) {

    }
    /**
     * 反馈问题图片点击类型
     */
    fun feedBackImgClickType(): Int = 0

    /**
     * 展示客服主页面
     */
    fun showCustomerServicePage(activity: Activity)

    /**
     * 展示 个性化推荐主页面
     */
    fun showPersonalizedRecommendationsPage(activity: Activity)

    /**
     * 个性化推荐主页面探索更多按钮被点击
     */
    fun onPersonalizedRecommendationsPageExplore()

    /**
     * 去给应用评分
     */
    fun rateTheApp()

    /**
     * 获取 ContactQrcodeBean 列表
     */
    fun getContactQrcodeData(): MutableList<ContactQrcodeBean>? = null

}
