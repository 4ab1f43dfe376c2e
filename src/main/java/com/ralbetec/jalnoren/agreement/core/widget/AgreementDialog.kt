/*
 * Concrete agreement dialog. onCreate picks a layout by style, then setupTitle fills the title,
 * stores the content container and builds the description texts, and setupButtons wires the two
 * buttons. Agreeing records consent, removes the stored entry under the SP key and dismisses once
 * a scale animation ends. Refusing records refusal and cancels the dialog. contentLayout is the
 * shared state: setupTitle must assign it before setupThirdPartyText, because createTextView
 * appends every generated view into it.
 */
package com.ralbetec.jalnoren.agreement.core.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfo
import com.ralbetec.jalnoren.agreement.core.common.AgreementConfig2
import com.ralbetec.jalnoren.agreement.core.common.AgreementSpCache
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * @desc 协议对话框
 */
class AgreementDialog(
    context: Context,
    private val agreementInfo: AgreementInfo
) : AgreementBaseDialog(
    context,
    agreementInfo
) {
    // 内容布局
    private var contentLayout: ViewGroup? = null

    // 标签视图
    private var imgTag: View? = null


    /**
     * 同意按钮点击事件
     */
    private fun onAgreeClick(textView: TextView, view: View) {
        // Consent is recorded at once, before the animation. The dialog itself only closes when
        // the animation finishes.
        AgreementConfig2.setAgreed(true)
        // This uses the same non-empty test that makes imgTag visible in setupButtons, so agreeing
        // removes the cached entry tied to that visible tag.
        if (!TextUtils.isEmpty(agreementInfo.getSpKey())) {
            // 移除标签
            AgreementSpCache.remove(agreementInfo.getSpKey()!!)
        }

        // The animation is loaded with the root view's context but runs on the clicked view.
        val animation = AnimationUtils
            .loadAnimation(textView.rootView.context, R.anim.agreement_dialog_btn_scale_anim)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Dismissing only at the end lets the button's scale animation play while the
                // dialog is still visible.
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        view.startAnimation(animation)
    }

    /**
     * 创建文本视图
     */
    private fun createTextView(isTitle: Boolean, isTouch: Boolean = false): TextView {
        // The view is attached to contentLayout before it is styled. If contentLayout is still
        // null, the view is configured and returned but never added to any layout.
        val textView = AutoTextView(context)

        // 添加到布局
        contentLayout?.addView(
            textView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // 初始化文本
        with(textView) {
            // A transparent highlight hides the background flash that would otherwise appear when
            // a link is tapped.
            highlightColor = Color.TRANSPARENT
            setUnitTextSize(40f)

            // Titles get the title colour, fake bold and 42 as the fourth scale argument. Body
            // text gets the normal colour and 25.
            if (isTitle) {
                setTextColor(getColorCompat(R.color.agreement_protocol_dialog_title))
                paint.isFakeBoldText = true
                AutoLayoutUtil.scale(this, 0f, 0f, 0f, 42f, 0f, 0f)
            } else {
                setTextColor(getColorCompat(R.color.agreement_protocol_dialog_des_normal))
                AutoLayoutUtil.scale(this, 0f, 0f, 0f, 25f, 0f, 0f)
            }

            if (isTouch) {
                // Only views created with isTouch get a movement method that passes taps to the
                // link spans in their text.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        return textView
    }

    /**
     * 设置标题文本
     */
    private fun setupTitle() {
        val appName = AgreementConfig2.getAppName()
        val str = getStringById(R.string.agreement_outline_title)

        // 处理app名称
        val s: String = findViewById<TextView>(R.id.tv_app_name)?.let { appNameTextView ->
            appNameTextView.text = appName
            // If the layout has a separate app-name view, the name goes there and the title
            // placeholder is filled with an empty string. Otherwise the name is formatted into the
            // title itself.
            String.format(str, "")
        } ?: String.format(str, appName)

        // 设置标题
        findViewById<TextView>(R.id.tv_title).text = s

        // This must be assigned before setupThirdPartyText runs below, because each createTextView
        // call adds its view to this container.
        contentLayout = findViewById(R.id.layContent)

        setupPrivacyText()
        setupThirdPartyText()
    }

    /**
     * 设置按钮
     */
    private fun setupButtons() {
        // 拒绝按钮
        findViewById<TextView>(R.id.tv_have_un_read)?.apply {
            // The refuse button is forced visible, whatever its visibility in the layout.
            visibility = View.VISIBLE
            // 检查是否有自定义的拒绝按钮文案
            if (!TextUtils.isEmpty(agreementInfo.getRefuseText())) {
                text = agreementInfo.getRefuseText()
            } else {
                // 如果没有自定义文案，使用默认资源
                setText(R.string.agreement_dialog_refuse_and_exit)
            }

            // Only the refuse button gets TouchFeedbackListener.
            setOnTouchListener(TouchFeedbackListener())
            setOnClickListener { view -> onRefuseClick(view) }
        }

        // 同意按钮
        findViewById<TextView>(R.id.tv_have_read)?.apply {
            // 检查是否有自定义的同意按钮文案
            if (!TextUtils.isEmpty(agreementInfo.getAgreeText())) {
                text = agreementInfo.getAgreeText()
            } else {
                // 如果没有自定义文案，使用默认资源
                setText(R.string.agreement_dialog_agree_and_use)
            }
            // this and view are the same TextView. onAgreeClick uses the first to load the
            // animation and starts it on the second.
            setOnClickListener { view -> onAgreeClick(this, view) }
        }

        // 标签视图
        imgTag = findViewById<View>(R.id.img_tag)?.apply {
            // The tag is visible exactly when the SP key is non-empty.
            visibility = if (TextUtils.isEmpty(agreementInfo.getSpKey())) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * 拒绝按钮点击事件
     */
    private fun onRefuseClick(view: View?) {
        AgreementConfig2.setAgreed(false)
        // cancel is used instead of the double-back dismiss path, and exitConfirmed stays false,
        // which marks a refusal made with the button.
        cancel()
    }


    /**
     * 设置隐私协议文本
     */
    private fun setupPrivacyText() {
        val privacyDescText = findViewById<TextView>(R.id.tvDes1)

        val span = SpannableStringBuilder()
        // Both link texts are built once and reused in the tvDes1 and tvDes2 paragraphs.
        val privacyAgreement = getStringWithAppName(R.string.agreement_privacy_agreement)
        val childAgreement =
            getStringWithAppName(R.string.agreement_child_agreement)

        // Missing views are skipped, and the span is only filled inside the block. The movement
        // method makes the link spans in this text respond to taps.
        privacyDescText?.apply {
            movementMethod = LinkMovementMethod.getInstance()

            // 添加文本和链接
            span.append(getStringWithAppName(R.string.agreement_des_1))
            // The append order is the reading order. Each link's lambda opens the matching
            // document through a show* method of the base class.
            appendClickableLink(
                span,
                getStringById(R.string.agreement_user_agreement)
            ) { showUserAgreement() }
            span.append(getStringById(R.string.agreement_des_and))
            appendClickableLink(span, privacyAgreement) { showPrivacyAgreement() }
            span.append(getStringById(R.string.agreement_des_2))
            appendClickableLink(span, childAgreement) { showKidsGuidelines() }
            appendBoldText(span, getStringWithAppName(R.string.agreement_des_3))

            text = span
        }

        findViewById<TextView>(R.id.tvDes2Title)?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = getStringWithAppName(R.string.agreement_privacy_abstract_agreement)
        }

        findViewById<TextView>(R.id.tvDes2)?.apply {
            movementMethod = LinkMovementMethod.getInstance()

            // Plain pieces, bold pieces and links alternate to form one paragraph, and
            // agreement_des_switch_line is placed between its sections.
            val spanDes2 = SpannableStringBuilder()
            spanDes2.append(getStringById(R.string.agreement_des_4))
            appendClickableLink(spanDes2, privacyAgreement) { showPrivacyAgreement() }
            spanDes2.append(getStringById(R.string.agreement_des_switch_line))
            appendBoldText(spanDes2, getStringById(R.string.agreement_des_5))
            spanDes2.append(getStringById(R.string.agreement_des_6))
            appendClickableLink(
                spanDes2,
                getStringWithAppName(R.string.agreement_pc_data_collect_agreement)
            ) { showPersonalInfoList() }
            spanDes2.append(getStringById(R.string.agreement_des_7))
            appendBoldText(spanDes2, getStringById(R.string.agreement_des_8))
            spanDes2.append(getStringById(R.string.agreement_des_9))
            appendClickableLink(
                spanDes2,
                getStringWithAppName(R.string.agreement_third_data_collect_agreement)
            ) { showThirdPartyList() }
            spanDes2.append(getStringById(R.string.agreement_des_10))
            appendBoldText(spanDes2, getStringById(R.string.agreement_des_11))
            spanDes2.append(getStringById(R.string.agreement_des_12))
            appendBoldText(spanDes2, getStringById(R.string.agreement_des_13))
            spanDes2.append(getStringById(R.string.agreement_des_14))
            appendBoldText(spanDes2, getStringById(R.string.agreement_des_15))
            spanDes2.append(getStringById(R.string.agreement_des_16))
            appendClickableLink(spanDes2, childAgreement) { showKidsGuidelines() }
            spanDes2.append(getStringById(R.string.agreement_des_switch_line))
            appendBoldText(spanDes2, getStringById(R.string.agreement_des_17))
            spanDes2.append(getStringById(R.string.agreement_des_18))
            spanDes2.append(getStringById(R.string.agreement_des_19))
            spanDes2.append(getStringById(R.string.agreement_des_20))

            text = spanDes2
        }
    }

    /**
     * 设置第三方隐私协议文本
     */
    private fun setupThirdPartyText() {
        // Returning here means a layout without tvDes3 also gets none of the generated views
        // below, because they are only created after this check.
        val thirdPartyTextView = findViewById<TextView>(R.id.tvDes3) ?: return

        thirdPartyTextView.movementMethod = LinkMovementMethod.getInstance()

        // 隐私协议文本
        val spanDes3 = SpannableStringBuilder()
        // These string ids are the same ones setupPrivacyText uses, here with different styling.
        spanDes3.append(getStringById(R.string.agreement_des_1))
        appendBoldClickableLink(
            spanDes3,
            getStringWithAppName(R.string.agreement_privacy_agreement)
        ) { showPrivacyAgreement() }
        spanDes3.append("。")
        thirdPartyTextView.text = spanDes3


        // Each createTextView call appends to contentLayout, so creation order is display order:
        // alternating title and body views from des_2 to des_15.
        val thirdPartyView2 = createTextView(true)
        thirdPartyView2.setText(R.string.agreement_des_2)

        val thirdPartyView3 = createTextView(false)
        thirdPartyView3.setText(R.string.agreement_des_3)


        val thirdPartyView4 = createTextView(true)
        thirdPartyView4.setText(R.string.agreement_des_4)

        val thirdPartyView5 = createTextView(false)
        thirdPartyView5.setText(R.string.agreement_des_5)


        val thirdPartyView6 = createTextView(true)
        thirdPartyView6.setText(R.string.agreement_des_6)

        val thirdPartyView7 = createTextView(false)
        thirdPartyView7.setText(R.string.agreement_des_7)


        val thirdPartyView8 = createTextView(true)
        thirdPartyView8.setText(R.string.agreement_des_8)

        val thirdPartyView9 = createTextView(false)
        thirdPartyView9.setText(R.string.agreement_des_9)


        val thirdPartyView10 = createTextView(true)
        thirdPartyView10.setText(R.string.agreement_des_10)

        // 儿童隐私保护指引链接
        val thirdPartyView11 = createTextView(false, true)
        // This is the only generated body that contains a link, so its view was created with
        // isTouch set and the bold link reacts to taps.
        val spanThirdPartyView11 = SpannableStringBuilder().apply {
            append(getStringById(R.string.agreement_des_11))
            appendBoldClickableLink(
                this,
                getStringById(R.string.agreement_child_agreement)
            ) { showKidsGuidelines() }
            append("。")
        }
        thirdPartyView11.setText(spanThirdPartyView11)


        val thirdPartyView12 = createTextView(true)
        thirdPartyView12.setText(R.string.agreement_des_12)

        val thirdPartyView13 = createTextView(false)
        thirdPartyView13.setText(R.string.agreement_des_13)


        val thirdPartyView14 = createTextView(true)
        thirdPartyView14.setText(R.string.agreement_des_14)

        val thirdPartyView15 = createTextView(false)
        thirdPartyView15.setText(R.string.agreement_des_15)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 根据不同样式加载不同布局
        if (agreementInfo.getStyle() == 2) {
            // Style 2 selects this layout and any other value selects the other one. Both layouts
            // need tv_title, because setupTitle sets its text without a null check.
            setContentView(R.layout.agreement_dialog_protocol);
        } else {
            setContentView(R.layout.agreement_dialog_protocol_v);
        }

        // The layout must already be set, because every findViewById in setupTitle and
        // setupButtons depends on it.
        setupTitle()
        setupButtons()
    }
}
