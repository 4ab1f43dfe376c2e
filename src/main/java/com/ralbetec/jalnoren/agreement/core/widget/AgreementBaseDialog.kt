/*
 * Base dialog for agreement prompts. Subclasses build their text with the append helpers, whose
 * click actions call the show* methods. Each show* method reads a URL from AgreementConfig2 and
 * does nothing if it is null. Otherwise openDocument builds the final URL and opens it either with
 * the external launcher or in the in-app web view, which also gets a local asset path. Outside
 * taps and normal back-key cancelling are turned off. Instead, two back presses within 1500 ms
 * record a refusal, set exitConfirmed and dismiss the dialog, and show() clears that flag again.
 */
package com.ralbetec.jalnoren.agreement.core.widget

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.KeyEvent
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfo
import com.ralbetec.jalnoren.agreement.core.common.AgreementConfig2
import com.ralbetec.jalnoren.agreement.core.common.AgreementUrlBuilder
import com.ralbetec.jalnoren.agreement.core.common.AgreementWebLauncher
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.utils.ToastUtil

/**
 * @desc 协议对话框基类
 */
open class AgreementBaseDialog(
    private val context: Context,
    private val infoBean: AgreementInfo
) : BaseDialog(context, R.style.CommonDialog) {

    // 退出确认标志，连续两次按返回键后为true
    var exitConfirmed = false

    // 链接文字颜色
    private val linkColor: Int = getColorCompat(R.color.agreement_protocol_dialog_link)

    // 下划线色值
    private val underlineColor: Int =
        getColorCompat(R.color.agreement_protocol_dialog_underline)


    // 上次按返回键的时间
    private var lastBackPressTime: Long = 0

    /**
     * 打开协议文档
     */
    private fun openDocument(path: String, url: String, title: String) {
        // findActivity walks the context wrappers. If none of them is an Activity, no document is
        // opened and no error is shown.
        val activity = findActivity(context) ?: return

        // AgreementUrlBuilder combines the raw URL with infoBean, and both the browser branch and
        // the in-app branch use this result.
        val finalUrl = AgreementUrlBuilder.buildUrl(url, infoBean)
        val launchTask = Runnable { this.launchWebView(finalUrl, title, path, activity) }

        if (infoBean.isOpenInBrowser) {
            // Any Throwable from the external launch is only printed. The dialog stays open and
            // the user sees nothing happen.
            try {
                AgreementWebLauncher.openUrl(
                    activity,
                    finalUrl,
                    -1
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            launchTask.run()
        }
    }


    /**
     * 打开内置WebView
     */
    private fun launchWebView(url: String, title: String, path: String, activity: Activity) {

        // The builder carries the built URL, the title, and a local asset path under web/ made
        // from the file name each show* method passes, for example privacy_agreement.html.
        val extra = AgreementManager.Builder(0)
            .setUrl(url)
            .asTitleView(title)
            .setPath("file:///android_asset/web/" + path)

        // prepareWebView runs on the builder before the model that wraps that same builder is
        // started.
        AgreementWebLauncher.prepareWebView(activity, extra)

        val model = AgreementInfo(extra).apply {
            setNeedTitle(true)
        }

        AgreementWebLauncher.startWebView(activity, model)
    }


    /**
     * 获取格式化后的字符串
     */
    protected fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String {
        return context.getString(resId, *formatArgs)
    }

    /**
     * 创建可点击的链接文本
     */
    protected fun appendClickableLink(
        builder: SpannableStringBuilder,
        text: String,
        onClick: () -> Unit
    ) {
        // The span covers the whole standalone text, from 0 to text.length. Appending that text to
        // builder carries the span along, so callers can chain plain appends and links into one
        // paragraph.
        val spanText = SpannableStringBuilder(text)
        spanText.setSpan(
            LinkSpan(onClick, this),
            0,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(spanText)
    }

    /**
     * 获取带应用名称的字符串资源
     */
    protected fun getStringWithAppName(@StringRes resId: Int): String {
        // toString drops any styling in the resource text, and the app name from AgreementConfig2
        // fills the format placeholder.
        return String.format(context.getText(resId).toString(), AgreementConfig2.getAppName())
    }


    /**
     * 查找Activity
     */
    protected fun findActivity(context: Context): Activity? {
        // The order of the cases matters. Application is a ContextWrapper, so it is checked first
        // and returns null instead of being unwrapped. Activity is also a ContextWrapper, so it
        // must match before the generic branch, which recurses through baseContext until another
        // case applies.
        return when (context) {
            is Application -> null
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }

    /**
     * 获取颜色值
     */
    protected fun getColorCompat(@ColorRes colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }

    /**
     * 显示隐私协议
     */
    protected fun showPrivacyAgreement() {
        // A null URL makes this a no-op. The other show* methods follow the same pattern, each
        // with its own asset file and title.
        AgreementConfig2.getPrivacyUrl()
            ?.let { openDocument("privacy_agreement.html", it, "用户隐私政策") }
    }

    /**
     * 显示第三方信息共享清单
     */
    protected fun showThirdPartyList() {
        AgreementConfig2.getThirdPartyListUrl()
            ?.let { openDocument("third_info_collect_list.html", it, "第三方信息共享清单") }
    }

    /**
     * 添加加粗文本
     */
    protected fun appendBoldText(builder: SpannableStringBuilder, text: String) {
        val spanText = SpannableStringBuilder(text)
        spanText.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(spanText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate runs first, then both cancel routes are disabled. The back key is
        // therefore left to the double-press handling in onKeyUp.
        setCanceledOnTouchOutside(false) // 点击空白不可取消
        setCancelable(false) // 返回键不可取消
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val curTime = System.currentTimeMillis()
                // lastBackPressTime starts at 0, so the first press always goes to the else
                // branch. Example: a press at 10000 ms and another at 11200 ms give 1200 < 1500,
                // so the dialog refuses and closes. If the second press comes at 11600 ms instead,
                // 1600 counts as a new first press and the time moves to 11600.
                if (kotlin.math.abs(curTime - lastBackPressTime) < 1500) {
                    // 有效的双击，拒绝并退出
                    AgreementConfig2.setAgreed(false)
                    // The flag is set before dismiss, so code reacting to the dismissal can tell
                    // the exit gesture apart from the buttons.
                    exitConfirmed = true
                    dismiss()
                    true // 消费事件
                } else {
                    // 第一次点击，记录时间
                    lastBackPressTime = curTime
                    ToastUtil.showToastShort(R.string.agreement_double_click_exit_tip)
                    // The first press passes the event to the superclass after storing the time
                    // and showing the hint.
                    super.onKeyUp(keyCode, event)
                }

            }

            else -> super.onKeyUp(keyCode, event)
        }
    }

    /**
     * 显示用户协议
     */
    protected fun showUserAgreement() {
        AgreementConfig2.getUserAgreementUrl()
            ?.let { openDocument("user_agreement.html", it, "用户服务协议") }
    }

    /**
     * 显示对话框
     */
    override fun show() {
        super.show()
        // 重置退出确认标志
        exitConfirmed = false
    }

    /**
     * 获取字符串资源
     */
    protected fun getStringById(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    /**
     * 显示儿童隐私保护指引
     */
    protected fun showKidsGuidelines() {
        AgreementConfig2.getKidsGuidelinesUrl()
            ?.let { openDocument("kids_guidelines.html", it, "儿童隐私保护指引") }
    }

    /**
     * 添加加粗链接文本
     */
    protected fun appendBoldClickableLink(
        builder: SpannableStringBuilder,
        text: String,
        onClick: () -> Unit
    ) {
        val spanText = SpannableStringBuilder(text)
        // Two spans cover the same range: the link span and a bold style. The tappable text is
        // therefore also bold.
        spanText.setSpan(
            BoldLinkSpan(onClick, this),
            0,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spanText.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(spanText)
    }

    /**
     * 显示个人信息收集清单
     */
    protected fun showPersonalInfoList() {
        AgreementConfig2.getPersonalInfoListUrl()
            ?.let { openDocument("personal_info_collect_list.html", it, "个人信息收集清单") }
    }
}
