/*
 * A RelativeLayout that inflates agreement_permission_item into itself from every constructor and
 * then shows one permission through bindPermission, which sets the icon, title and description.
 * bindPermission matches exact permission strings, and the storage read and write permissions
 * share one entry. Any other string leaves the three views unchanged. findCachedView keeps a
 * lazily created id-to-view map of its own, and bindPermission does not use it.
 */
package com.ralbetec.jalnoren.agreement.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbetec.jalnoren.agreement.core.R
import java.util.HashMap

class AgreementPermissionItemView : RelativeLayout {

    /**
     * Created on the first findCachedView call and emptied, not dropped, by clearViewCache.
     */
    private var cachedViews: HashMap<Int, View?>? = null

    constructor(context: Context?): super(context) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        inflateLayout()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    /**
     * Each constructor calls this, so the children exist before any bind or lookup.
     */
    private fun inflateLayout() {
        View.inflate(context, R.layout.agreement_permission_item, this)
    }

    /**
     * 缓存查找，解决重复查找耗时问题
     */
    fun findCachedView(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }

        // Ids that resolve to null are cached as null, which reads as a miss, so they are looked
        // up again next time.
        return cachedViews!![id] ?: return findViewById<View?>(id).also {
            cachedViews!![id] = it
        }
    }

    fun clearViewCache() {
        cachedViews?.clear()
    }

    /**
     * The three children are looked up fresh on every call, not through the cache.
     */
    fun bindPermission(permission: String) {
        val ivIcon = findViewById<ImageView>(R.id.iv_icon)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvDes = findViewById<TextView>(R.id.tv_des)

        // There is no else branch: an unmatched permission changes nothing, so the item keeps
        // whatever it showed before.
        when (permission) {
            // 获取已安装应用列表权限
            "com.android.permission.GET_INSTALLED_APPS" -> {
                ivIcon.setImageResource(R.mipmap.agreement_permission_icon_installed_list)
                tvTitle.text = "获取已安装应用列表"
                tvDes.text = "用于跳转至其他应用，以及打开第三方支付和分享。"
            }
            // 位置权限
            "android.permission.ACCESS_COARSE_LOCATION" -> {
                ivIcon.setImageResource(R.mipmap.agreement_permission_icon_local)
                tvTitle.text = "位置权限"
                tvDes.text = "用于进行个性化推荐、促销活动服务。"
            }
            // 麦克风权限
            "android.permission.RECORD_AUDIO" -> {
                ivIcon.setImageResource(R.mipmap.agreement_permission_icon_audio)
                tvTitle.text = "麦克风权限"
                tvDes.text = "如您使用互动对话功能，我们会请求您的麦克风权限。"
            }
            // 相机权限
            "android.permission.CAMERA" -> {
                ivIcon.setImageResource(R.mipmap.agreement_permission_icon_camera)
                tvTitle.text = "相机权限"
                tvDes.text = "用于产品使用过程中的拍照互动环节"
            }
            // 电话权限
            "android.permission.READ_PHONE_STATE" -> {
                ivIcon.setImageResource(R.mipmap.agreement_permission_icon_phone)
                tvTitle.text = "电话权限"
                tvDes.text = "用于确认您的身份，以方便我们为您提供一致的服务。"
            }
            // 储存权限
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" -> {
                ivIcon.setImageResource(R.mipmap.agreement_permission_icon_sd)
                tvTitle.text = "储存权限"
                tvDes.text = "用于储存您在产品使用过程中产生的数据。"
            }
        }
    }
}
