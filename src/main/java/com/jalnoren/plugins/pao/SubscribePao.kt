/*
 * Gives static access to the subscription plugin, resolved by name through BasePao.getPlugin each
 * time plugin is read. Every call goes through plugin?., so nothing happens when the plugin is
 * absent. The cast throws if a module of another type is registered under that name.
 */
package com.jalnoren.plugins.pao

import android.app.Activity
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.ISubscribe
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import java.util.ArrayList

class SubscribePao : BasePao() {
    companion object {

        val plugin: ISubscribe?
            get() = BasePao.getPlugin(AppModuleName.Subscribe) as ISubscribe?

        /**
         * 内购埋点
         */
        fun sendEntryExposureEvent(bean: SubscribeSourceRouteBean) {
            plugin?.sendEntryExposureEvent(bean)
        }

        /**
         * 以会员中心回调来源跳转订阅
         */
        fun toSubscribe(
            activity: Activity,
            bean: SubscribeSourceRouteBean,
            isClickClose: Boolean? = false
        ) {
            // Passes "MEMBER_CENTER_CALLBACK" positionally as purchaseFrom and names isClickClose
            // so that skuList keeps its null default.
            toSubscribe(activity, bean, "MEMBER_CENTER_CALLBACK", isClickClose = isClickClose)
        }

        /**
         * @param activity 跳转地址的来源activity
         * @param bean 跳转来源的路由信息bean，可以携带路路来源路由
         * @param isClickClose 是否允许点击背景时，关闭弹窗
         */
        fun toSubscribe(
            activity: Activity,
            bean: SubscribeSourceRouteBean,
            purchaseFrom: String? = null,
            skuList: ArrayList<String>? = null,
            isClickClose: Boolean? = false
        ) {
            // All five arguments are forwarded unchanged, including null purchaseFrom, skuList or
            // isClickClose.
            plugin?.toSubscribe(activity, bean, purchaseFrom, skuList, isClickClose)
        }
    }
}
