package com.jalnoren.plugin.shop.debug

import com.jalnoren.app.App
import com.jalnoren.plugin.shop.dialog.FeedbackDialog
import com.jalnoren.plugin.shop.dialog.PurchaseResultDialog
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil
import com.ralbetec.jalnoren.ds.base.DebugSystemManager
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton

object DebugShopHelper {

    fun register() {
        addDebugPage()
    }

    private fun addDebugPage() {
        val page = ShopDebugPageGroup()
        DebugSystemManager.getInstance().addPage(page)
    }

    private class ShopDebugPageGroup : PageWidgetGroup("矩阵商城", "调试矩阵商城功能") {

        override fun init() {
            addWidget(OpenGoodsButton())
            addWidget(OpenGoodsDetailButton())
            addWidget(PurchaseSuccessButton())
            addWidget(PurchaseFailButton())
            addWidget(FeedbackButton())
        }
    }

    private class OpenGoodsButton : WidgetButton("打开商城") {
        override fun onClick() {
            val res = openProtocol("jalnoren://account/openGoodsPage")
            BBLogUtil.d("jalnoren://account/openGoodsPage $res")
        }
    }

    private class OpenGoodsDetailButton : WidgetButton("打开商品详情") {
        override fun onClick() {
            // The part after ? is a JSON object that carries the moduleId of the goods to show.
            val res = openProtocol("""jalnoren://account/openGoodsDetail?{"moduleId":"26107"}""")
            BBLogUtil.d("""jalnoren://account/openGoodsDetail?{"moduleId":"26107"} $res""")
        }
    }

    private class PurchaseSuccessButton : WidgetButton("购买成功") {
        override fun onClick() {
            // The success and failure buttons differ only in the last argument (0 here, 1 below)
            // and in the failure button's action listener, which only shows a toast.
            PurchaseResultDialog(App.get().curAct, "", 0).show()
        }
    }

    private class PurchaseFailButton : WidgetButton("购买失败") {
        override fun onClick() {
            PurchaseResultDialog(App.get().curAct, "", 1).apply {
                setActionListener { ToastUtil.showToastLong("失败重试") }
                show()
            }
        }
    }

    private class FeedbackButton : WidgetButton("意见反馈") {
        override fun onClick() {
            FeedbackDialog(App.get().curAct).show()
        }
    }

    /**
     * Calls the static openProtocol(String, String) of PlatformSystem by reflection, using a null
     * receiver and "3" as the second argument. A missing class or method, an exception from the
     * call, or a null or non-String result all end in the catch, which returns "".
     */
    private fun openProtocol(protocol: String): String {
        return try {
            Class.forName("com.jalnoren.bbmodule.system.jni.PlatformSystem")
                .getMethod("openProtocol", String::class.java, String::class.java)
                .invoke(null, protocol, "3") as String
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
