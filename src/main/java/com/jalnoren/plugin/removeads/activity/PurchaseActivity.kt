/*
 * Shows a dialog that offers ad removal, either by buying it or by watching a rewarded video, plus
 * an optional unlock-all purchase. initContentView picks one of two layouts from the entry config,
 * and each calls bindLayoutRemoveAds, which stores the shared ad views in fields that updateViews
 * later reads. Prices come back asynchronously from GooglePlayPurchasesPao.getSkuDetails and are
 * applied to the views through HandlerUtil.post. initView seeds rewardAdLoaded, registers a
 * countdown callback and two RxBus subscriptions that flip that flag and refresh the views. finish
 * tears down the subscriptions, the breathing animation and the helper state before closing.
 */
package com.jalnoren.plugin.removeads.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.bean.RemoveAdEntryConfigBean
import com.jalnoren.bean.RewardRxBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.managers.AnimationManager
import com.jalnoren.managers.JalnorenPayManager
import com.jalnoren.plugin.removeads.R
import com.jalnoren.plugin.removeads.databinding.LayoutRemoveAdsBinding
import com.jalnoren.plugin.removeads.databinding.LayoutRemoveAdsPurchaseAllBinding
import com.jalnoren.plugin.removeads.databinding.LayoutRemoveAdsPurchaseBinding
import com.jalnoren.plugin.removeads.help.RemoveAdsHelper
import com.jalnoren.plugin.removeads.manager.RemoveAdsManager
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.plugins.pao.VerifyPao
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoTextView
import jonathanfinerty.once.Once
import rx.Observer
import rx.Subscription

/**
 * 描述：去广告/解锁全部弹框
 */
class PurchaseActivity : BaseAppActivity() {

    // 用户定位来源
    var source: String = ""
    /**
     * Receives the countdown text from the onTick callback registered in initView; it stays null
     * until bindLayoutRemoveAds stores it.
     */
    internal var limitedTimeText: AutoTextView? = null
    private var limitedTimeBadge: AutoRoundLinearLayout? = null
    private var watchAdFreeText: View? = null
    private var watchAdFreeDisabledText: View? = null
    private var noAdIcon: View? = null
    private var noAdHolder: View? = null
    private var freeTimeText: AutoTextView? = null
    /**
     * Both subscription fields are kept so unsubscribeAll can cancel them when finish runs.
     */
    private var rewardSubscription: Subscription? = null
    private var rewardLoadedSubscription: Subscription? = null
    private var watchAdBackground: View? = null
    /**
     * Tracks whether a rewarded video is ready to show. It is seeded in initView, set to true by
     * the loaded event, and cleared by every reward event; onWatchAdClick and updateViews use it
     * to gate the watch-ad button.
     */
    internal var rewardAdLoaded = false
    /**
     * Assigned in initContentView; until then a null config reads as both switches off.
     */
    private var entryConfig: RemoveAdEntryConfigBean? = null

    // 采购按钮 -- 呼吸动画
    private var purchaseAllButton: View? = null

    // 购买所有
    var unlockSku = "unlock_all"

    /**
     * Opens two RxBus streams that both end in updateViews. One is the reward result and the other
     * is the ad-loaded signal.
     */
    private fun subscribeRewards() {
        rewardSubscription = RxBus.get()
            .autoUnRegister(RewardRxBean.TAG, RewardRxBean::class.java)
            .subscribe(object : Observer<RewardRxBean?> {
                override fun onCompleted() {}
                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                }

                override fun onNext(rewardRxBean: RewardRxBean?) {
                    if (rewardRxBean == null) {
                        return
                    }
                    // Only a rewarding event resets the reward state and may toast the unlock. Any
                    // non-null event, rewarded or not, marks the ad as not loaded, so the button
                    // stays disabled until the next loaded event arrives.
                    if (rewardRxBean.isReward) {
                        RemoveAdsHelper.resetReward()
                        if (RemoveAdsHelper.isRewardUnlocked()) {
                            ToastUtil.showToastShort(UIUtil.getString(R.string.removeads_unlocked))
                        }
                    }
                    rewardAdLoaded = false
                    updateViews()
                }
            })

