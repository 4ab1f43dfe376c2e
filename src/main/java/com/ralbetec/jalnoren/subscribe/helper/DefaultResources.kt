package com.ralbetec.jalnoren.subscribe.helper

import android.app.Activity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.api.ISubscribeErrorView
import com.ralbetec.jalnoren.subscribe.api.ISubscribeLoadingView
import com.ralbetec.jalnoren.subscribe.api.ISubscribeUi
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe.ui.dialog.AccountDialog
import com.ralbetec.jalnoren.subscribe.ui.dialog.SubscribeResultDialog
import com.ralbetec.jalnoren.subscribe.ui.widget.SubscribeErrorLayout

/**
 * The subscribe page's look: the host's ISubscribeUi (banners, loading layer) and the page's own
 * colours, backgrounds and sizes; also opens the result and account dialogs.
 */
object DefaultResources {

    private var ui: ISubscribeUi? = null

    fun setUi(ui: ISubscribeUi) {
        this.ui = ui
    }

    /** The host's default banners; null or empty when no ISubscribeUi gives any. */
    fun banners(): List<SubscribeBannerBean>? = ui?.banner()?.defaultBanner

    fun getDefaultBanners(): List<SubscribeBannerBean>? = banners()

    private fun color(id: Int): Int = ContextCompat.getColor(AppContext.getContext(), id)

    fun backgroundColor(): Int = color(R.color.subs_page_bg)

    fun titleColor(): Int = color(R.color.subs_title)

    fun titleStrokeColor(): Int = color(R.color.subs_title_stroke)

    fun accentColor(): Int = color(R.color.subs_accent)

    fun lineColor(): Int = color(R.color.subs_line)

    fun iconTintColor(): Int = color(R.color.subs_accent)

    fun getDefaultTextColor(): Int = color(R.color.subs_welfare_text)

    fun getDotColor(): Int = color(R.color.subs_loading_dot)

    /** A screen at least 600dp wide on its short side gets the large layout. */
    fun isLargeLayout(): Boolean =
        AppContext.getContext().resources.configuration.smallestScreenWidthDp >= 600

    fun buttonBgRes(): Int = R.drawable.subs_btn_pay_bg

    fun singleProductBgRes(): Int = R.drawable.subs_btn_pay_single_bg

    fun getSelectedBackground(): Int = R.drawable.subs_product_selected_bg

    fun getNormalBackground(): Int = R.drawable.subs_product_normal_bg

    fun getSingleBackground(): Int = R.drawable.subs_product_single_bg

    fun getBannerDrawableRes(): Int = R.drawable.subs_bg_page

    fun getDefaultBgImage(): Int = R.drawable.subs_bg_page

    fun getDefaultIcon1(): Int = R.drawable.subs_ic_welfare_1

    fun getDefaultIcon2(): Int = R.drawable.subs_ic_welfare_2

    fun getDefaultIcon3(): Int = R.drawable.subs_ic_welfare_3

    /** No frame around the banners: the adapter then draws its own rounded border. */
    fun frameDrawableId(): Int? = null

    fun baseSize(): Float = 900f

    fun frameSize(): Float = 860f

    fun paddingVertical(): Float = 20f

    fun paddingHorizontal(): Float = 20f

    /** The host's loading layer, added to viewGroup; null keeps the page's own. */
    fun createLoadingView(viewGroup: ViewGroup): ISubscribeLoadingView? = ui?.bindLoadingView(viewGroup)

    /** The page's error layer, added over viewGroup and hidden until it is needed. */
    fun createErrorView(viewGroup: ViewGroup): ISubscribeErrorView {
        val errorLayout = SubscribeErrorLayout(viewGroup.context)
        viewGroup.addView(errorLayout, ViewGroup.LayoutParams(-1, -1))
        return errorLayout
    }

    fun openAccountPage(activity: Activity) {
        AccountDialog(activity).show()
    }

    fun showResultDialog(activity: Activity, message: String, type: Int) {
        if (activity.isFinishing) return
        SubscribeResultDialog(activity, message, type).show()
    }

    /** As showResultDialog; the dialog's action button then runs action. */
    fun showResultDialogWithAction(activity: Activity, message: String, type: Int, action: () -> Unit) {
        if (activity.isFinishing) return
        SubscribeResultDialog(activity, message, type).apply {
            setOnConfirmBtnClickListener { action() }
        }.show()
    }
}
