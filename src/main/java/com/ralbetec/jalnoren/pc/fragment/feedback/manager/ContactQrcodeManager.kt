/*
 * Keeps two lists of contact QR entries and picks between them for display and clicks. initData
 * loads local defaults from FeedbackUnit and the remote config "matrix_PC_QRCode". It keeps only
 * the four known types and copies each default's placeholder image id and fallback link into the
 * config entry of the same type. Lookups and the display list prefer the config list and fall back
 * to the defaults. The boolean that configContactQrcode reports after loading an image is meant to
 * be passed to clickContactQrcode, which then picks between the remote link and the default link.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.manager

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringDef
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.pc.core.utils.ThirdUtil
import com.ralbetec.jalnoren.pc.fragment.feedback.FeedbackUnit
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.ContactQrcodeBean
import com.ralbetec.jalnoren.pc.fragment.feedback.dialog.WechatDialog
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil

/**
 * 公众号、QQ群、微信二维码 ContactQrcodeBean 统一管理类
 */
object ContactQrcodeManager {

    /**
     * Stays null until the initData block runs, and also when the config returns null; it is a
     * public var, so it can be replaced from outside.
     */
    var contactQrcodeList: MutableList<ContactQrcodeBean>? = null  // 更多联系列表（配置数据）

    /**
     * Fallback entries, also the source of the placeholder id and fallback link copied into config
     * entries.
     */
    private var defaultDataList: MutableList<ContactQrcodeBean>?  = null

    // 最大显示的联系列表数量
    private const val MAX_CONTACT_QRCODE_LIST_SIZE = 3