        rewardLoadedSubscription = RxBus.get()
            .autoUnRegister("TAG_KEY_REWARD_LOADED", Boolean::class.javaPrimitiveType)
            .subscribe(object : Observer<Boolean?> {
                override fun onCompleted() {}
                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                }

                // The payload is ignored: any emission, even false, sets the flag to true.
                override fun onNext(b: Boolean?) {
                    rewardAdLoaded = true
                    updateViews()
                }
            })
    }

    /**
     * Returns true when the reward-remove-ad entry is off or the config is missing, or when any of
     * the three purchase flags is set. For example, with isShow false it returns true regardless
     * of purchases, which hides the watch-ad row in bindLayoutRemoveAds.
     */
    private fun isAdFreeUnlocked(): Boolean {
        val isAdOn = entryConfig?.rewardRemoveAd?.isShow ?: false
        return !isAdOn
                || GooglePlayPurchasesPao.isAllow
                || GooglePlayPurchasesPao.isUnlockAll
                || GooglePlayPurchasesPao.isSubscribeVip
    }

    private fun onWatchAdClick() {
        // Throttles per activity instance, since the tag is this object's toString(). A click
        // within 800 ms of the last markDone is dropped.
        if (Once.beenDone(800L, toString())) {
            return
        }

        // 埋点-点击看视频去广告
        AnalysisManager.recordEvent(
            "LFB3B2F45_C225_0C4C_6F4A_557BCB4252F6",
            "谷歌_" + BBHelper.getAppContext().getString(R.string.app_name),
            source
        )
        // The click is marked before the eligibility checks, so rejected clicks also start the
        // throttle window.
        Once.markDone(toString())
        // The checks run in order. An existing unlock gives a toast, a video that is not ready
        // triggers a reload plus a toast, and only then is the video shown.
        if (RemoveAdsHelper.isRewardUnlocked() || GooglePlayPurchasesPao.isAllow) {
            BBLogUtil.e(
                "RemoveInterstitialAdsHelper",
                "点击-不满足去广告条件被拦截"
            )
            ToastUtil.showToastShort(UIUtil.getString(R.string.removeads_unlocked))
            return
        }
        if (!rewardAdLoaded) {
            AdManager.rewordVideo.retryLoad()
            BBLogUtil.e(
                "RemoveInterstitialAdsHelper",
                "点击-没广告被拦截"
            )
            ToastUtil.showToastShort(UIUtil.getString(R.string.removeads_no_reward_ads))
            return
        }
        AiolosAnalysisManager.getInstance().recordEvent("E56977B17_0A20_4DF7_9A54_B634B8250CF8")
        AdManager.rewordVideo.show()
    }

    /**
     * Each subscription is cancelled once and its field nulled, so a second call does nothing.
     */
    private fun unsubscribeAll() {
        rewardSubscription?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }

            rewardSubscription = null
        }

        rewardLoadedSubscription?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }

            rewardLoadedSubscription = null
        }
    }

    /**
     * Rebuilds the ad row from RemoveAdsHelper counters. For example, with watchCount 1 and
     * maxWatchCount 3 the formatted free-time string gets the suffix " (1/3)".
     */
    internal fun updateViews() {
        val maxWatchCount = RemoveAdsHelper.getMaxWatchCount()
        val freeTime = RemoveAdsHelper.getFreeTime()
        val watchCount = RemoveAdsHelper.getWatchCount()
        val freeTimeFormatString = resources.getString(R.string.removeads_reward_ads_free_time, freeTime)
        freeTimeText?.let { it.text = "$freeTimeFormatString ($watchCount/$maxWatchCount)" }
        if (!isAdFreeUnlocked()) {
            // The button is enabled only when the reward unlock is not active, a video is loaded
            // and the ad removal has not been bought; otherwise the disabled background and label
            // are shown.
            if (!RemoveAdsHelper.isRewardUnlocked() && rewardAdLoaded && !GooglePlayPurchasesPao.isAllow) {
                watchAdBackground?.setBackgroundResource(R.drawable.removeads_no_ads_watch_ad)
                watchAdFreeText?.visibility = View.VISIBLE
                watchAdFreeDisabledText?.visibility = View.GONE
            } else {
                watchAdBackground?.setBackgroundResource(R.drawable.removeads_no_ads_watch_ad_unenable)
                watchAdFreeText?.visibility = View.GONE
                watchAdFreeDisabledText?.visibility = View.VISIBLE
            }
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // while the countdown starts and stops.
            if (RemoveAdsHelper.isRewardUnlocked()) {
                limitedTimeBadge?.visibility = View.VISIBLE
            } else {
                limitedTimeBadge?.visibility = View.INVISIBLE
            }

            // 埋点-去广告按钮展示
            AnalysisManager.recordEvent(
                "X05E32AAD_E447_9DE5_99BF_AC1F75CF3224",
                "谷歌_" + BBHelper.getAppContext().getString(R.string.app_name),
                source
            )
            noAdIcon?.visibility = View.GONE
        } else {
            // When ad removal is already unlocked, the counters and badge are removed and the icon
            // replaces the placeholder.
            freeTimeText?.visibility = View.GONE
            limitedTimeBadge?.visibility = View.GONE
            noAdHolder?.visibility = View.INVISIBLE
            noAdIcon?.visibility = View.VISIBLE
        }
    }

    override fun finish() {
        // Listeners, animation and helper state are released before super.finish, and only when
        // the activity closes through finish.
        unsubscribeAll()
        AnimationManager.releaseBreathingAnimation(purchaseAllButton)
        RemoveAdsHelper.release()
        super.finish()
    }

    override fun initContentView(): View {
        val inflater = LayoutInflater.from(this)
        // The config must be created here, before either create method runs, because
        // bindLayoutRemoveAds reads it through isAdFreeUnlocked.
        entryConfig = RemoveAdEntryConfigBean.create()
        val needUnlockAll = entryConfig?.unlockAllDialog?.isShow ?: false
        // The unlock-all layout needs both a non-null pay plugin and the unlockAllDialog switch;
        // otherwise the remove-ads-only layout is used.
        if (JalnorenPayManager.plugin != null && needUnlockAll) {
            return createUnlockAllView(inflater)
        } else {
            return createPurchaseView(inflater)
        }
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty source, which is then sent with the analytics events.
        source = intent.getStringExtra(sourceExtraKey) ?: ""
    }

    override fun initView() {
        super.initView()

        // 埋点-按钮点击,上报来源
        AiolosAnalysisManager.getInstance().recordEvent("E7F7B63D3_2B5B_4D49_BF05_5C22238DD5ED", source)
        // The initial state is read once from AdManager; after that only the RxBus events change
        // it.
        rewardAdLoaded = AdManager.rewordVideo.isLoaded
        // Both callbacks go through UIUtil.postTaskSafely, so the view work is posted rather than
        // run directly on the callback's thread.
        RemoveAdsHelper.setRewardCallback(object : RemoveAdsHelper.RewardCallback {
            override fun onTick(time: String) {
                UIUtil.postTaskSafely {
                    limitedTimeText?.text = "${UIUtil.getString(R.string.removeads_remaining_time)}: $time"
                }
            }

            override fun onFinish() {
                UIUtil.postTaskSafely {
                    updateViews()
                }
            }
        })

        // Labels are measured after layout, the views are refreshed from the current state, and
        // only then are the live events subscribed.
        adjustLayouts()
        updateViews()
        subscribeRewards()
    }

    /**
     * Builds the remove-ads-only dialog. Its clicks route to handleClick and its price is filled
     * in when the sku query returns.
     */
    private fun createPurchaseView(inflater: LayoutInflater): View {
        val binding = LayoutRemoveAdsPurchaseBinding.inflate(inflater)
        val listener = View.OnClickListener { view -> handleClick(binding, this, view) }
        binding.closeView.setOnTouchListener(ScaleSoundListener())
        binding.closeView.setOnClickListener(listener)
        val removeAdsLayout = binding.layoutRemoveAds
        bindLayoutRemoveAds(removeAdsLayout, listener)
        // Only the remove_ads sku is queried for this layout.
        val collection: MutableCollection<String> = ArrayList(arrayListOf("remove_ads"))
        GooglePlayPurchasesPao.getSkuDetails(collection,
            object : Observer<List<SkuDetailBean>> {
                override fun onNext(consumablesList: List<SkuDetailBean>?) {
                    if (consumablesList == null) {
                        return
                    }
                    // Stops at the first remove_ads entry. The UI changes are posted, so they run
                    // later on the handler's thread.
                    for (bean in consumablesList) {
                        if (bean.sku == "remove_ads") {
                            HandlerUtil.post {
                                // 埋点-购买引导页面展示
                                AnalysisManager.recordEvent(
                                    "ECB8ECB01_0E57_688A_8BEF_DE4E0574A083",
                                    "谷歌_" + BBHelper.getAppContext().getString(R.string.app_name),
                                    source
                                )
                                // The remove-ads block stays hidden until its price is known; the
                                // loading view is then swapped for the price text.
                                binding.layoutRemoveAds.root.visibility = View.VISIBLE
                                binding.layoutRemoveAds.priceLoadingView.visibility = View.GONE
                                binding.layoutRemoveAds.noAdsPriceText.visibility = View.VISIBLE
                                binding.layoutRemoveAds.noAdsPriceText.text = bean.price
                                updateRemoveAdsView(binding.layoutRemoveAds)
                            }
                            break
                        }
                    }
                }

                override fun onCompleted() {}
                override fun onError(e: Throwable?) {}
            })
        return binding.root
    }

    /**
     * Builds the dialog with both offers. A single PurchaseObserver is shared by the remove-ads
     * and unlock-all verify flows, and the purchase button reference is kept so finish can stop
     * its animation.
     */
    private fun createUnlockAllView(inflater: LayoutInflater): View {
        val binding = LayoutRemoveAdsPurchaseAllBinding.inflate(inflater)
        val payListener = PurchaseObserver(this@PurchaseActivity)
        val listener = View.OnClickListener { view -> handleUnlockAllClick(binding, this, payListener, view) }
        binding.closeView.setOnTouchListener(UnlockAllCloseTouchListener())
        binding.closeView.setOnClickListener(listener)
        binding.purchaseAllButton.setOnTouchListener(PurchaseAllTouchListener())
        binding.purchaseAllButton.setOnClickListener(listener)
        purchaseAllButton = binding.purchaseAllButton
        val removeAdsLayout = binding.layoutRemoveAds
        bindLayoutRemoveAds(removeAdsLayout, listener)

        // Three unlock-all variants are queried, and the first of them found in the result is
        // used.
        val skuList = arrayListOf("remove_ads", "unlock_all", "unlock_all2", "unlock_all3")

        GooglePlayPurchasesPao.getSkuDetails(
            skuList,
            object : Observer<List<SkuDetailBean>> {
                override fun onNext(consumablesList: List<SkuDetailBean>?) {
                    if (consumablesList == null) {
                        return
                    }
                    // A remove_ads entry lets the loop continue, but the first unlock_all entry
                    // returns. For example, with the result [unlock_all2, remove_ads], only the
                    // unlock-all block is posted and unlockSku becomes unlock_all2.
                    for (bean in consumablesList) {
                        if (bean.sku == "remove_ads") {
                            HandlerUtil.post {
                                binding.layoutRemoveAds.root.visibility = View.VISIBLE
                                binding.noAdsTipText.visibility = View.VISIBLE
                                binding.layoutRemoveAds.priceLoadingView.visibility = View.GONE
                                binding.layoutRemoveAds.noAdsPriceText.visibility = View.VISIBLE
                                binding.layoutRemoveAds.noAdsPriceText.text = bean.price
                                // In portrait, only one offer is kept. Whichever posted block runs
                                // second hides removeAllLayout if both are visible. For example,
                                // if remove_ads is posted first and unlock_all second, the second
                                // block shows removeAllLayout and then hides it again because the
                                // remove-ads root is already visible.
                                if (App.get().isScreenVertical
                                    && binding.removeAllLayout.visibility == View.VISIBLE
                                ) {
                                    showMessage("如果是竖屏产品，优先展示removeAd,隐藏removeAll")
                                    binding.removeAllLayout.visibility = View.GONE
                                    binding.noAdsTipText.visibility = View.GONE

                                    // 埋点-购买引导页面展示
                                    AnalysisManager.recordEvent(
                                        "ECB8ECB01_0E57_688A_8BEF_DE4E0574A083",
                                        "谷歌_" + BBHelper.getAppContext().getString(R.string.app_name),
                                        source
                                    )
                                }
                                updateRemoveAdsView(binding.layoutRemoveAds)
                            }
                        } else if (bean.sku == "unlock_all" || bean.sku == "unlock_all2" || bean.sku == "unlock_all3") {
                            HandlerUtil.post {
                                binding.removeAllLayout.visibility = View.VISIBLE
                                binding.noAdsTipText.visibility = View.VISIBLE

                                // 呼吸动画
                                AnimationManager.releaseBreathingAnimation(binding.purchaseAllButton)
                                AnimationManager.setBreathingAnimation(binding.purchaseAllButton)

                                binding.purchaseAllPriceLoading.visibility = View.GONE
                                binding.purchaseAllPriceText.visibility = View.VISIBLE
                                binding.purchaseAllPriceText.text = bean.price
                                // In portrait, removeAllLayout is passed to
                                // LayoutUtil.adapterView4LL with all six values set to zero.
                                if (App.get().isScreenVertical) {
                                    LayoutUtil.adapterView4LL(
                                        binding.removeAllLayout,
                                        0f,
                                        0f,
                                        0f,
                                        0f,
                                        0f,
                                        0f
                                    )
                                }
                                if (App.get().isScreenVertical
                                    && binding.layoutRemoveAds.root.visibility == View.VISIBLE
                                ) {
                                    showMessage("如果是竖屏产品，优先展示removeAd,隐藏removeAll")
                                    binding.removeAllLayout.visibility = View.GONE
                                    binding.noAdsTipText.visibility = View.GONE
                                } else {
                                    // 埋点-购买引导页面展示
                                    AnalysisManager.recordEvent(
                                        "L7F59A767_F1CF_6148_00F2_8807A3BC3282",
                                        "谷歌_" + BBHelper.getAppContext().getString(R.string.app_name),
                                        source
                                    )
                                }
                                // Purchased state is applied after the price, so it overrides the
                                // price text just set.
                                updateUnlockAllView(binding)
                            }
                            // Set synchronously, before the posted block runs. A null sku falls
                            // back to the default.
                            unlockSku = bean.sku ?: "unlock_all"
                            return
                        }
                    }
                }

                override fun onCompleted() {}
                override fun onError(e: Throwable?) {}
            })
        return binding.root
    }

    /**
     * Used when the watch-ad row is hidden. It pads the button row by 121 units on each side,
     * which is 242 px when the unit size is 2, and resizes and centres the remaining no-ad block.
     */
    private fun adjustRemoveAdsLayout(binding: LayoutRemoveAdsBinding) {
        val unitSize = AutoLayout.getUnitSize()

        val watchAdsRight = 121 * unitSize
        binding.buttonLayout.setPadding(
            watchAdsRight.toInt(),
            binding.buttonLayout.paddingTop,
            watchAdsRight.toInt(),
            binding.buttonLayout.paddingBottom
        )

        // NoAdLayout
        LayoutUtil.adapterView4RL(
            binding.adShadow,
            548f,
            163f
        )
        LayoutUtil.adapterView4RL(
            binding.noAdLayout,
            534f,
            148f,
            0f,
            8f,
            0f,
            0f
        )
        (binding.noAdLayout.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL)
    }

    /**
     * Both labels are adjusted after layout, because their measured widths are needed.
     */
    private fun adjustLayouts() {
        scheduleLayoutAdjust(watchAdFreeText)
        scheduleLayoutAdjust(watchAdFreeDisabledText)
    }

    /**
     * A bought unlock-all swaps the price for the purchased marker and stops the breathing
     * animation. Union VIP hides the remove-ads block in either case.
     */
    internal fun updateUnlockAllView(binding: LayoutRemoveAdsPurchaseAllBinding) {
        if (GooglePlayPurchasesPao.isUnlockAll) {
            showMessage("去广告已经购买")
            binding.purchaseAllPriceText.visibility = View.GONE
            binding.unlockAllStrokeText.visibility = View.GONE
            binding.unlockAllPurchasedLayout.visibility = View.VISIBLE
            AnimationManager.releaseBreathingAnimation(binding.purchaseAllButton)
        }
        if (BBPayHelper.isUnionVip()) {
            binding.layoutRemoveAds.root.visibility = View.GONE
        }
    }

    /**
     * Only the remove-ads purchase flag is checked; if it is set, the price and stroke are
     * replaced by the purchased marker.
     */
    internal fun updateRemoveAdsView(binding: LayoutRemoveAdsBinding) {
        if (GooglePlayPurchasesPao.isAllow) {
            showMessage("去广告已经购买")
            binding.noAdsPriceText.visibility = View.GONE
            binding.noAdStrokeText.visibility = View.GONE
            binding.noAdPurchasedLayout.visibility = View.VISIBLE
        }
    }

    internal fun showMessage(message: String) {
        RemoveAdsManager.showMessage(message)
    }

    /**
     * Wires the shared sub-layout and stores its views in fields. Each create method calls this
     * once, so the fields always point at the current layout.
     */
    private fun bindLayoutRemoveAds(binding: LayoutRemoveAdsBinding, listener: View.OnClickListener) {
        binding.removeAdsButton.setOnTouchListener(RemoveAdsTouchListener())
        binding.removeAdsButton.setOnClickListener(listener)
        binding.watchAdLayout.setOnTouchListener(ScaleSoundListener())
        binding.watchAdLayout.setOnClickListener(listener)

        // 广告元素
        freeTimeText = binding.freeTimeText
        limitedTimeBadge = binding.limitedTimeBadge
        limitedTimeText = binding.limitedTimeText
        watchAdBackground = binding.watchAdBackground
        watchAdFreeText = binding.watchAdFreeText
        watchAdFreeDisabledText = binding.watchAdFreeDisabledText
        noAdIcon = binding.noAdIcon
        noAdHolder = binding.noAdHolder

        // The watch-ad row is shown only while ad removal is still locked. Otherwise the row is
        // removed and the remaining layout is re-centred.
        if (!isAdFreeUnlocked()) {
            binding.watchAdLayout.visibility = View.VISIBLE
        } else {
            binding.watchAdLayout.visibility = View.GONE
            adjustRemoveAdsLayout(binding)
        }
    }

    /**
     * Helpers that take the activity as a parameter, and the entry point that starts the activity.
     */
    companion object launcher {
        /**
         * The same key is written by start and read back in initData.
         */
        val sourceExtraKey = "source"

        /**
         * Only a view wider than 126 units is moved; a narrower one keeps its margins. For
         * example, with a unit size of 1.5, maxWidth is 189. A measured width of 229 gives a right
         * margin of (189 - 229) / 2 - 16.5 = -36.5 and a top margin of -70.5, both passed to
         * float2Int. The view's layoutParams must be FrameLayout.LayoutParams, or the cast throws.
         */
        private fun adjustLayoutMargins(targetView: View) {
            val unitSize = AutoLayout.getUnitSize()
            val maxWidth = (126 * unitSize).toInt().toFloat()
            if (targetView.measuredWidth > maxWidth) {
                val verticalOffset = -47 * unitSize

                // 根据内容需要显示的宽度计算右侧间距
                val rightMargin = (maxWidth - targetView.measuredWidth) / 2 - 11 * unitSize
                val layoutParams = targetView.layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(0, LayoutUtil.float2Int(verticalOffset), LayoutUtil.float2Int(rightMargin), 0)
                targetView.layoutParams = layoutParams
            }
        }
        /**
         * Null views are skipped. The adjustment is posted to the view so it runs after a layout
         * pass has set measuredWidth.
         */
        private fun scheduleLayoutAdjust(targetView: View?) {
            if (targetView == null) {
                return
            }
            targetView.post {
                adjustLayoutMargins(targetView)
            }
        }
        /**
         * Fast repeat clicks are dropped. The view is then matched by identity against the binding
         * to find the close, purchase or watch-ad action.
         */
        private fun handleClick(binding: LayoutRemoveAdsPurchaseBinding, activity: PurchaseActivity, view: View) {
            if (ClickUtils.isFastDoubleClick(view)) {
                return
            }
            if (view === binding.closeView) {
                activity.finish()
            } else if (view === binding.layoutRemoveAds.removeAdsButton) {

                // 埋点-购买按钮点击
                AnalysisManager.recordEvent(
                    "W33A7474F_D83C_444E_C7A4_BCA69C03260E",
                    "谷歌_" + BBHelper.getAppContext().getString(R.string.app_name),
                    activity.source
                )
                // An already bought ad removal only shows a toast; otherwise the verify step
                // starts with a listener bound to the activity.
                if (GooglePlayPurchasesPao.isAllow) {
                    ToastUtil.showToastShort(UIUtil.getString(R.string.removeads_unlocked))
                } else {
                    VerifyPao.showVerify(1, 8118, "", RemoveAdsPayVerifyListener(activity))
                }
            } else if (view === binding.layoutRemoveAds.watchAdLayout) {
                activity.onWatchAdClick()
            }
        }
        /**
         * Same dispatch as handleClick, with a purchase-all button added. Both verify flows
         * receive the shared payListener.
         */
        private fun handleUnlockAllClick(
            binding: LayoutRemoveAdsPurchaseAllBinding,
            activity: PurchaseActivity,
            payListener: PurchaseObserver,
            view: View,
        ) {
            if (ClickUtils.isFastDoubleClick(view)) {
                return
            }
            if (view === binding.closeView) {
                activity.finish()
            } else if (view === binding.layoutRemoveAds.removeAdsButton) {

                // 埋点-购买按钮点击
                AnalysisManager.recordEvent(
                    "W33A7474F_D83C_444E_C7A4_BCA69C03260E",
                    "谷歌_" + BBHelper.getAppContext().getString(R.string.app_name),
                    activity.source
                )
                if (GooglePlayPurchasesPao.isAllow) {
                    ToastUtil.showToastShort(UIUtil.getString(R.string.removeads_unlocked))
                } else {
                    VerifyPao.showVerify(
                        1,
                        8118,
                        "",
                        RemoveAdsVerifyListener(payListener)
                    )
                }
            } else if (view === binding.purchaseAllButton) {

                // 埋点-购买按钮点击
                AnalysisManager.recordEvent(
                    "MD575B0D2_55D9_D7DE_4D03_9DCBC1D04577",
                    "谷歌_" + BBHelper.getAppContext().getString(R.string.app_name),
                    activity.source
                )
                // The purchase-all button checks the unlock-all flag, not the remove-ads flag.
                if (GooglePlayPurchasesPao.isUnlockAll) {
                    ToastUtil.showToastShort(UIUtil.getString(R.string.removeads_unlocked))
                } else {
                    VerifyPao.showVerify(1, 8118, "", PurchaseVerifyListener(activity, payListener))
                }
            } else if (view === binding.layoutRemoveAds.watchAdLayout) {
                activity.onWatchAdClick()
            }
        }

        /**
         * 启动去广告/解锁全部弹框
         *
         * @param activity 用于跳转的activity的引用
         * @param sourceRouteBean 渠道来源
         */
        fun start(activity: Activity, sourceRouteBean: SubscribeSourceRouteBean) {
            // The route location is the only data passed; initData reads it back as source.
            val intent = Intent(activity, PurchaseActivity::class.java)
            intent.putExtra(sourceExtraKey, sourceRouteBean.location)
            activity.startActivity(intent)
        }
    }
}
