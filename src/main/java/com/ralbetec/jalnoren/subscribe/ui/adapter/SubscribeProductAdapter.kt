/*
 * Binds a list of subscription product cards. Each card shows a localized price per billing
 * period, a secondary description line picked by priority, and an optional gradient corner tag.
 * One card is tracked as selected through selectedPosition. setNewData picks a default selection
 * before the base adapter gets the list. convert then sizes the card by list length, picks the
 * background by selection, wires the click and either shows the loading view or delegates to
 * bindNormalItem. A click updates selectedPosition, tells the listener and rebinds every row so
 * backgrounds refresh. Checks that need measured widths or line counts run through view.post,
 * after layout.
 */
package com.ralbetec.jalnoren.subscribe.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.ralbetec.android.adapter.BaseQuickAdapter
import com.ralbetec.android.adapter.BaseViewHolder
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.widget.AutoConstraintLayout
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductGoogleBean
import com.ralbetec.jalnoren.subscribe.helper.DefaultResources
import com.ralbetec.jalnoren.subscribe.ui.widget.SubscribeButtonLoadingView
import com.ralbetec.jalnoren.subscribe.util.ClickGuard
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.baseservice.utils.LanguageUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView
import kotlin.math.max

class SubscribeProductAdapter :
    BaseQuickAdapter<SubscribeProductBean, BaseViewHolder>(
        R.layout.subs_layout_item_product
    ) {

    companion object {
        private const val TAG = "SubscribeProductAdapter"

        /**
         * Returns early when ClickGuard.isDoubleClick() reports true or the card is already
         * selected. Otherwise it stores the position, informs the listener and calls
         * notifyDataSetChanged so every card is rebound with its selected or normal background. It
         * plays the click sound last.
         */
        private fun onItemClicked(
            adapter: SubscribeProductAdapter,
            position: Int,
            item: SubscribeProductBean,
            view: View
        ) {
            if (ClickGuard.isDoubleClick()) return
            // Tapping the already selected card does nothing: no listener call, no rebind and no
            // sound.
            if (adapter.selectedPosition == position) return
            adapter.selectedPosition = position
            adapter.itemSelectListener?.onItemSelected(position, item)
            adapter.notifyDataSetChanged()
            BBSoundUtil.get().playClickSound()
        }

        /**
         * Hides the description when its measured width plus the price width exceeds 960 scaled
         * units. Widths are zero before layout, which is why the caller runs this inside
         * describe.post.
         */
        private fun updateFirstPurchaseVisibility(
            firstPurchase: AutoTextView,
            price: AutoTextView,
            sku: String
        ) {
            val totalWidth = firstPurchase.width + price.width
            if (totalWidth > AutoLayoutUtil.scaleWidth(960f)) {
                SubscribeLogger.log(
                    TAG,
                    "sku:${sku} 行所需总宽度为${totalWidth} 不够展示被隐藏"
                )
                firstPurchase.visibility = View.GONE
            } else {
                firstPurchase.visibility = View.VISIBLE
            }
        }

        /**
         * Applies the same 960-unit width rule as updateFirstPurchaseVisibility to the
         * struck-through original price shown for discounted products.
         */
        private fun updateOriginalPriceVisibility(
            originalPrice: AutoTextView,
            price: AutoTextView,
            sku: String
        ) {
            val totalWidth = originalPrice.width + price.width
            if (totalWidth > AutoLayoutUtil.scaleWidth(960f)) {
                SubscribeLogger.log(
                    TAG,
                    "sku:${sku} 行所需总宽度为${totalWidth} 不够展示被隐藏"
                )
                originalPrice.visibility = View.GONE
            } else {
                originalPrice.visibility = View.VISIBLE
            }
        }

        /**
         * Reads lineCount, which is only meaningful after layout, so it is called from mark.post.
         * A tag that wraps to two or more lines gets 36, and a single-line tag gets 40.
         */
        private fun adjustUnitTextSize(tvMark: AutoTextView) {
            tvMark.setUnitTextSize(if (tvMark.lineCount > 1) 36f else 40f)
        }

    }

    /**
     * Set through setOnItemSelectListener; while null, clicks still change the selection and
     * rebind.
     */
    private var itemSelectListener: OnItemSelectListener? = null
    /**
     * -1 means no selection. convert and getSelectedItem both treat -1 specially, and convert
     * draws position 0 as selected in that case.
     */
    private var selectedPosition: Int = -1
    /**
     * Chooses between the two discount number formats in the type-2 tag.
     */
    private var isChineseLocale: Boolean = true
    private var isArabic = false

    /**
     * The language is read once per adapter instance, so a later language change only applies to a
     * newly created adapter.
     */
    init {
        isChineseLocale =
            LanguageUtil.getLanguage() == "zh" || LanguageUtil.getLanguage() == "zht"
        isArabic = LanguageUtil.getLanguage() == "ar"
    }

    /**
     * Fills title, price, description and tag for a non-loading item. A null google bean falls
     * back to a zero amount and empty strings throughout.
     */
    @SuppressLint("SetTextI18n")
    private fun bindNormalItem(helper: BaseViewHolder, item: SubscribeProductBean) {
        val context = helper.itemView.context
        val markLayout: AutoRelativeLayout = helper.getView(R.id.mark_layout)
        val loading: SubscribeButtonLoadingView = helper.getView(R.id.bl_loading)
        val title: AutoTextView = helper.getView(R.id.tv_title)
        val price: AutoTextView = helper.getView(R.id.tv_price)
        val describe: AutoTextView = helper.getView(R.id.tv_describe)
        val mark: AutoTextView = helper.getView(R.id.tv_mark)

        // Holders are recycled, and a holder that previously showed a loading item would otherwise
        // keep its loading view visible.
        loading.visibility = View.GONE
        val subscribeProduct = item.google
        title.text = subscribeProduct?.name

        price.text = formatPrice(
            subscribeProduct?.priceAmountMicrosDisplay ?: 0L,
            subscribeProduct?.priceTag ?: "",
            subscribeProduct?.billingPeriodDisplay ?: ""
        )
        val discountValue = item.config?.discountValue ?: 0
        val sku = item.config?.sku ?: ""
        // The branch order is the priority: first purchase, then free trial, then average price,
        // then discount, then custom description, then empty. For example, a first-purchase
        // product with discountValue 20 takes the first branch, so only the first-purchase width
        // check runs.
        when {
            subscribeProduct?.firstPurchase == true -> {
                SubscribeLogger.log(TAG, "sku:${sku} 展示首购")
                describe.text = buildOriginalPrice(subscribeProduct)
                describe.post {
                    updateFirstPurchaseVisibility(describe, price, sku)
                }
            }

            subscribeProduct?.freeTrial == true -> {
                SubscribeLogger.log(
                    TAG,
                    "sku:${sku} 展示试用"
                )
                describe.text =
                    context.resources.getString(R.string.subs_after_trial_period)
            }

            item.config?.isShowAvgPrice == true -> {
                SubscribeLogger.log(
                    TAG,
                    "sku:${sku} 展示均价描述"
                )
                describe.text = buildAvgPrice(subscribeProduct)
            }

            // A discountValue of 0, including a missing config, means no discount.
            discountValue != 0 -> {
                SubscribeLogger.log(
                    TAG,
                    "sku:${sku} 展示原价"
                )
                describe.text = buildOriginalPrice(subscribeProduct)
                describe.post {
                    updateOriginalPriceVisibility(describe, price, sku)
                }
            }

            item.config?.isShowDesc == true -> {
                SubscribeLogger.log(
                    TAG,
                    "sku:${sku} 展示自定义描述"
                )
                describe.text = subscribeProduct?.desc ?: ""
            }

            else -> {
                SubscribeLogger.log(
                    TAG,
                    "sku:${sku} 展示默认样式"
                )
                describe.text = ""
            }
        }

        // An empty or missing color falls back to subs_white.
        val tagTextColor = item.config?.tagTextColor ?: ""
        mark.setTextColor(
            if (!TextUtils.isEmpty(tagTextColor)) Color.parseColor(tagTextColor)
            else ContextCompat.getColor(mContext, R.color.subs_white)
        )

        // The Elvis chain only reacts to null, so each end falls back to the other configured
        // color only when its own value is null. An empty string skips that fallback and goes
        // straight to the fixed default below. A single non-null color therefore yields a flat
        // gradient.
        val tagBgStartColor =
            item.config?.tagBgStartColor ?: item.config?.tagBgEngColor ?: ""

        val tagBgEngColor =
            item.config?.tagBgEngColor ?: item.config?.tagBgStartColor ?: ""

        ShapeBuilder.create()
            .gradient(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor(
                        if (TextUtils.isEmpty(tagBgStartColor)) "#FFFF704C"
                        else tagBgStartColor
                    ),
                    Color.parseColor(
                        if (TextUtils.isEmpty(tagBgEngColor)) "#FFFF4E4C"
                        else tagBgEngColor
                    )
                )
                , null
            )
            .corners(39f, 39f, 39f, 16f)
            .applyTo(mark)

        // Type 3 shows the configured tagText, type 2 shows a discount tag, and any other value,
        // including null, hides the tag. Type 3 with empty text and type 2 with discountValue 0
        // leave the layout GONE, as convert set it.
        when (item.config?.tagShowType) {
            3 -> {
                val tagText = item.config?.tagText
                if (!TextUtils.isEmpty(tagText)) {
                    SubscribeLogger.log(
                        TAG,
                        "sku:${sku} 展示运营标签"
                    )
                    markLayout.visibility = View.VISIBLE
                    mark.text = tagText
                }
            }

            2 -> {
                if (discountValue != 0) {
                    SubscribeLogger.log(
                        TAG,
                        "sku:${sku} 展示折扣标签"
                    )
                    markLayout.visibility = View.VISIBLE
                    // With discountValue 80, Chinese locales format "8.0" (80 / 10f) and other
                    // locales format "20" (100 - 80).
                    mark.text =
                        mContext.resources.getString(
                            R.string.subs_price_discount,
                            if (isChineseLocale) (discountValue / 10f).toString()
                            else (100 - discountValue).toString()
                        )
                }
            }

            else -> {
                SubscribeLogger.log(
                    TAG,
                    "sku:${sku} 不展示标签"
                )
                markLayout.visibility = View.GONE
            }
        }
        // Runs after the tag text is laid out so that lineCount reflects the final wrapping.
        mark.post {
            adjustUnitTextSize(mark)
        }
    }

    /**
     * Formats the original billing amount with the current price tag and period, then strikes
     * through the whole text. A missing originalBilling formats as zero.
     */
    private fun buildOriginalPrice(subscribeProduct: SubscribeProductGoogleBean?): SpannableStringBuilder {
        val text = formatPrice(
            subscribeProduct?.originalBilling?.priceAmountMicros ?: 0L,
            subscribeProduct?.priceTag ?: "",
            subscribeProduct?.billingPeriodDisplay ?: ""
        )
        val spannableString = SpannableStringBuilder(text)
        spannableString.setSpan(
            StrikethroughSpan(),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Picks the template from the period string: any "Y" gives the year template, and any "M"
     * gives the quarter template when "3M" is present or the month template otherwise. Everything
     * else gives the day template, including week periods and an empty string. For example, "P3M"
     * is quarter, "P1M" is month and "P1W" is day.
     */
    private fun formatPrice(price: Long, priceTag: String, billingPeriod: String): String {
        val displayPrice = ClickGuard.formatAmount(price, priceTag)
        return when {
            isYearPeriod(billingPeriod) -> mContext.resources.getString(
                R.string.subs_product_year, displayPrice
            )

            isMonthPeriod(billingPeriod) -> if (isQuarterPeriod(billingPeriod)) {
                mContext.resources.getString(
                    R.string.subs_product_quarter,
                    displayPrice
                )
            } else {
                mContext.resources.getString(
                    R.string.subs_product_month, displayPrice
                )
            }

            else -> mContext.resources.getString(
                R.string.subs_product_day, displayPrice
            )
        }
    }

    /**
     * A plain substring test, checked inside the month branch only after isYearPeriod has failed.
     */
    private fun isQuarterPeriod(billingPeriod: String): Boolean {
        return !TextUtils.isEmpty(billingPeriod) && billingPeriod.contains("3M")
    }

    private fun isYearPeriod(billingPeriod: String): Boolean {
        return !TextUtils.isEmpty(billingPeriod) && billingPeriod.contains("Y")
    }

    /**
     * Keeps any existing selection across new lists; getSelectedItem bounds-checks it later.
     * Otherwise a single item gets 0, and a longer list gets the first item whose
     * vipPackage.isDefault is 1, falling back to 0.
     */
    private fun initDefaultSelection(data: MutableList<SubscribeProductBean>?) {
        if (data.isNullOrEmpty()) return
        if (selectedPosition != -1) return
        when {
            data.size == 1 -> selectedPosition = 0
            else -> {
                for ((index, item) in data.withIndex()) {
                    if (item.vipPackage?.isDefault == 1) {
                        selectedPosition = index
                        return
                    }
                }
                // Reached only when no item was marked default, because the loop returns on the
                // first match.
                if (selectedPosition == -1) selectedPosition = 0
            }
        }
    }


    /**
     * 解析时长并转换为天数
     * @param period String
     * @return Int
     */
    private fun parsePeriodDays(period: String): Int {
        // Strips "P" and converts a single unit: Y×365, M×30, W×7, D as is, anything else 0. "P3M"
        // becomes "3M" and then 90. A combined period such as "P1Y2M" becomes "12M" after removing
        // Y, toInt throws, and the result is 0.
        return try {
            val number = period.replace("P", "")
            when {
                number.contains("Y") ->
                    number.replace("Y", "").toInt() * 365

                number.contains("M") ->
                    number.replace("M", "").toInt() * 30

                number.contains("W") ->
                    number.replace("W", "").toInt() * 7

                number.contains("D") ->
                    number.replace("D", "").toInt()

                else -> 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Only reveals the loading dots in the default color. Title, price and description keep
     * whatever text the view held before.
     */
    private fun showLoading(helper: BaseViewHolder) {
        val loading: SubscribeButtonLoadingView = helper.getView(R.id.bl_loading)
        loading.visibility = View.VISIBLE
        loading.setDotColor(DefaultResources.getDotColor())
    }

    /**
     * Builds an "approximately X per unit" line. It stays empty when the price or period is null
     * or parsePeriodDays gives 0, for example for a combined period.
     */
    private fun buildAvgPrice(subscribeProduct: SubscribeProductGoogleBean?): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder()
        val descColor = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.subs_desc))
        val priceColor = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.subs_price))

        val textApproximately =
            mContext.resources.getString(R.string.subs_approximately)

        val priceDisplay = subscribeProduct?.priceAmountMicrosDisplay
        val billingPeriod = subscribeProduct?.billingPeriodDisplay
        val priceTag = subscribeProduct?.priceTag ?: ""

        if (priceDisplay != null && billingPeriod != null) {
            val totalDays = parsePeriodDays(billingPeriod)
            if (totalDays > 0) {
                // 优先级判断：年 > 月 > 日
                val textPrice = when {
                    isYearPeriod(billingPeriod) -> {
                        // For "P1Y" the days are 365 and the months 12, so the shown monthly price
                        // is the micro amount divided by 12. That is integer division, so the
                        // remainder is dropped.
                        val totalMonths = max(1, totalDays / 30) // 保底为1个月，按30天换算
                        mContext.resources.getString(
                            R.string.subs_product_month,
                            ClickGuard.formatAmount(priceDisplay / totalMonths, priceTag)
                        )
                    }

                    // For "P1M" the days are 30, so the shown daily price is the amount divided by
                    // 30.
                    isMonthPeriod(billingPeriod) -> {
                        mContext.resources.getString(
                            R.string.subs_product_day,
                            ClickGuard.formatAmount(priceDisplay / totalDays, priceTag)
                        )
                    }

                    else -> {
                        // 默认作为按日处理
                        mContext.resources.getString(
                            R.string.subs_product_day,
                            ClickGuard.formatAmount(priceDisplay / totalDays, priceTag)
                        )
                    }
                }

                // 拼接文本
                if (isArabic) {
                    // In Arabic the price comes first, followed by " approximately". Other
                    // languages put the approximate word and a space first. Each span range is
                    // computed from the lengths already appended, so the two colors never overlap.
                    spannableString.append(textPrice)
                    spannableString.setSpan(priceColor, 0, textPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val desc = " $textApproximately"
                    spannableString.append(desc)
                    spannableString.setSpan(descColor, textPrice.length, textPrice.length + desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    val desc = "$textApproximately "
                    spannableString.append(desc)
                    spannableString.setSpan(descColor, 0, desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    spannableString.append(textPrice)
                    spannableString.setSpan(priceColor, desc.length, desc.length + textPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        return spannableString
    }


    /**
     * Matches any "M", so "3M" also passes. formatPrice distinguishes quarters inside this branch.
     */
    private fun isMonthPeriod(billingPeriod: String): Boolean {
        return !TextUtils.isEmpty(billingPeriod) && billingPeriod.contains("M")
    }

    /**
     * The default selection is computed before super.setNewData triggers binding, so the first
     * bind already sees it.
     */
    override fun setNewData(data: MutableList<SubscribeProductBean>?) {
        initDefaultSelection(data)
        super.setNewData(data)
    }

    /**
     * Invoked only from the click path, never for the default selection made in setNewData.
     */
    interface OnItemSelectListener {
        fun onItemSelected(position: Int, data: SubscribeProductBean)
    }

    /**
     * Resets tag and description visibility first, because recycled holders may still carry a
     * hidden state from a previous item.
     */
    override fun convert(helper: BaseViewHolder, item: SubscribeProductBean) {
        val markLayout: AutoRelativeLayout = helper.getView(R.id.mark_layout)
        val describe: AutoTextView = helper.getView(R.id.tv_describe)

        val bg: ImageView = helper.getView(R.id.iv_bg)
        val content: AutoConstraintLayout = helper.getView(R.id.cl_content)
        val price: AutoTextView = helper.getView(R.id.tv_price)
        val parent: AutoFrameLayout = helper.getView(R.id.fl_parent)

        markLayout.visibility = View.GONE
        describe.visibility = View.VISIBLE

        // The position is captured at bind time and reused by the click listener set below.
        var position = helper.bindingAdapterPosition

        // 设置高度
        if (data.count() == 1) {
            // A single-product list gets a taller 304-unit card, a 25-unit price margin and the
            // single background regardless of selection.
            AutoLayoutUtil.scaleView(
                bg,
                0f,
                304f
            )

            AutoLayoutUtil.scaleView(
                content,
                0f,
                304f
            )

            var contentLayoutParams = price.layoutParams as ConstraintLayout.LayoutParams
            contentLayoutParams.setMargins(
                0,
                AutoLayoutUtil.scale(25f).toInt(),
                0,
                0
            )
            price.layoutParams = contentLayoutParams

            Glide.with(AppContext.getContext())
                .load(DefaultResources.getSingleBackground())
                .into(bg)

        } else {
            // With several products each card is 212 units tall with a 14-unit price margin, and
            // its background depends on selection.
            AutoLayoutUtil.scaleView(
                bg,
                0f,
                212f
            )

            AutoLayoutUtil.scaleView(
                content,
                0f,
                212f
            )

            var contentLayoutParams = price.layoutParams as ConstraintLayout.LayoutParams
            contentLayoutParams.setMargins(
                0,
                AutoLayoutUtil.scale(14f).toInt(),
                0,
                0
            )
            price.layoutParams = contentLayoutParams

            // Matches the adapter's -1 rule: with no selection, position 0 is drawn as selected.
            val selected =
                (selectedPosition == position) || (selectedPosition == -1 && position == 0)
            val bgSelected = DefaultResources.getSelectedBackground()

            val bgNormal = DefaultResources.getNormalBackground()

            Glide.with(AppContext.getContext())
                .load(
                    if (selected) {
                        bgSelected
                    } else {
                        bgNormal
                    }
                )
                .into(bg)

        }

        // Replaced on every bind so the listener always refers to the current item and position.
        parent.setOnClickListener {
            onItemClicked(
                this,
                position,
                item,
                it
            )
        }

        if (item.isLoading) {
            showLoading(helper)
        } else {
            bindNormalItem(helper, item)
        }
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        this.itemSelectListener = listener
    }

    /**
     * Returns null when nothing is selected or when a selection kept from an earlier list is past
     * the end of the current data.
     */
    fun getSelectedItem(): SubscribeProductBean? {
        return if (selectedPosition != -1 && selectedPosition < data.size) {
            data[selectedPosition]
        } else null
    }
}
