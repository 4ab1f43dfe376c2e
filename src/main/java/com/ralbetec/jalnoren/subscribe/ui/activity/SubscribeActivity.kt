/*
 * Runs a subscription page: it styles the views, shows an auto-scrolling banner list, welfare
 * items, a product list, agreement links, restore and login entries, an optional reward-ad entry
 * and a pulsing pay button. onCreate inflates the binding, wires every view, then either shows the
 * no-network error or starts a product load. That load runs as a lifecycle coroutine whose result
 * reaches onProductsLoaded and handleProducts, which fill the adapter, set the button text and, on
 * the first non-empty load only, send analytics and start the banner ticker. A pay click stores a
 * PayResultHandler in payCallback before launchPay reads it, so launchPay does nothing unless a
 * click has set one. finish releases the helpers, cancels the load and clears payCallback;
 * onDestroy tears down the views and removes the account callback.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.analysis.AnalysisTracker
import com.ralbetec.jalnoren.subscribe.analysis.SubscribeAnalysisReporter
import com.ralbetec.jalnoren.subscribe.api.ISubscribeErrorView
import com.ralbetec.jalnoren.subscribe.api.ISubscribeLoadingView
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVipType
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.jalnoren.bean.SubscribeEventType
import com.ralbetec.jalnoren.subscribe.databinding.SubsActivitySubscribeBinding
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeEventHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribePayHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeRewardVideoHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeSoundHelper
import com.ralbetec.jalnoren.subscribe.helper.DefaultResources
import com.ralbetec.jalnoren.subscribe.helper.SubscribeWebAgreementHelper
import com.ralbetec.jalnoren.subscribe.manager.SubscribeManager
import com.ralbetec.jalnoren.subscribe.ui.adapter.SubscribeBannerAdapter
import com.ralbetec.jalnoren.subscribe.ui.adapter.SubscribeProductAdapter
import com.ralbetec.jalnoren.subscribe.ui.dialog.LoadingDialog
import com.ralbetec.jalnoren.subscribe.ui.widget.SubscribeWelfareItemLayout
import com.ralbetec.jalnoren.subscribe.util.ClickGuard
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil
import com.superdo.magina.autolayout.AutoLayoutHelper
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

/**
 * 订阅页 Activity
 */
class SubscribeActivity : BaseActivity() {

    companion object {
        private const val TAG = "SubscribeActivity"

        // The page's parts that its handlers (PayResultHandler, RewardResultHandler, the load and
        // matrix jobs) reach.
        internal fun getBinding(activity: SubscribeActivity) = activity.binding

        internal fun getDialog(activity: SubscribeActivity) = activity.dialog

        internal fun getLoadJob(activity: SubscribeActivity) = activity.loadJob

        internal fun getCallbackMethod(activity: SubscribeActivity) = activity.callbackMethod

        internal fun getProductAdapter(activity: SubscribeActivity) = activity.productAdapter

        internal fun refreshPriceText(activity: SubscribeActivity) = activity.updatePriceText()

        /**
         * Goes through loadProducts, so the new job replaces whatever loadJob held.
         */
        internal fun loadProductsWith(activity: SubscribeActivity, isForceRefresh: Boolean?, callback: (Boolean?) -> Unit) =
            activity.loadProducts(isForceRefresh, callback)

        /**
         * launchPay reads payCallback from the activity it is given, so payCallback must already
         * be set for this to start a purchase.
         */
        internal fun launchPayForward(activity: SubscribeActivity, eventBean: SubscribeEventBean, payBean: SubscribePayBean) =
            activity.launchPay(activity, eventBean, payBean)
    }

    /**
     * Loads the packages (forced or from the cache), then hands the result on unless the load was
     * cancelled meanwhile.
     */
    private suspend fun loadProductsTask(
        isForceRefresh: Boolean?,
        activity: SubscribeActivity,
        callback: (Boolean?) -> Unit
    ) {
        // The coroutine comes from launchWhenResumed in loadProducts, so this body is paused while
        // the page is below the resumed state.
        val result = ForceRefreshSuspend(isForceRefresh).run()
        ProductLoadCallbackJob(activity, callback, result).run()
    }

    // ========== ViewBinding ==========
    private lateinit var binding: SubsActivitySubscribeBinding

