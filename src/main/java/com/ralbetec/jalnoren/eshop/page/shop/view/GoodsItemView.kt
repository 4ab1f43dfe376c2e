/*
 * Renders one shop goods tile: a product image with a placeholder and a shadow, a title, a price
 * button, and a tag or discount badge. The full constructor stores the data and the purchase info
 * looked up from ShopDataManager, then loads the image, wires the clicks and binds the data.
 * setData either binds at once or first fetches live price info through the navigator callback and
 * binds afterwards. The button look and the tags follow a pay state computed by the
 * GoodsActionListener, which is kept in currentState and passed back with every click. While
 * attached, the view listens on an RxBus channel so it can recompute that state or retry the
 * image.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.core.image.module.GlideApp
import com.ralbetec.jalnoren.eshop.EshopNavigator
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean
import com.ralbetec.jalnoren.eshop.bean.TransactionRecord
import com.ralbetec.jalnoren.eshop.manager.EshopConfigManager
import com.ralbetec.jalnoren.eshop.manager.EshopEventTracker
import com.ralbetec.jalnoren.eshop.manager.ShopDataManager
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.page.shop.adapter.UiConfig
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsData
import com.ralbetec.jalnoren.eshop.page.shop.bean.RefreshKey
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.baseservice.utils.LanguageUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.AutoLayoutHelper
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers

class GoodsItemView : BaseGoodsItemView {
    /**
     * Re-entrancy guard for refreshState, so a state update that triggers another refresh is
     * ignored until the first one finishes.
     */
    private var updating = false
    /**
     * Default stroke color for the price texts; setData replaces it when the home config supplies
     * a color that parses.
     */
    private var highlightColor = Color.parseColor("#E67E0E")

    private val goodsBox: AutoFrameLayout
    private val shareIcon: ImageView
    private val goodsImage: GoodsImageView
    private val shadowImage: ImageView
    private val placeholder: ImageView
    private val placeholderBox: View
    private val title: AutoStrokeTextView
    private val button: View
    private val buttonBackground: ImageView
    private val buttonContent: View
    private val buttonLoading: View
    private val purchasedIcon: ImageView
    private val price: AutoStrokeTextView
    private val oldPrice: AutoStrokeTextView
    private val tag: ImageView
    private val discount: View
    private val discountBackground: ImageView

    private var goodsData: GoodsData? = null
    private var purchaseInfo: ProductDetailBean? = null
    private var actionHandler: GoodsActionListener? = null
    /**
     * Starts at -1, so the first checked refresh applies whatever state the listener returns,
     * unless that state is also -1.
     */
    private var currentState = -1
    private var configOffsetX = 0
    private var configOffsetY = 0
    /**
     * Passed to the image loader, and also picks the button's bottom margin: 43 scaled units when
     * true, 23 when false.
     */
    private var autoScaleHeight = false
    /**
     * Receives the image's width and height from the loader's size check; whether it is set is
     * also the check's return value.
     */
    private var sizeListener: ((Int, Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_goods_item, this)
        // Turning off clipping lets children such as the shadow, which is shifted downward, draw
        // outside this view's bounds.
        clipChildren = false
        clipToPadding = false

        goodsBox = findViewById(R.id.goods_box)
        shareIcon = findViewById(R.id.share_icon)
        goodsImage = findViewById(R.id.goods_image)
        shadowImage = findViewById(R.id.goods_shadow_image)
        placeholder = findViewById(R.id.goods_placeholder)
        placeholderBox = findViewById(R.id.goods_placeholder_box)
        title = findViewById(R.id.goods_title)
        button = findViewById(R.id.goods_button)
        buttonBackground = findViewById(R.id.goods_button_background)
        buttonContent = findViewById(R.id.goods_button_content)
        buttonLoading = findViewById(R.id.goods_button_loading)
        purchasedIcon = findViewById(R.id.icon_purchased)
        price = findViewById(R.id.goods_price)
        oldPrice = findViewById(R.id.goods_old_price)
        tag = findViewById(R.id.goods_tag)
        discount = findViewById(R.id.goods_discount)
        discountBackground = findViewById(R.id.goods_discount_background)

        // The shadow sits 10 design units below the image, converted to pixels by the auto-layout
        // scale.
        shadowImage.translationY = 10f * AutoLayoutHelper.getScale()

        // For these language codes the title is held to one line, which also skips the
        // shrink-to-fit check in bindData.
        if (LanguageUtil.getLanguage() == "zh"
            || LanguageUtil.getLanguage() == "zht"
            || LanguageUtil.getLanguage() == "ja"
            || LanguageUtil.getLanguage() == "ko"
        ) {
            title.maxLines = 1
        }
    }

    /**
     * Fields are assigned before loadImage and setData because those calls read autoScaleHeight,
     * sizeListener, actionHandler and purchaseInfo.
     */
    constructor(
        context: Context,
        data: GoodsData,
        config: UiConfig?,
        action: GoodsActionListener?,
        isAutoScaleHeight: Boolean = false,
        sizeListener: ((Int, Int) -> Unit)? = null
    ) : this(context) {
        goodsData = data
        // May be null; refreshState then treats the item as not limited-free and uses the user tag
        // label "1".
        purchaseInfo = ShopDataManager.findGoodsById(data.goodsId)
        actionHandler = action
        configOffsetX = config?.gridWidth ?: 0
        configOffsetY = config?.itemHeight ?: 0
        autoScaleHeight = isAutoScaleHeight
        this.sizeListener = sizeListener
        loadImage(data)
        bindClickListeners(data)
        setData(data)
    }

    /**
     * Falls back to an empty id when no data is bound, so click callbacks and state checks still
     * get a non-null value.
     */
    private fun getModuleId(): String {
        return goodsData?.moduleId ?: ""
    }

    private fun getModuleIds() = listOf(getModuleId())

    private fun getProductId(): String {
        return goodsData?.productId ?: ""
    }

    /**
     * Defaults to "0" when there is no data; the listener uses this value in checkPayState.
     */
    private fun getVersion(): String {
        return goodsData?.startVersion ?: "0"
    }

    private var busSubscription: Subscription? = null

    /**
     * Does nothing if already subscribed. It refreshes the state first so a re-attached view
     * catches up on changes it missed while detached. Events are observed on the IO scheduler, and
     * each handler posts its work back to the view's thread.
     */
    private fun subscribeRefresh() {
        if (busSubscription != null) return
        refreshState(true)
        busSubscription = RxBus.get().autoUnRegister(
            "HOME_REFRESH_ACTION",
            RefreshKey::class.java
        ).onBackpressureBuffer().observeOn(Schedulers.io()).subscribe(object : Subscriber<RefreshKey>() {
            override fun onNext(refreshKey: RefreshKey) {
                // "KEY_REFRESH_ITEM" only re-checks the pay state;
                // "KEY_REFRESH_ITEM_WHEN_NET_CHANGE" retries the image load. Other keys are
                // ignored.
                when (refreshKey.key) {
                    "KEY_REFRESH_ITEM" -> {
                        post { refreshStateOnly() }
                    }
                    "KEY_REFRESH_ITEM_WHEN_NET_CHANGE" -> {
                        post { rebind() }
                    }
                }
            }

            private fun refreshStateOnly() {
                refreshState(true)
            }

            private fun rebind() {
                // loadImage returns at once after a successful load, so this only reloads an image
                // that failed or has not finished yet.
                goodsData?.let { loadImage(it) }
            }

            override fun onCompleted() { }

            override fun onError(e: Throwable) { }
        })
    }

    /**
     * Clearing the field lets the next attach subscribe again.
     */
    private fun unsubscribeRefresh() {
        busSubscription?.let {
            it.unsubscribe()
            busSubscription = null
        }
    }

    /**
     * Set only after a bitmap arrives, on the UI thread; a failed load leaves it false so a
     * network-change event can retry.
     */
    private var imageLoaded = false

    /**
     * Shows the region-specific placeholder and hides the image and shadow until the loader
     * reports a bitmap.
     */
    private fun loadImage(data: GoodsData) {
        if (imageLoaded) {
            return
        }

        val placeholderRes = if (EshopNavigator.isInternationalApp())
            R.drawable.eshop_overseas_placeholder
        else R.drawable.eshop_inland_placeholder
        val url = data.picUrl
        placeholder.setImageResource(placeholderRes)
        placeholderBox.visibility = View.VISIBLE
        shadowImage.visibility = View.GONE
        goodsImage.visibility = View.INVISIBLE

        goodsImage.loadImage(context, url, autoScaleHeight, object : GoodsImageView.LoadCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?, isCache: Boolean) {
                applyLoadedBitmap(url, bitmap, isCache)
            }

            override fun onStart() {
               EshopEventTracker.recordStart()
            }

            // The return value tells the loader whether a size listener consumed the dimensions.
            override fun checkSize(width: Int, height: Int): Boolean {
                sizeListener?.invoke(width, height)
                return sizeListener != null
            }

            override fun onLoadError(message: String, isCache: Boolean) {
                applyLoadFailure(url, message, isCache)
            }
        })
    }

    /**
     * Only network loads, not cache hits, are reported to the tracker. View changes run through
     * HandlerUtil.runOnUiThread because the loader may call back off the main thread. A shadow is
     * built from the bitmap only for a non-blank url that does not end in "gif" and a non-null
     * bitmap.
     */
    private fun applyLoadedBitmap(url: String, bitmap: Bitmap?, isCache: Boolean) {
        if (!isCache) {
            EshopEventTracker.recordResult(true, "${url}_加载成功")
        }
        HandlerUtil.runOnUiThread {
            imageLoaded = true
            placeholderBox.visibility = View.GONE
            goodsImage.visibility = View.VISIBLE
            shadowImage.visibility = View.VISIBLE
            if (!url.isNullOrBlank() && !url.endsWith("gif") && bitmap != null) {
                UIUtils.setShadowImage(bitmap, shadowImage)
            }
        }
    }

    /**
     * On failure the placeholder stays visible and imageLoaded stays false; only non-cache
     * failures are tracked, with the url and the message.
     */
    private fun applyLoadFailure(url: String, message: String, isCache: Boolean) {
        if (!isCache) {
            EshopEventTracker.recordResult(false, "${url}_$message")
        }
    }

    private fun bindClickListeners(data: GoodsData) {
        // Gives the share icon a transition name, since it is passed as the shared view in
        // onGoodsItemClick.
        ViewCompat.setTransitionName(shareIcon, "shareIcon")
        button.setOnClickListener { v ->
            onButtonClick(data,v)
        }
        UIUtils.bindTouchFeedback(goodsBox)
        goodsBox.setOnClickListener { v ->
            onShareClick(data,v)
        }
    }

    private fun onButtonClick(data: GoodsData,v:View) {
        // The listener gets the state as of the click, so it can choose an action that matches
        // what the button shows.
        actionHandler?.onGoodsPayButtonClick(currentState,getModuleId(), data)
    }

    private fun onShareClick(data: GoodsData,v:View) {
        actionHandler?.onGoodsItemClick(currentState,getModuleId(), data, shareIcon)
    }

    /**
     * State 4 is the only state that gets an active button: touch feedback, no color filter and
     * the highlight stroke color. States 2 and 3 swap the button for the purchased icon. State 1
     * and any unknown state show a greyed button without touch feedback.
     */
    private fun applyButtonState(state: Int) {
        when (state) {
            1 -> {
                button.visibility = View.VISIBLE
                purchasedIcon.visibility = View.GONE
                UIUtils.clearTouchListener(button)
                val cm = ColorMatrix()
                // Saturation 0 turns the button background into grayscale.
                cm.setSaturation(0f)
                val filter = ColorMatrixColorFilter(cm)
                buttonBackground.colorFilter = filter
                price.setStrokeColor(Color.parseColor("#818181"))
                oldPrice.setStrokeColor(Color.parseColor("#818181"))
            }
            2,3 -> {
                button.visibility = View.GONE
                purchasedIcon.visibility = View.VISIBLE
            }
            4 -> {
                button.visibility = View.VISIBLE
                purchasedIcon.visibility = View.GONE
                UIUtils.bindTouchFeedback(button)
                buttonBackground.colorFilter = null
                price.setStrokeColor(highlightColor)
                oldPrice.setStrokeColor(highlightColor)
            }
            else -> {
                button.visibility = View.VISIBLE
                purchasedIcon.visibility = View.GONE
                UIUtils.clearTouchListener(button)
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                val filter = ColorMatrixColorFilter(cm)
                buttonBackground.colorFilter = filter
                price.setStrokeColor(Color.parseColor("#818181"))
                oldPrice.setStrokeColor(Color.parseColor("#818181"))
            }
        }
    }

    /**
     * Sets the view's width to the measured text plus 12 scaled units of padding and returns that
     * width. The text is measured one pixel larger than its size, giving some slack. For example,
     * at scale 1, text measuring 100 px gives a width of 112.
     */
    private fun fitTextWidth(textView: TextView): Int {
        val padding = (12f * AutoLayoutHelper.getScale()).toInt()
        val w = UIUtils.measureText(textView.text.toString(), textView.textSize + 1)
        val width = padding + w.toInt()
        UIUtils.setViewWidth(textView, width)
        return width
    }

    /**
     * With check true the UI is updated only when the computed state differs from currentState;
     * with false it is always reapplied. Exceptions are printed and swallowed, and the finally
     * block always clears the updating flag.
     */
    private fun refreshState(check: Boolean) {
        val listener = actionHandler?: return
        val state = listener.checkPayState(getVersion(), purchaseInfo?.isLimitFree == 1, purchaseInfo?.userTagLabel?:"1", getModuleIds())
        if ((!check || state != currentState) && !updating) {
            try {
                updating = true
                currentState = state
                applyButtonState(state)
                // Passes the data held by the base class, which super.setData stores.
                updateDiscount(currentState, getData())
            }catch (e:Exception){
                e.printStackTrace()
            } finally {
                updating = false
            }
        }
    }

    /**
     * Sizes the pay button from the price texts, picks its background, fits the title, then forces
     * a state refresh.
     */
    private fun bindData(data: GoodsData) {
        price.setStrokeText(data.displayPrice)
        oldPrice.setStrokeText(data.displayOriginalPrice)

        val buttonPadding = (if (autoScaleHeight) 43 else 23) * AutoLayoutHelper.getScale()
        val buttonLayoutParam = button.layoutParams as RelativeLayout.LayoutParams
        buttonLayoutParam.setMargins(0, 0, 0, buttonPadding.toInt())

        // Estimates the button content width as 80 scaled units plus the fitted price width. For
        // example, at scale 1 with a 112 px price: 192, and with a 90 px old price 192 + 90 + 11 =
        // 293, which is under 373, so the short button is kept.
        var totalWidth = 80 * AutoLayoutHelper.getScale() + fitTextWidth(price)

        if (data.hasDiscount()) {
            oldPrice.visibility = View.VISIBLE
            totalWidth = totalWidth + fitTextWidth(oldPrice) + (11 * AutoLayoutHelper.getScale()).toInt()
        } else {
            oldPrice.visibility = View.GONE
        }

        val originLongButtonWidth = (373 * AutoLayoutHelper.getScale()).toInt()
        val longButtonWidth = (710 * AutoLayoutHelper.getScale()).toInt()

        // The long 710-unit button is used only when the content exceeds the 373-unit short
        // button.
        var isLongButtonWidth = totalWidth > originLongButtonWidth

        // Tiles that are not full width cannot fit the long button, so they drop the old price and
        // stay short.
        if (isLongButtonWidth && !data.isFullWidthLayout()) {
            oldPrice.visibility = View.GONE
            isLongButtonWidth = false
        }

        // The listener may supply a remote picture for the chosen width; a null or blank url falls
        // back to the bundled long or short drawable, which also serves as the placeholder while
        // the remote picture loads.
        val url = actionHandler?.getPayButtonPic(isLongButtonWidth)
        var defPriceBackground = 0
        if (isLongButtonWidth) {
            UIUtils.setViewWidth(this.button, longButtonWidth)
            UIUtils.setViewWidth(buttonBackground, longButtonWidth)
            defPriceBackground = R.drawable.eshop_goods_item_button_long
        } else {
            UIUtils.setViewWidth(this.button, originLongButtonWidth)
            UIUtils.setViewWidth(buttonBackground, originLongButtonWidth)
            defPriceBackground = R.drawable.eshop_goods_item_button_short
        }

        if (url.isNullOrBlank()) {
            buttonBackground.setImageResource(defPriceBackground)
        } else {
            GlideApp.with(buttonBackground)
                .load(url)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defPriceBackground)
                .into(buttonBackground)
        }

        val titleText = data.displayTitle
        // Posted so the title has been measured before its width is compared with the text.
        title.post {
            // Multi-line titles get a smaller text size when they would not fit at the default size
            if (title.maxLines != 1) {
                // If the text at size 36 is wider than the title's measured width, the title drops
                // to size 28.
                val textSize = AutoLayoutUtil.getTextSize(36)
                val measureTextWidth = UIUtils.measureText(titleText, textSize).toInt()
                if (measureTextWidth > title.measuredWidth) {
                    title.setTextUnitSize(28)
                }
            }
            title.setStrokeText(titleText)
        }

        // Forced rather than checked, so the button and tag views are styled even when the state
        // has not changed.
        refreshState(false)
    }

    override fun setData(data: GoodsData) {
        super.setData(data)

        // A blank or missing config color keeps the current highlight. A string that
        // Color.parseColor rejects throws, is caught and printed, and also keeps it.
        var color: Int? = null
        try {
            val colorStr = EshopConfigManager.getInstance().getHomeConfig()?.getPayStrokeColor()
            if (!colorStr.isNullOrBlank()) {
                color = Color.parseColor(colorStr)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (color != null) {
            highlightColor = color
        }
        price.setStrokeColor(highlightColor)
        oldPrice.setStrokeColor(highlightColor)

        // When the callback exists and has awards enabled, a loading indicator replaces the button
        // content and a short button is laid out in advance. Binding waits for the async
        // product-info lookup, whose callback always ends in bindData.
        val customerId = EshopNavigator.getCallback()
        if (customerId != null && customerId.isAwardEnabled()) {
            buttonContent.visibility = View.GONE
            buttonLoading.visibility = View.VISIBLE

            val originLongButtonWidth = (373 * AutoLayoutHelper.getScale()).toInt()
            val buttonPadding = (if (autoScaleHeight) 43 else 23) * AutoLayoutHelper.getScale()
            val buttonLayoutParam = button.layoutParams as RelativeLayout.LayoutParams
            buttonLayoutParam.setMargins(0, 0, 0, buttonPadding.toInt())
            UIUtils.setViewWidth(button, originLongButtonWidth)
            UIUtils.setViewWidth(buttonBackground, originLongButtonWidth)
            buttonBackground.setImageResource(R.drawable.eshop_goods_item_button_short)

            val productId = getProductId()
            customerId.getComProductInfo(listOf(productId)) { map ->
                bindPriceInfo(productId, data, map)
            }
        } else {
            bindData(data)
        }
    }

    /**
     * Looks up the product's JSON in the map. A missing or empty entry leaves the loading
     * indicator showing and binds with the existing data.
     */
    private fun bindPriceInfo(productId: String, data: GoodsData, map: Map<String, String?>) {
        val priceJson = map[productId]
        if(!TextUtils.isEmpty(priceJson)) {
            val transData = JsonUtil.fromJson(priceJson, TransactionRecord::class.java)
            // The detail tag is the record's priceTag if it is not blank. Otherwise international
            // builds use data.removeNumber on the record's price, and other builds use the local
            // price-unit string.
            val tag = if (transData.priceTag.isNotBlank()) {
                transData.priceTag
            } else if (EshopNavigator.isInternationalApp()) {
                data.removeNumber(transData.price)
            } else {
                AppContext.getContext().getString(R.string.eshop_price_unit)
            }
            data.setDetailTag(tag)
            data.setTitle(transData.name)
            // International builds update the price from the record's time and price; other builds
            // set the original price and the price.
            if (EshopNavigator.isInternationalApp()) {
                data.updatePrice(transData.time)
                data.setPrice(transData.price)
            } else {
                data.setOriginPrice(transData.originPrice)
                data.setPrice(transData.price)
            }
            buttonContent.visibility = View.VISIBLE
            buttonLoading.visibility = View.GONE
        }

        bindData(data)
    }

    /**
     * Resets the tag and the discount badge to hidden, sets the title margins, then shows at most
     * one of them. State 1 comes first, then a promoted item, then a plain tag type.
     */
    private fun updateDiscount(state: Int, data: GoodsData?) {
        data ?: return
        val isOverseas = EshopNavigator.isInternationalApp()
        val discountBox = findViewById<View>(
            if (isOverseas) R.id.discount_box_overseas else R.id.discount_box_inland
        )
        val discountText = findViewById<AutoStrokeTextView>(
            if (isOverseas) R.id.discount_text_overseas else R.id.discount_text_inland
        )

        tag.visibility = View.GONE
        discount.visibility = View.GONE

        val basePadding = 29f
        // A promoted item outside state 1 shows the discount badge, so the title gets a 160-unit
        // end margin instead of 29 to keep clear of it.
        val marginEnd = if (state != 1 && data.isPromoted()) 160f else basePadding

        val layoutParams = title.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(
            AutoLayoutUtil.getSize(basePadding),
            AutoLayoutUtil.getSize(23f),
            AutoLayoutUtil.getSize(marginEnd),
            0
        )

        when {
            // State 1 always shows the limited-time-free icon, whatever the item's own promotion
            // or tag.
            state == 1 -> {
                val tagType = GoodsData.TagType.LIMITED_TIME_FREE
                tag.visibility = View.VISIBLE
                val iconRes = if (isOverseas) tagType.iconOverseas else tagType.iconInland
                tag.setImageResource(iconRes)
            }

            data.isPromoted() -> {
                discount.visibility = View.VISIBLE
                // The discount text box appears only for discount promotions, with its width
                // fitted to the text.
                if (data.isDiscount()) {
                    discountBox.visibility = View.VISIBLE
                    discountText.setStrokeText(data.getDiscountText(isOverseas))
                    fitTextWidth(discountText)
                } else {
                    discountBox.visibility = View.GONE
                }
                val url = data.tagPicUrl
                // Remote tags load with no placeholder. Other non-blank urls load with the default
                // discount drawable as placeholder, and a blank url shows that drawable directly.
                if (data.isRemoteTag()) {
                    GlideApp.with(this) .load(url).format(DecodeFormat.PREFER_ARGB_8888) .diskCacheStrategy(DiskCacheStrategy.ALL) .into(discountBackground)
                } else if (!url.isBlank()) {
                    GlideApp.with(this)
                        .load(url)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .placeholder(R.drawable.eshop_tag_discount)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(discountBackground)
                } else {
                    discountBackground.setImageResource(R.drawable.eshop_tag_discount)
                }
            }

            data.tagType != null -> {
                // A local copy makes the property usable as non-null.
                val tagType = data.tagType ?: return
                tag.visibility = View.VISIBLE
                val iconRes = if (EshopNavigator.isInternationalApp())
                    tagType.iconOverseas else tagType.iconInland
                tag.setImageResource(iconRes)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starting the bus subscription on attach pairs with the unsubscribe on detach, so
        // detached views receive no refresh events.
        subscribeRefresh()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unsubscribeRefresh()
    }
}
