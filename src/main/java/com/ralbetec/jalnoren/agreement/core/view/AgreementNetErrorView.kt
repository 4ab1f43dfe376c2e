/*
 * Inflates a network-error layout and, while constructing, picks one of two ViewStubs by whether
 * the default locale matches Locale.CHINA in both language and country; only the chosen stub is
 * inflated. The same decision is stored in inflatedInland so that setOnClickListener later sends
 * the listener either to this whole view or to the vClickBtn child of the other layout. A lazily
 * created map caches findViewById results until clearViewCache empties it.
 */
package com.ralbetec.jalnoren.agreement.core.view

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import com.ralbetec.jalnoren.agreement.core.R
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import java.util.HashMap
import java.util.Locale

class AgreementNetErrorView : AutoRelativeLayout {

    /**
     * Id-to-view cache, null until the first findCachedView call creates it.
     */
    private var cachedViews: HashMap<Int, View?>? = null

    private var inflatedInland = false

    constructor(context: Context?): this(context, null)

    constructor(context: Context?, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.agreement_net_error_view, this)

        val isChinaLocale = isChinaLocale()
        inflatedInland = isChinaLocale
        val vsStubId = if (isChinaLocale) R.id.vsNetErrorInland else R.id.vsNetErrorOversea
        // Only this stub is inflated, so children that exist only in the other branch's layout are
        // absent from this view.
        findViewById<ViewStub>(vsStubId).inflate()

        // 非中国大陆语言环境时按横竖屏调整错误图片位置
        if (!isChinaLocale) {
            // With no context or configuration this falls back to landscape, so 70f is passed; any
            // other orientation passes 379f.
            val orientation = context?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_LANDSCAPE
            LayoutUtil.adapterView4RL(
                findViewById(R.id.iv_error),
                0f, 0f, 0f,
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) 70f else 379f,
                0f, 0f
            )
        }
    }

    /**
     * 判断当前语言环境是否为中国大陆
     */
    private fun isChinaLocale(): Boolean {
        val default = Locale.getDefault()
        val chinaLocale = Locale.CHINA

        // Both parts must match, so zh_TW gives false: the language zh matches, but TW differs
        // from CN.
        return TextUtils.equals(chinaLocale.language, default.language)
                && TextUtils.equals(chinaLocale.country, default.country)
    }

    /**
     * 缓存查找，解决重复查找耗时问题
     */
    fun findCachedView(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }

        // A stored null reads back as null, so an id that is not found is searched again on every
        // call.
        return cachedViews!![id] ?: return findViewById<View?>(id).also {
            cachedViews!![id] = it
        }
    }

    fun clearViewCache() {
        cachedViews?.clear()
    }

    /**
     * Uses the locale decision made at construction, so the listener goes to the inflated stub.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        if (inflatedInland) {
            super.setOnClickListener(l)
        } else {
            // 非中国大陆语言环境时直接设置给按钮view
            findViewById<View>(R.id.vClickBtn).setOnClickListener(l)
        }
    }
}