    // ========== 业务状态 ==========
    private var callbackMethod: String? = null
    /**
     * Either the view from DefaultResources or, when that returns null, the inflated stub; set to
     * null in onDestroy.
     */
    private var loadingView: ISubscribeLoadingView? = null
    private var errorView: ISubscribeErrorView? = null
    /**
     * Built in applyTheme, shown by launchPay before a purchase starts, and dismissed in
     * onDestroy.
     */
    private var dialog: LoadingDialog? = null
    private var productAdapter: SubscribeProductAdapter? = null
    /**
     * Each loadProducts call replaces this with its new job; finish cancels whatever job it holds
     * at that moment.
     */
    private var loadJob: Job? = null
    /**
     * The banner ticker; startScrollLoop disposes the old one first, so at most one ticker scrolls
     * the list.
     */
    private var scrollDisposable: Disposable? = null
    /**
     * Built on the first startBreathing call and reused, so later calls restart the same set.
     */
    private var breathAnimator: AnimatorSet? = null
    /**
     * Set on each pay click to a new PayResultHandler for the chosen product; cleared in finish.
     */
    private var payCallback: ((SubscribePayStatus, String?) -> Unit)? = null
    /**
     * Kept so onDestroy can remove the same instance that registerAccountCallback added.
     */
    private var accountCallback: AccountCallback? = null
    /**
     * Stays true until a non-empty product list is handled; it gates the one-time analytics, the
     * start of the ticker and the exposure sound.
     */
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubsActivitySubscribeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initAllViews must come before initData: initData uses errorView, and the request uses
        // loadingView and productAdapter, which are all set up here.
        initAllViews()
        initData()
        registerAccountCallback()
    }

    /**
     * 初始化控件主题配色
     */
    private fun applyTheme() {
        binding.ivParent.setBackgroundColor(DefaultResources.backgroundColor())
        binding.tvTitle.setTextColor(DefaultResources.titleColor())
        binding.tvTitle.setStrokeColor(DefaultResources.titleStrokeColor())
        binding.llPay.background = ContextCompat.getDrawable(
            AppContext.getApp(),
            DefaultResources.buttonBgRes()
        )
        binding.tvResume.setTextColor(DefaultResources.accentColor())
        binding.vUnderline.setBackgroundColor(DefaultResources.accentColor())
        
        // 协议区域配色
        binding.tvUserAgreement.setTextColor(DefaultResources.accentColor())
        binding.tvUserAgreementVertical.setTextColor(DefaultResources.accentColor())
        binding.tvPrivacyAgreement.setTextColor(DefaultResources.accentColor())
        binding.tvPrivacyAgreementVertical.setTextColor(DefaultResources.accentColor())
        
        // 协议框配色
        binding.vLine.setBackgroundColor(DefaultResources.accentColor())
        binding.bgProtocol.setBackgroundColor(DefaultResources.lineColor())
        binding.tvProtocolTitle.setTextColor(DefaultResources.accentColor())
        binding.tvProtocolTitle.setBackgroundColor(DefaultResources.lineColor())
        binding.tvProtocolContent.setTextColor(DefaultResources.accentColor())
        binding.tvProtocol.setTextColor(DefaultResources.accentColor())
        binding.bgRenewal.setBackgroundColor(DefaultResources.lineColor())
        
        // 图标配色
        binding.ivResume.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.subs_btn_resume))
        ImageViewCompat.setImageTintList(
            binding.ivResume,
            ColorStateList.valueOf(DefaultResources.iconTintColor())
        )
        binding.ivNext.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.subs_btn_protocol_more))
        ImageViewCompat.setImageTintList(
            binding.ivNext,
            ColorStateList.valueOf(DefaultResources.iconTintColor())
        )
        
        // 大屏下 ScrollView 的边距更大
        val bottomMargin = if (DefaultResources.isLargeLayout()) 60f else 40f
        // Passes 60 on large layouts and 40 otherwise as the last margin argument.
        AutoLayoutUtil.scaler.applyMargins(binding.scrollView, 0f, 0f, 0f, 0f, 0f, bottomMargin)

        // Created here so the dialog exists before any pay click can reach launchPay.
        dialog = LoadingDialog.Builder().build(this)
    }

    /**
     * 初始化全部控件
     */
    private fun initAllViews() {
        // Every step only wires views; the product list and the button text stay empty until
        // handleProducts runs after the first load.
        applyTheme()
        setupCloseButton()
        setupLoadingViews()
        setupBanner()
        setupImageMatrix()
        bindWelfareItems()
        setupProductList()
        setupAgreementText()
        setupRestoreButton()
        setupPrimaryButton()
        checkRewardIntent()
        setupTexts()
        updateLoginButton()
    }

    /**
     * 动态绑定福利项
     */
    private fun bindWelfareItems() {
        val welfareBean = SubscribeBusinessHelper.getWelfareBean()

        // 背景图（资源ID或网络URL）
        val defaultResId = welfareBean.bgImage ?: -1
        val bgImageUrl = welfareBean.bgImageUrl
        // A null or blank URL falls through to the resource branch.
        if (bgImageUrl != null && bgImageUrl.isNotBlank()) {
            SubscribeBusinessHelper.loadImage(binding.ivWelfareBg, welfareBean.bgImageUrl, defaultResId)
        } else {
            Glide.with(AppContext.getContext()).load(defaultResId).into(binding.ivWelfareBg)
        }

        // True only with four or more items; for example, three items give false and the larger
        // 104 icon size.
        val haveThreeItems = welfareBean.items != null && welfareBean.items!!.size > 3

        // Items are appended in list order; only index 0 gets isFirst, which sets its topMargin
        // value to 0.
        welfareBean.items?.forEachIndexed { index, item ->
            addWelfareItem(
                layout = binding.llWelfare,
                haveThreeItems = haveThreeItems,
                iconResId = item.icon,
                iconUrl = item.iconUrl,
                desc = item.desc,
                isFirst = index == 0
            )
        }
    }

    /**
     * 添加福利项视图
     */
    private fun addWelfareItem(
        layout: AutoLinearLayout,
        haveThreeItems: Boolean,
        iconResId: Int?,
        iconUrl: String?,
        desc: String?,
        isFirst: Boolean
    ) {
        val itemLayout = SubscribeWelfareItemLayout(this@SubscribeActivity)
        // With four or more items: icon 84, right 56, top -14 (0 for the first item), bottom 27;
        // otherwise icon 104, right 46, top -8 and bottom 17.
        val imageSize = if (haveThreeItems) 84.0f else 104.0f
        itemLayout.updateView(iconResId, iconUrl, desc, imageSize)
        layout.addView(itemLayout)
        val rightMargin = if (haveThreeItems) 56.0f else 46.0f
        val topMargin = if (isFirst) 0f else if (haveThreeItems) -14f else -8f
        val bottomMargin = if (haveThreeItems) 27.0f else 17.0f
        AutoLayoutUtil.scaler.applyMargins(itemLayout, 0f, 0f, rightMargin, topMargin, bottomMargin, 0f)
    }

    /**
     * 启动协程加载商品信息
     */
    private fun loadProducts(isForceRefresh: Boolean? = null, callback: (Boolean?) -> Unit) {
        // launchWhenResumed holds the start until the page reaches the resumed state, so a call
        // from onCreate begins loading only after onResume. The job is stored so finish can cancel
        // it.
        loadJob = lifecycleScope.launchWhenResumed {
            loadProductsTask(isForceRefresh, this@SubscribeActivity, callback)
        }
    }

    // ========== 数据初始化 ==========

    /**
     * 请求商品数据
     */
    private fun requestProducts() {
        // Shown before the load starts and hidden at the start of handleProducts.
        loadingView?.showLoading()
        // Leaves isForceRefresh null, the default passed on to ForceRefreshSuspend.
        loadProducts(callback = ::onProductsLoaded)
    }

    // ========== 控件设置 ==========

    /**
     * 初始化 Banner 列表（RecyclerView）
     */
    private fun setupBanner() {
        // The extra may be absent; the possibly null list is passed on as is.
        val paths = intent.getStringArrayListExtra("intent_banner_paths")
        binding.rvBanner.layoutManager =
            LinearLayoutManager(this)
        // 使用辅助函数构建banners列表
        val banners = SubscribeBusinessHelper.getBannerList(paths)

        if (banners.isNotEmpty()) {
            val adapter = SubscribeBannerAdapter(banners.toMutableList())
            binding.rvBanner.adapter = adapter
            // Starts in the middle so the list can scroll from there; for example, an itemCount of
            // 10 starts at position 5.
            val startPosition = adapter.itemCount / 2
            binding.rvBanner.scrollToPosition(startPosition)
        }

        // A drag or fling stops the ticker and returning to idle restarts it. The listener is
        // added even when no adapter was set.
        binding.rvBanner.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resumeScroll(this@SubscribeActivity)
                } else {
                    pauseScroll(this@SubscribeActivity)
                }
            }
        })
    }

    // ========== Banner 滚动 ==========

    /**
     * Banner 自动滚动
     */
    private fun startScrollLoop() {
        // Stopping first keeps a single ticker alive. After a 100 ms delay, each 16 ms tick
        // scrolls the vertical list by 1 px, about 62 px per second.
        stopScrollLoop()
        scrollDisposable =
            Observable.interval(100, 16, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.rvBanner.scrollBy(0, 1)
                }
    }

    /**
     * 停止自动滚动循环
     */
    private fun stopScrollLoop() {
        // The disposed object stays in the field; the next start replaces it.
        scrollDisposable?.dispose()
    }

    // ========== 动画 ==========

    /**
     * 开始呼吸动画
     */
    private fun startBreathing() {
        // The set is built only once; later calls restart the existing set.
        if (breathAnimator == null) {
            breathAnimator =
                AnimatorSet().apply {
                    val scaleXAnimator =
                        ObjectAnimator.ofFloat(binding.llPay, "scaleX", 1.0f, 0.9f)
                    val scaleYAnimator =
                        ObjectAnimator.ofFloat(binding.llPay, "scaleY", 1.0f, 0.9f)
                    scaleXAnimator.repeatCount = ValueAnimator.INFINITE
                    scaleYAnimator.repeatCount = ValueAnimator.INFINITE
                    scaleXAnimator.repeatMode = ValueAnimator.REVERSE
                    scaleYAnimator.repeatMode = ValueAnimator.REVERSE
                    playTogether(scaleXAnimator, scaleYAnimator)
                    // The set passes this duration to both children, so each half cycle shrinks
                    // from 1.0 to 0.9 in one second and then reverses, without end.
                    duration = 1000
                }
        }
        breathAnimator?.start()
    }

    /**
     * 停止呼吸动画
     */
    private fun stopBreathing() {
        // cancel leaves the button at whatever scale it had reached, so the scale is reset to 1.0
        // by hand.
        if (breathAnimator != null) {
            breathAnimator?.cancel()
            binding.llPay.scaleX = 1.0f
            binding.llPay.scaleY = 1.0f
        }
    }

    // ========== 滚动／刷新 ==========

    /**
     * 暂停 Banner 滚动
     */
    private fun pauseScroll(activity: SubscribeActivity) {
        activity.stopScrollLoop()
    }

    /**
     * 恢复 Banner 滚动
     */
    private fun resumeScroll(activity: SubscribeActivity) {
        activity.startScrollLoop()
    }

    /**
     * 刷新按钮文字
     */
    private fun refreshPriceText(activity: SubscribeActivity) {
        activity.updatePriceText()
    }

    private fun updatePriceText() {
        // Null before products load or with no selection; google is then null and the plain
        // confirm text is used.
        val selectedItem = productAdapter?.getSelectedItem()
        val google = selectedItem?.google

        // 文本设置
        val text =
            when {
                // The seven-day check comes first, so a product flagged for both trials shows the
                // seven-day text.
                google?.isSevenDayFree == true -> {
                    binding.ivConfirm.visibility = View.GONE
                    resources.getString(R.string.subs_7_day_free_trial)
                }

                google?.isThreeDayFree == true -> {
                    binding.ivConfirm.visibility = View.GONE
                    resources.getString(R.string.subs_3_day_free_trial)
                }

                else -> {
                    binding.ivConfirm.visibility = View.VISIBLE
                    resources.getString(R.string.subs_confirm)
                }
            }

        // 文字过长时缩小字号并隐藏图标
        val textPaint = Paint()
        textPaint.textSize = AutoLayoutUtil.scaler.scaled(60.0f)
        if (textPaint.measureText(text) > AutoLayoutUtil.scaler.scaled(900.0f)) {
            // This overrides the icon visibility chosen in the when above.
            binding.ivConfirm.visibility = View.GONE
            binding.tvConfirm.setUnitTextSize(50.0f)
            binding.tvConfirmShadow.setUnitTextSize(50.0f)
            AutoLayoutUtil.scaler.applyMargins(binding.flConfirm, 0f, 0f, 50.0f, 0f, 50.0f, 0f)
        } else {
            // Restores size 60 and zero margins, undoing a shrink made for an earlier selection.
            binding.tvConfirm.setUnitTextSize(60.0f)
            binding.tvConfirmShadow.setUnitTextSize(60.0f)
            AutoLayoutUtil.scaler.applyMargins(binding.flConfirm, 0f, 0f, 0f, 0f, 0f, 0f)
        }

        // 文字设置
        binding.tvConfirm.text = text
        // The shadow copy gets the same text so the two stay aligned.
        binding.tvConfirmShadow.text = text
    }

    // ========== 协议 ==========

    /**
     * 设置协议文字
     */
    private fun setupAgreementText() {
        // Posted so the layout widths are measured before they are compared.
        binding.protocolLayout.post {
            layoutAgreementByWidth(binding.protocolLayout, this@SubscribeActivity)
        }

        // 续订协议点击事件
        binding.llRenewalAgreement.setOnClickListener {
            // This click opens the renewal agreement and reports under the entry tracker.
            onPrimaryClick(this@SubscribeActivity, it)
        }

        // 曝光事件
        AnalysisTracker.trackEntry(SubscribeEventType.EXPOSURE)
    }

    /**
     * 根据宽度选择合适的布局
     */
    private fun layoutAgreementByWidth(layout: AutoLinearLayout, activity: SubscribeActivity) {
        // A protocol row wider than the title switches to the vertical layout. Only the layout
        // that stays visible gets click listeners and exposure reports.
        val width = layout.width
        val titleWidth = binding.tvTitle.width

        // 横向 vs 竖向
        if (width > titleWidth) {
            binding.protocolLayout.visibility = View.GONE
            binding.protocolVerticalLayout.visibility = View.VISIBLE

            binding.tvUserAgreementVertical.let {
                bindUserAgreementClick(activity, it)
            }
            binding.tvPrivacyAgreementVertical.let {
                bindPrivacyClick(activity, it)
            }
        } else {
            binding.tvUserAgreement.let {
                bindUserAgreementClick(activity, it)
            }
            binding.tvPrivacyAgreement.let {
                bindPrivacyClick(activity, it)
            }
        }
    }

    /**
     * 绑定用户协议点击
     */
    private fun bindUserAgreementClick(activity: SubscribeActivity, view: View) {
        // The exposure is reported each time the link is bound, which happens once per
        // layoutAgreementByWidth call.
        AnalysisTracker.trackAgreement(SubscribeEventType.EXPOSURE)
        view.setOnClickListener { onUserAgreementClick(activity, it) }
    }

    /**
     * 续订协议点击事件
     */
    private fun onPrimaryClick(activity: SubscribeActivity, view: View) {
        // ClickGuard drops rapid repeat taps before any sound or tracking.
        if (ClickGuard.isFastClick()) return

        BBSoundUtil.get().playClickSound()
        AnalysisTracker.trackEntry(SubscribeEventType.CLICK)
        SubscribeWebAgreementHelper.openRenewalAgreement(activity)
    }

    /**
     * 绑定隐私协议点击
     */
    private fun bindPrivacyClick(activity: SubscribeActivity, view: View) {
        AnalysisTracker.trackPrivacy(SubscribeEventType.EXPOSURE)
        view.setOnClickListener { onPrivacyClick(activity, it) }
    }

    // ========== 初始化控件 ==========

    /**
     * 背景图使用矩阵缩放
     */
    private fun setupImageMatrix() {
        binding.ivParent.post {
            applyImageMatrix(binding.ivParent, this@SubscribeActivity)
        }
    }

    /**
     * 应用矩阵缩放
     */
    private fun applyImageMatrix(imageView: ImageView, activity: SubscribeActivity) {
        // MATRIX scale type is needed for imageMatrix to take effect; the matrix starts as
        // identity and the job runs only while the page is resumed.
        imageView.scaleType = ImageView.ScaleType.MATRIX
        val matrix = Matrix()

        activity.lifecycleScope.launchWhenResumed {
            FitBannerMatrixJob(activity, matrix, imageView).run()
        }
    }

    /**
     * 设置关闭按钮
     */
    private fun setupCloseButton() {
        // Exposure is reported at setup, before any click.
        AnalysisTracker.trackClose(SubscribeEventType.EXPOSURE)
        binding.ivClose.setOnClickListener { onCloseClick(this@SubscribeActivity, it) }
    }

    /**
     * 关闭按钮点击事件
     */
    private fun onCloseClick(activity: SubscribeActivity, view: View) {
        BBSoundUtil.get().playClickSound()
        AnalysisTracker.trackClose(SubscribeEventType.CLICK)
        // Goes through this class's finish override, which releases the helpers.
        activity.finish()
    }

    /**
     * 初始化加载页和错误页
     */
    private fun setupLoadingViews() {
        val customLoadingView = DefaultResources.createLoadingView(binding.root)
        // Only a custom loading view gets the close handler; the built-in stub is inflated without
        // one.
        customLoadingView?.setOnCloseClick { onLoadingClose(this@SubscribeActivity, it) }
        loadingView = customLoadingView
        if (customLoadingView == null) {
            // 未提供自定义加载页时使用布局内置的加载页
            loadingView = binding.stubBaseLoading.inflate() as ISubscribeLoadingView
        }

        val subscribeErrorView = DefaultResources.createErrorView(binding.root)
        // The error view starts hidden. The same retry listener is set both on the retry control
        // and through setOnClick.
        subscribeErrorView.hideLayout()
        subscribeErrorView.setBackOnClick { onErrorClose(this@SubscribeActivity, it) }
        val retryListener = View.OnClickListener { onErrorRetry(subscribeErrorView, this@SubscribeActivity, it) }
        subscribeErrorView.setOnRetry(retryListener)
        subscribeErrorView.setOnClick(retryListener)
        errorView = subscribeErrorView
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        callbackMethod = intent.getStringExtra("intent_callback_method")
        // The error is shown only when there is neither a network nor cached products; with a
        // cache, the load runs even offline.
        if (!NetUtil.isNetActive() && !SubscribeManager.haveSubscribeProductCache()) {
            SubscribeLogger.logInfo(TAG, "无网络")
            SubscribeSoundHelper.playNoNet()
            errorView?.showNoNet()
        } else {
            SubscribeSoundHelper.prepareExposureSound()
            requestProducts()
        }
    }

    /**
     * 处理商品加载结果并刷新 UI
     */
    private fun handleProducts(activity: SubscribeActivity, result: Boolean?) {
        // The list is read from SubscribeBusinessHelper rather than taken from result.
        activity.loadingView?.hideLoading()
        val products = SubscribeBusinessHelper.getProductList()

        // On an empty list firstLoad stays true, so a later non-empty retry still does the
        // first-load work.
        if (products.isEmpty()) {
            activity.errorView?.showEmpty()
            return
        }

        // A single product gets its own background and the value 186 in applyBounds; several
        // products get 168.
        if (products.size == 1) {
            val payBg =
                ContextCompat.getDrawable(
                    AppContext.getApp(),
                    DefaultResources.singleProductBgRes()
                )
            activity.binding.llPay.background = payBg
            AutoLayoutUtil.scaler.applyBounds(activity.binding.llPay, 0f, 186f)
        } else {
            val payBg =
                ContextCompat.getDrawable(
                    AppContext.getApp(),
                    DefaultResources.buttonBgRes()
                )
            activity.binding.llPay.background = payBg
            AutoLayoutUtil.scaler.applyBounds(activity.binding.llPay, 0f, 168f)
        }

        activity.productAdapter?.setNewData(products.toMutableList())
        activity.updatePriceText()

        if (activity.firstLoad) {
            if (products.isNotEmpty()) {
                // A null packageID becomes "" and is filtered out; for example, ids 101, null and
                // 103 give ["101", "103"].
                val skuIds =
                    products.map { product ->
                        product.vipPackage?.packageID?.toString() ?: ""
                    }.filter { !it.isNullOrEmpty() }
                if (skuIds.isNotEmpty()) {
                    SubscribeAnalysisReporter.addGlobalGoods(skuIds)
                }

                products.forEach { product ->
                    val goodsId = product.vipPackage?.packageID?.toString() ?: ""
                    val goodsName = product.vipPackage?.name ?: ""
                    // A goods event is sent only when both the id and the name are non-empty.
                    if (goodsId.isNotEmpty() && goodsName.isNotEmpty()) {
                        SubscribeAnalysisReporter.reportGoodsEvent(goodsId, goodsName)
                    }
                }
            }

            SubscribeAnalysisReporter.reportPageEvent()
            activity.startScrollLoop()
            SubscribeSoundHelper.playExposureSound()
            // Cleared last, so a later refresh only updates the list and the button.
            activity.firstLoad = false
        }
    }

    // ========== 支付／订阅 ==========

    /**
     * 商品加载回调
     */
    private fun onProductsLoaded(result: Boolean?) {
        handleProducts(this, result)
    }

    /**
     * 商品列表 Item 间距
     */
    private class ProductItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Only calls the base method, so items get the offsets RecyclerView sets by default.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    /**
     * 设置商品列表
     */
    private fun setupProductList() {
        binding.rvProduct.layoutManager =
            LinearLayoutManager(this)
        binding.rvProduct.addItemDecoration(ProductItemDecoration())

        // 初始化商品 Adapter
        productAdapter = SubscribeProductAdapter()
        // Every selection refreshes the button text and reports the VIP type, whichever product is
        // chosen.
        productAdapter?.setOnItemSelectListener(
            object : SubscribeProductAdapter.OnItemSelectListener {
                override fun onItemSelected(position: Int, data: SubscribeProductBean) {
                    // 更新按钮
                    refreshPriceText(this@SubscribeActivity)

                    // 上报所选商品
                    SubscribeAnalysisReporter.setVipType(SubscribeVipType.VIP)
                }
            })
        binding.rvProduct.adapter = productAdapter
    }

    private fun launchPay(activity: SubscribeActivity, eventBean: SubscribeEventBean, payBean: SubscribePayBean) {
        // With no stored callback nothing happens: no dialog, no tracking, no purchase.
        val callback = activity.payCallback
        if (callback != null) {
            activity.dialog?.show()
            // Overwrites the SUBSCRIBE action the same bean carried in onPrimaryButtonClick.
            eventBean.apply { clickAction = SubscribeActionType.START_PAY.des }
            SubscribeEventHelper.trackPayStart(eventBean)
            SubscribePayHelper.startPurchase(activity, payBean, callback)
        }
    }

    /**
     * 设置恢复记录按钮
     */
    private fun setupRestoreButton() {
        binding.tvResume.apply {
            AnalysisTracker.trackRestore(SubscribeEventType.EXPOSURE)

            setOnClickListener { onRestoreClick(this@SubscribeActivity, it) }
        }
    }

    /**
     * 设置订阅按钮
     */
    private fun setupPrimaryButton() {
        // The pulse starts at setup, before any products have loaded.
        startBreathing()

        // 上报曝光事件
        AnalysisTracker.trackPage(SubscribeEventType.EXPOSURE, "首页")

        binding.llPay.apply {
            setOnClickListener { onPrimaryButtonClick(this@SubscribeActivity, binding.llPay, it) }
        }

        // 文字渐变色
        val textPaint = binding.tvConfirm
        // The text size sets the end of a vertical gradient from y=0 to y=textSize, with CLAMP
        // holding the end colours beyond that. It is read once here, so the size changes in
        // updatePriceText do not move it.
        val textSize = textPaint.paint.textSize
        val colors =
            intArrayOf(
                Color.parseColor("#FFFFFCD1"),
                Color.parseColor("#FFFFE99C")
            )
        val positions = floatArrayOf(0.0f, 1.0f)
        val shader =
            LinearGradient(
                0.0f,
                0.0f,
                0.0f,
                textSize,
                colors,
                positions,
                Shader.TileMode.CLAMP
            )
        // Only tvConfirm's paint gets the gradient; tvConfirmShadow keeps its own colour.
        textPaint.paint.shader = shader
        textPaint.invalidate()
    }

    /**
     * 隐私协议点击事件
     */
    private fun onPrivacyClick(activity: SubscribeActivity, view: View) {
        if (ClickGuard.isFastClick()) return

        BBSoundUtil.get().playClickSound()
        AnalysisTracker.trackPrivacy(SubscribeEventType.CLICK)
        SubscribeWebAgreementHelper.openPrivacy(activity)
    }

    /**
     * 登录入口点击事件
     */
    private fun onLoginClick(activity: SubscribeActivity, view: View) {
        if (ClickGuard.isFastClick()) return

        // Logged-in users go to the account page; others start a login, whose result arrives
        // through the account callback.
        if (SubscribeBusinessHelper.isLoggedIn()) {
            // 已登录，跳转到账号页面
            DefaultResources.openAccountPage(activity)
        } else {
            // 未登录，登录
            SubscribeBusinessHelper.login()
        }
    }

    /**
     * 用户协议点击事件
     */
    private fun onUserAgreementClick(activity: SubscribeActivity, view: View) {
        if (ClickGuard.isFastClick()) return

        BBSoundUtil.get().playClickSound()
        AnalysisTracker.trackAgreement(SubscribeEventType.CLICK)
        // 调用工具跳转用户协议
        SubscribeWebAgreementHelper.openUserAgreement(activity)
    }

    /**
     * 订阅按钮点击事件
     */
    private fun onPrimaryButtonClick(activity: SubscribeActivity, payButton: AutoLinearLayout, view: View) {
        // 重复点击检查
        if (ClickGuard.isFastClick()) return

        val item =
            activity.productAdapter?.getSelectedItem()
        val subscribeEventBean =
            SubscribeEventBean()
        subscribeEventBean.apply {
            goodsID = item?.vipPackage?.packageID?.toString()
            goodsName = item?.vipPackage?.name
        }

        AnalysisTracker.trackPage(SubscribeEventType.CLICK, "首页")

        // The start event is sent before the network and selection checks, so failed clicks still
        // record it.
        subscribeEventBean.clickAction = SubscribeActionType.SUBSCRIBE.des
        SubscribeEventHelper.apply {
            trackStart(subscribeEventBean)
        }

        // 无网络跳出
        if (!NetUtil.isNetActive()) {
            SubscribeSoundHelper.playNoNet()
            subscribeEventBean.apply {
                clickAction = SubscribeActionType.NOT_NET.des
            }
            SubscribeEventHelper.trackFailure(subscribeEventBean)
            return
        }

        // 点击音效
        BBSoundUtil.get().playClickSound()

        // With no selection or no store data, only a toast is shown after the start event.
        if (item == null || item.google == null) {
            ToastUtil.showToastShort(R.string.subs_wait_patiently)
            return
        }

        val payBean =
            SubscribePayBean().apply {
                sku = item.google?.sku
                offerTags = item.google?.offerTags
                goodsName = item.vipPackage?.name
                des = item.vipPackage?.description
                // Falls back to "" when packageID is null.
                goodsId = item.vipPackage?.packageID?.toString() ?: ""
            }

        // google is not null here because of the check above. Each click replaces the previous
        // handler.
        activity.payCallback =
            PayResultHandler(activity, item, item.google!!, payButton, subscribeEventBean, payBean)

        // 启动支付
        launchPay(activity, subscribeEventBean, payBean)
    }

    /**
     * 注册账号回调
     */
    private fun registerAccountCallback() {
        accountCallback =
            object : AccountCallback {
                override fun onLoginStateChange(isLogin: Boolean) {
                    super.onLoginStateChange(isLogin)
                    // The account change may arrive on another thread, so the button update is
                    // posted to the UI thread.
                    HandlerUtil.runOnUiThread { refreshLoginState(this@SubscribeActivity) }
                }
            }
        // Removed again in onDestroy.
        AccountManager.addAccountCallback(accountCallback!!)
    }

    /**
     * 播放激励广告入口动画
     */
    private fun playRewardAnimation(activity: SubscribeActivity) {
        // VIP users never see the reward entry.
        if (SubscribeBusinessHelper.subscribeVip) return

        // The activity is held weakly, so a parse that completes after the page is closed does nothing.
        val weakRef = WeakReference(activity)
        SVGAParser(activity).decodeFromAssets(
            "subscribe_reward.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val page = weakRef.get() ?: return
                    // The page may still be held but finishing or destroyed; in that case the view
                    // is left alone.
                    if (page.isFinishing || page.isDestroyed) return
                    val imageView = page.binding.ivAd
                    videoItem.antiAlias = true
                    imageView.setVideoItem(videoItem)
                    imageView.visibility = View.VISIBLE
                    imageView.startAnimation()

                    // 曝光事件
                    AnalysisTracker.trackReward(SubscribeEventType.EXPOSURE)
                    SubscribeAnalysisReporter.trackEvent(
                        "激励广告入口",
                        mapOf("lifeAction" to SubscribeEventType.EXPOSURE.des)
                    )

                    // The click handler is called through page, the instance the weak reference
                    // still resolved.
                    imageView.setOnClickListener { page.onRewardEntryClick(page, imageView, it) }
                }

                override fun onError() {
                    // 动画加载失败时不显示
                }
            }
        )
    }

    /**
     * 激励广告入口点击事件
     */
    private fun onRewardEntryClick(activity: SubscribeActivity, imageView: SVGAImageView, view: View) {
        if (ClickGuard.isFastClick()) return

        val eventType = SubscribeEventType.CLICK
        AnalysisTracker.trackReward(eventType)
        SubscribeAnalysisReporter.trackEvent(
            "激励广告入口",
            mapOf("lifeAction" to eventType.des)
        )
        BBSoundUtil.get().playClickSound()

        val rewardHelper = SubscribeRewardVideoHelper
        // When the ad is not ready only a toast is shown; beforePlay runs just before playback
        // starts.
        if (rewardHelper.isReady()) {
            rewardHelper.beforePlay()
            SubscribeLogger.logInfo(TAG, "播放激励广告")
            rewardHelper.playRewardVideo(RewardResultHandler(activity, imageView))
        } else {
            ToastUtil.showToastShort(R.string.subs_record_empty)
        }
    }

    /**
     * 刷新登录状态
     */
    private fun refreshLoginState(activity: SubscribeActivity) {
        activity.updateLoginButton()
    }

    /**
     * 更新登录按钮状态和点击事件
     */
    private fun updateLoginButton() {
        // The listener is set again on each call, replacing the previous one.
        val isLoggedIn = SubscribeBusinessHelper.isLoggedIn()
        if (isLoggedIn) {
            binding.ivLoginHeader.setImageResource(R.drawable.subs_ic_login)
            binding.tvLoginDes.setText(R.string.subs_view_account)
        } else {
            binding.ivLoginHeader.setImageResource(R.drawable.subs_ic_no_login)
            binding.tvLoginDes.setText(R.string.subs_login)
        }

        // 点击登录
        binding.llUserInfo.setOnClickListener { view -> onLoginClick(this@SubscribeActivity, view) }
    }

    /**
     * 恢复购买点击事件
     */
    private fun onRestoreClick(activity: SubscribeActivity, view: View) {
        if (ClickGuard.isFastClick()) return

        AnalysisTracker.trackRestore(SubscribeEventType.CLICK)
        BBSoundUtil.get().playClickSound()
        // The click is tracked and the sound played before the restore starts.
        SubscribeManager.restorePurchases(activity)
    }

    /**
     * 按需显示激励广告入口
     */
    private fun checkRewardIntent() {
        // The extra defaults to false, so the entry stays hidden unless the caller asks for it.
        val showReward = intent.getBooleanExtra("intent_is_show_reward", false)
        if (!showReward) return
        if (SubscribeBusinessHelper.subscribeVip) return

        val rewardHelper = SubscribeRewardVideoHelper
        // When the ad is not ready yet, the entry appears only once the helper reports success;
        // otherwise it plays at once.
        if (!rewardHelper.isReady()) {
            rewardHelper.setOnRewardCallback { success ->
                if (success) {
                    showRewardAnimation(this@SubscribeActivity)
                }
            }
        } else {
            playRewardAnimation(this@SubscribeActivity)
        }
    }

    /**
     * 显示激励广告入口
     */
    private fun showRewardAnimation(activity: SubscribeActivity) {
        activity.playRewardAnimation(activity)
    }

    /**
     * 设置协议和续费文字
     */
    private fun setupTexts() {
        binding.tvProtocolTitle.text =
            SubscribeBusinessHelper.getRenewalTitle()
        binding.tvProtocolContent.text =
            SubscribeBusinessHelper.getSubStatement()
    }

    // ========== 系统事件 ==========

    /**
     * 刘海屏适配
     */
    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // 左右留出刘海区域，无刘海时使用默认边距
        val defaultPadding = (20 * AutoLayoutHelper.getAdaptFactor()).toInt()
        binding.alContentLayout.setPadding(
            if (left == 0) defaultPadding else left,
            0,
            if (right == 0) defaultPadding else right,
            0
        )
        errorView?.onNotchUpdate(left, top, right, bottom)
    }

    /**
     * 加载页关闭
     */
    private fun onLoadingClose(activity: SubscribeActivity, view: View) {
        activity.finish()
    }

    /**
     * 错误页返回
     */
    private fun onErrorClose(activity: SubscribeActivity, view: View) {
        activity.finish()
    }

    /**
     * 错误页重试
     */
    private fun onErrorRetry(subscribeErrorView: ISubscribeErrorView, activity: SubscribeActivity, view: View) {
        if (ClickGuard.isFastClick()) return

        // Offline, the error view stays up and only the no-network sound plays.
        if (!NetUtil.isNetActive()) {
            SubscribeLogger.logInfo(TAG, "无网络")
            SubscribeSoundHelper.playNoNet()
            return
        }
        // The error view is hidden before a new load, which shows the loading view again.
        subscribeErrorView.hideLayout()
        activity.requestProducts()
    }

    /**
     * Activity 暂停
     */
    override fun onPause() {
        super.onPause()
        SubscribeSoundHelper.onPause()
    }

    /**
     * 关闭页面并释放资源
     */
    override fun finish() {
        // The helpers are released before super.finish; the close callback to the caller is sent
        // after it, on every path that finishes the page.
        SubscribeBusinessHelper.clearActionListener()
        SubscribeSoundHelper.release()
        SubscribeRewardVideoHelper.clear()
        SubscribePayHelper.releasePurchases()
        stopBreathing()
        stopScrollLoop()
        // Clears the reward animation view.
        binding.ivAd.clear()

        // A job that is already cancelled keeps its reference; a live one is cancelled and
        // dropped.
        loadJob?.let {
            if (!it.isCancelled) {
                it.cancel()
                loadJob = null
            }
        }

        // Dropped so a later launchPay starts nothing.
        payCallback = null

        super.finish()
        callbackMethod?.let { SubscribeBusinessHelper.gameCallback(it, "close") }
    }

    /**
     * Activity 销毁回调
     */
    override fun onDestroy() {
        // Stopped again here for a page destroyed without going through finish.
        stopBreathing()
        stopScrollLoop()
        loadingView?.hideLoading()
        loadingView = null
        errorView?.hideLayout()
        errorView = null
        dialog?.apply {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            dialog = null
        }

        // Removes the instance stored in registerAccountCallback.
        accountCallback?.let { AccountManager.removeAccountCallback(it) }
        super.onDestroy()
    }

    override fun registerOrientationEventListener(): Boolean {
        return true
    }
}

/**
 * Shows drawable in view through matrix (the page background fitted to its width).
 */
internal fun applyMatrixToView(view: ImageView, matrix: Matrix, activity: SubscribeActivity, drawable: Drawable?) {
    // Does nothing once the page is finishing. A null drawable keeps the current image but still
    // applies the matrix.
    if (activity.isFinishing) return
    drawable?.let { view.setImageDrawable(it) }
    view.imageMatrix = matrix
}
