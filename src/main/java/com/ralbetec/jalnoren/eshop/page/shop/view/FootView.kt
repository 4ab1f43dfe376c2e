package com.ralbetec.jalnoren.eshop.page.shop.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView
import com.ralbetec.jalnoren.eshop.EshopNavigator
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.page.shop.adapter.UiConfig
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsGroupData
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.ralbetec.jalnoren.eshop.widget.UnreadNumberTextView
import com.superdo.magina.autolayout.AutoLayoutHelper
import com.superdo.magina.autolayout.widget.AutoTextView

class FootView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseGoodsGroupView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * findCachedView and clearViewCache here use viewCache2, not the inherited viewCache.
     */
    val viewCache2 = mutableMapOf<Int, View>()

    override fun clearViewCache() {
        viewCache2.clear()
    }

    override fun findCachedView(id: Int): View? {
        return viewCache2.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

    /**
     * The primary constructor (XML) keeps this default and a null action, so every click is
     * ignored.
     */
    private var config: UiConfig = UiConfig(0, 0)

    private val listBox: View
    private val refreshButton: RelativeLayout
    private val feedbackButton: RelativeLayout
    private val transactionRecordItem: LinearLayout
    private val privacyPolicyItem: LinearLayout
    private val termsOfServiceItem: LinearLayout
    private val unreadNumberView: UnreadNumberTextView
    private var action: GoodsActionListener? = null

    @SuppressLint("SetTextI18n")
    constructor(context: Context, config: UiConfig, action: GoodsActionListener) : this(context) {
        // this(context) has already run the init block, so the view fields used below are
        // assigned.
        this.config = config
        this.action = action

        if (this.config.isWidescreen) {
            // Padding is 50 scaled units per side. For example, a scale of 1.5 gives 75 px.
            val scaleDp = (50 * AutoLayoutHelper.getScale()).toInt()
            listBox.setPadding(scaleDp, 0, scaleDp, 0)
        }

        (findCachedView(R.id.terms_of_service) as AutoTextView).text =
            resources.getString(R.string.terms_of_service)

        (findCachedView(R.id.user_feedback) as AutoStrokeTextView).text =
            " " + resources.getString(R.string.user_feedback) + " "

        (findCachedView(R.id.user_feedback_icon) as ImageView)
            .setImageResource(R.drawable.eshop_icon_user_feedback)

        // Refresh starts hidden. Only a non-international app whose action reports isShowRestore shows
        // it.
        refreshButton.visibility = View.GONE

        // Non-international apps show the pay policy text instead of terms of service. VIP users
        // there get the contact-us label and icon.
        if (!EshopNavigator.isInternationalApp()) {
            (findCachedView(R.id.terms_of_service) as AutoTextView).text =
                resources.getString(R.string.pay_policy)

            if (action.isShowContactUs()) {
                (findCachedView(R.id.user_feedback) as AutoStrokeTextView).text =
                    " " + resources.getString(R.string.contact_us) + " "
                (findCachedView(R.id.user_feedback_icon) as ImageView)
                    .setImageResource(R.drawable.eshop_icon_contact_us)
            }

            if (action.isShowRestore()) refreshButton.visibility = View.VISIBLE
        }
    }

    private fun updateUnreadNumber(number: Int) {
        // post runs this later on the UI thread. Any exception is printed and dropped, so the
        // badge keeps its old margins.
        post {
            try {
                unreadNumberView.setUnreadNumber(number)
                // Margins are only recomputed while the badge is shown.
                if (unreadNumberView.visibility == View.GONE) return@post
                val text: CharSequence = unreadNumberView.text.toString()
                // Width is measured at one unit above the badge's text size.
                val textWidth = UIUtils.measureText(text.toString(), unreadNumberView.textSize + 1)
                // Single digits get extra room so the badge stays round
                val marginRight =
                    -(textWidth.toInt() + (if (text.length > 1) 0 else 20) * AutoLayoutHelper.getScale()).toInt()
                val marginTop = -(14 * AutoLayoutHelper.getScale()).toInt()
                val layoutParams =
                    unreadNumberView.layoutParams as RelativeLayout.LayoutParams
                // The negative margins move the badge up by 14 scaled units and out past its right
                // edge.
                layoutParams.setMargins(0, marginTop, marginRight, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If getCallback returns null, no observer is registered and the badge never updates.
        EshopNavigator.getCallback()?.registerUnreadNumber { updateUnreadNumber(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This releases what onAttachedToWindow registered, so each attach and detach stays
        // paired.
        EshopNavigator.getCallback()?.unregisterUnreadNumber()
    }

    override fun setData(groupData: GoodsGroupData) {}

    override val isDismissible: Boolean
        get() = false

    init {
        View.inflate(context, R.layout.layout_foot_view, this)
        listBox = findViewById(R.id.list_box)
        refreshButton = findViewById(R.id.refresh_button)
        feedbackButton = findViewById(R.id.feedback_button)
        transactionRecordItem = findViewById(R.id.item_transaction_record)
        privacyPolicyItem = findViewById(R.id.item_privacy_policy)
        termsOfServiceItem = findViewById(R.id.item_terms_of_service)
        unreadNumberView = findViewById(R.id.unread_number)
        UIUtils.bindTouchFeedback(refreshButton)
        UIUtils.bindTouchFeedback(feedbackButton)
        refreshButton.setOnClickListener(this)
        feedbackButton.setOnClickListener(this)
        transactionRecordItem.setOnClickListener(this)
        privacyPolicyItem.setOnClickListener(this)
        termsOfServiceItem.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (action == null) return
        when (view.id) {
            R.id.refresh_button -> action?.onRestorePurchases()
            R.id.feedback_button -> action?.onUserFeedback()
            R.id.item_transaction_record -> action?.onTransactionRecord()
            R.id.item_privacy_policy -> action?.onPrivacyPolicy()
            R.id.item_terms_of_service -> action?.onTermsOfService()
        }
    }
}