    /**
     * 二维码类型
     */
    @StringDef(
        ContactQrcodeType.QQ_GROUP,         // QQ 群
        ContactQrcodeType.WECHAT_GROUP,     // 微信群二维码
        ContactQrcodeType.WECHAT_COMPANY,   // 企业微信二维码
        ContactQrcodeType.WECHAT_OFFICIAL,  // 微信公众号二维码
    )
    /**
     * These values are compared against ContactQrcodeBean.type as read from the config, and
     * initData drops entries of any other type.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ContactQrcodeType {
        companion object {
            const val QQ_GROUP = "qq"
            const val WECHAT_GROUP  = "wechat_group"
            const val WECHAT_COMPANY = "wechat_ep"
            const val WECHAT_OFFICIAL = "wechat_official"
        }
    }

    /**
     * showQrcodePage 展示二维码页面
     */
    @StringDef(
        ShowQrcodePageType.MY_ACCOUNT,  // 我的主页更多联系处
        ShowQrcodePageType.MORE_CONTACT, // 更多联系页面
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class ShowQrcodePageType {
        companion object {
            const val MORE_CONTACT = "moreContact"
            const val MY_ACCOUNT = "myAccount"
        }
    }

    /**
     * 根据 contactQrcodeBean 配置二维码、描述
     */
    fun configContactQrcode(
        contactQrcodeBean: ContactQrcodeBean?,
        iv: ImageView?,
        tv: TextView?,
        isUseDefaultListener: (Boolean) -> Unit
    ) {
        // A null bean leaves both views untouched and never invokes the callback.
        contactQrcodeBean ?: return
        if (iv != null) {
            // The callback fires only from this load, so with a null ImageView the caller never
            // learns whether to use the default; true means the remote image failed.
            ImageLoaderManager.getInstance()
                .loadImage(
                    iv,
                    contactQrcodeBean.qrCode,
                    ImageLoadConfig.Builder()
                        .setAsBitmap(true)
                        .apply { contactQrcodeBean.localDefaultQrCodeId?.let { setPlaceHolderResId(it) } }
                        .build(),
                    object : ImageLoaderListener {

                        override fun onError() {
                            isUseDefaultListener.invoke(true)
                        }

                        override fun onSuccess() {
                            isUseDefaultListener.invoke(false)
                        }

                    }
                )
        }
        // The description is set whatever the image outcome.
        tv?.text = contactQrcodeBean.desc
    }

    /**
     * 根据 type （QQ群、公众号、微信群二维码、企业微信二维码） 获取 contactQrcodeBean
     */
    fun findContactQrcodeBeanInList(type: String): ContactQrcodeBean? {
        // Config entries are searched first and the first match wins, so a later duplicate of the
        // same type is never returned.
        contactQrcodeList?.let {
            for (bean in it) {
                if (type == bean.type) {
                    return bean
                }
            }
        }

        // Reached when the config list is null or lacks the type; for example, a config holding
        // only "qq" makes "wechat_official" resolve to the default bean.
        defaultDataList?.let {
            for (bean in it) {
                if (type == bean.type) {
                    return bean
                }
            }
        }
        return null
    }

    /**
     * 点击 ContactQrcodeBean 处理逻辑
     */
    fun clickContactQrcode(context: Context?, contactQrcodeBean: ContactQrcodeBean?, isUseDefault: Boolean) {
        if (context == null) return
        contactQrcodeBean ?: return
        when (contactQrcodeBean.type) {
            //QQ点击处理
            ContactQrcodeType.QQ_GROUP -> {
                // For QQ the network check comes first, so an offline click shows a toast even
                // when no link exists.
                if (!NetUtil.isNetActive()) {
                    ToastUtil.showToastShort("网络不给力！请检查网络设置")
                    return
                }

                // True when the remote QR failed to load, so the link copied from the defaults by
                // initData is used.
                val link = if (isUseDefault) {
                    contactQrcodeBean.localDefaultLink
                } else {
                    contactQrcodeBean.link
                }

                link ?: return

                // A ContextWrapper is unwrapped only one level; if its baseContext is not an
                // Activity, the click does nothing.
                if (context is Activity) {
                    ThirdUtil.joinQQGroup(context, link)
                } else if (context is ContextWrapper) {
                    val activity = context.baseContext
                    if (activity is Activity) {
                        ThirdUtil.joinQQGroup(activity, link)
                        return
                    }
                }
            }

            //微信点击处理
            ContactQrcodeType.WECHAT_OFFICIAL -> {
                // The dialog gets the context as passed, without any Activity unwrapping.
                if (!NetUtil.isNetActive()) {
                    ToastUtil.showToastShort("网络不给力！请检查网络设置")
                    return
                }

                WechatDialog(
                    context,
                ).show()
            }

            // 暂不处理
            ContactQrcodeType.WECHAT_GROUP, ContactQrcodeType.WECHAT_COMPANY -> {

            }

        }
    }

    /**
     * 展示的更多联系列表数据
     */
    fun getContactQrcodeDataList(): MutableList<ContactQrcodeBean>? {
        // An empty config list counts as absent and the defaults are shown instead.
        val resultList = if (!contactQrcodeList.isNullOrEmpty()) {
            contactQrcodeList
        } else {
            defaultDataList
        }

        return resultList?.run {
            // With five entries, the first three are returned; subList is a view, so changes to it
            // write through to the source list.
            if (size > MAX_CONTACT_QRCODE_LIST_SIZE) {
                subList(0, MAX_CONTACT_QRCODE_LIST_SIZE)
            } else {
                this
            }
        }
    }

    /**
     * 数据初始化
     */
    fun initData() {
        // Both lists are assigned inside this block, and readers get null from them until it has
        // run.
        ThreadManager.run {
            // Loaded first because the merge loop below reads it.
            defaultDataList = FeedbackUnit.getContactQrcodeData()

            val dataList = ConfigManager.getInstance().getAllConfig(
                "matrix_PC_QRCode",
                ContactQrcodeBean::class.java
            )

            // 只保留 ContactQrcodeType 类型的数据，其他数据从配置列表中移除
            val filterList = dataList?.apply {
                // retainAll filters the returned list in place, so filterList is the same
                // instance, or null when getAllConfig returns null.
                retainAll {
                    it.type != null && it.type in listOf(
                        ContactQrcodeType.QQ_GROUP,         // QQ群
                        ContactQrcodeType.WECHAT_GROUP,     // 微信群二维码
                        ContactQrcodeType.WECHAT_COMPANY,   // 企业微信
                        ContactQrcodeType.WECHAT_OFFICIAL   // 微信公众号
                    )
                }
            }

            // A config entry with no default of its type keeps its own placeholder id and link.
            filterList?.forEach {
                val defaultBean = defaultDataList?.firstOrNull { data ->
                    it.type == data.type
                }
                defaultBean?.let { localDefaultBean ->
                    it.localDefaultQrCodeId = localDefaultBean.localDefaultQrCodeId
                    it.localDefaultLink = localDefaultBean.localDefaultLink
                }
            }

            // Assigned only after filtering and merging, so the list published here already
            // carries the default fields.
            contactQrcodeList = filterList
        }
    }

}
