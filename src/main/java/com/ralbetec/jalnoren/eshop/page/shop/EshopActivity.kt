/*
 * Hosts the shop home page: onCreate binds the layout, creates the EshopDetailUiManager presenter,
 * wires the clicks and starts a data load whose success posts showPage onto the UI thread.
 * showPage fills the goods list with a GoodsAdapter, which reports user actions back through the
 * inner UiActionListener. After a minimum loading time it hides the spinner and scales the bottom
 * view in. The broadcasts monitor_timeout and monitor_touch show or clear a one-time gesture hint.
 * The bottom view entrance and the gesture hint share one animatorSet, so starting either one
 * cancels the other, and receiverRegistered lets finish() and onDestroy() both run teardown
 * without unregistering twice.
 */
package com.ralbetec.jalnoren.eshop.page.shop

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.android.base.util.ConfigStore
import com.ralbetec.jalnoren.base.manager.NetworkManager
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.eshop.EshopNavigator
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse
import com.ralbetec.jalnoren.eshop.bean.ProductCompare
import com.ralbetec.jalnoren.eshop.bean.ProductInfo
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent
import com.ralbetec.jalnoren.eshop.databinding.ActivityEshopBinding
import com.ralbetec.jalnoren.eshop.manager.EshopConfigManager
import com.ralbetec.jalnoren.eshop.manager.EshopDetailUiManager
import com.ralbetec.jalnoren.eshop.manager.EshopEventTracker
import com.ralbetec.jalnoren.eshop.manager.EventTracker
import com.ralbetec.jalnoren.eshop.manager.ShopDataManager
import com.ralbetec.jalnoren.eshop.manager.SoundEffectPlayer
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsAdapter
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsData
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsPageData
import com.ralbetec.jalnoren.eshop.page.shop.monitor.TouchMonitor
import com.ralbetec.jalnoren.eshop.page.shop.view.BaseGoodsGroupView
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsBannerView
import com.ralbetec.jalnoren.eshop.utils.InputUtils
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil
import com.superdo.magina.autolayout.AutoLayoutHelper

/**
 * Description: 商城页面
 */
class EshopActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val TAG = "EshopActivity"
    }

    /**
     * Null until onCreate inflates the layout, so every later access goes through safe calls.
     */
    private var binding: ActivityEshopBinding? = null
    /**
     * Set by showPage and read by getPayButtonPic, which returns null pictures until the first
     * successful load.
     */
    private var uiConfig: ProductInfo? = null
    private var uiVipConfig: ProductCompare.Item? = null
    /**
     * False until the first showPage, so the enter-page sound plays once per activity even when a
     * retry or onResume loads the page again.
     */
    private var dataLoaded = false
    /**
     * Holds either the bottom view entrance or the gesture hint animation, never both; every
     * writer cancels the current set before replacing it.
     */
    private var animatorSet: AnimatorSet? = null
    private var presenter: EshopDetailUiManager? = null
    /**
     * True only after onCreate has finished registering the receiver and the touch monitor, so
     * stopTouchMonitor unregisters at most once.
     */
    private var receiverRegistered = false
    /**
     * Kept in a field so that onDestroy passes the same instance to unSubNetStateChange that
     * onCreate subscribed.
     */
    private val netStateListener = NetworkManager.NetStateListener { context, intent, netState ->
        onNetStateChanged(context, intent, netState)
    }

    private val monitorReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A touch clears any gesture hint, and a timeout without touches tries to show one.
            when (intent.action) {
                "monitor_touch" -> {
                    resetViews()
                }

                "monitor_timeout" -> {
                    showGestureHint()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All setup shares one try block: if any step throws, the steps after it are skipped and
        // receiverRegistered stays false, so teardown will not unregister.
        try {
            receiverRegistered = false
            binding = ActivityEshopBinding.inflate(layoutInflater)
            setContentView(binding!!.root)
            // Created after inflation because it takes the eshopDetail view from the binding.
            presenter = EshopDetailUiManager(binding?.eshopDetail, this, false)
            // Listeners are bound before initData, so the retry button and the scroll listener
            // exist before a load can fail or fill the list.
            bindListeners()
            initData()
            // Starts with both gesture hints hidden and no animation running.
            resetViews()

            registerReceiver(
                monitorReceiver,
                IntentFilter().apply {
                    addAction("monitor_timeout")
                    addAction("monitor_touch")
                }
            )

            // attachBaseContext has already given TouchMonitor its context, because the framework
            // calls it before onCreate.
            TouchMonitor.instance.hookWindowCallback(window)
            // Paired with finish() and onDestroy(), which set this back to false.
            EshopNavigator.setEnabled(true)
            NetworkManager.getForInstance().subNetStateChange(netStateListener)
            receiverRegistered = true
            LogUtil.e(TAG, "页面初始化成功")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun registerOrientationEventListener(): Boolean {
        return true
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        TouchMonitor.instance.setContext(newBase)
    }

    override fun onPause() {
        super.onPause()
        presenter?.pauseHeader(false)
    }

    override fun onStop() {
        super.onStop()
        presenter?.pauseHeader(true)
    }

    override fun onResume() {
        super.onResume()
        presenter?.resetHeader()
        EshopNavigator.onPageResume()
        // A load starts again whenever ShopDataManager holds no page data at resume time.
        if (!ShopDataManager.hasPageData()) {
            initData()
        }
    }

    override fun onDestroy() {
        // Teardown runs again here because the activity can be destroyed without finish();
        // stopTouchMonitor's flag makes the second call a no-op.
        EshopNavigator.setEnabled(false)
        stopTouchMonitor()
        NetworkManager.getForInstance().unSubNetStateChange(netStateListener)
        super.onDestroy()
        presenter?.release()
        EshopNavigator.getCallback()?.onCloseShop("商城首页")
    }

    override fun onBackPressed() {
        // The presenter gets the first chance at the back key, for example to close an open detail
        // view; close events are recorded only when it declines.
        if (presenter?.onBackPressed() == true) {
            return
        }
        EventTracker.getInstance()
            .onHomeProductFeedback("", SharjahEvent(selectAction = "关闭页面"))
        EshopEventTracker.recordBuy(null, "关闭页面")
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        // Debounces before the click sound, so a rejected fast click is silent.
        if (InputUtils.isFastClick()) {
            return
        }
        SoundEffectPlayer.playClickSound(this)
        when (view.id) {
            R.id.button_close -> {
                EventTracker.getInstance()
                    .onHomeProductFeedback("", SharjahEvent(selectAction = "关闭页面"))
                EshopEventTracker.recordBuy(null, "关闭页面")
                finish()
            }

            R.id.button_to_top -> {
                // Scrolling to the top sets the scroll offset to zero, and the scroll listener
                // then slides this button out.
                binding?.goodsInfoList?.smoothScrollToPosition(0)
            }

            // Starts the same load as onCreate, along the international or the network-checked
            // path.
            R.id.retry -> {
                initData()
            }
        }
    }

    override fun finish() {
        // Navigator and sound teardown run before super.finish, while the activity is still alive.
        EshopNavigator.onPageClose()
        EshopNavigator.setEnabled(false)
        SoundEffectPlayer.pause()
        LogUtil.e(TAG, "页面关闭")
        stopTouchMonitor()
        super.finish()
        // Called directly after super.finish so that the fade animations replace the default close
        // transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun stopTouchMonitor() {
        try {
            // unregisterReceiver throws on a receiver that is not registered; the flag stops a
            // second call from finish() followed by onDestroy().
            if (receiverRegistered) {
                unregisterReceiver(monitorReceiver)
                TouchMonitor.instance.stop()
                receiverRegistered = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // The right inset becomes the right margin of the close button and the to-top button; the
        // casts assume both sit in a RelativeLayout.
        if (binding?.buttonClose?.layoutParams != null) {
            (binding?.buttonClose?.layoutParams as RelativeLayout.LayoutParams)
                .setMargins(0, 0, right, 0)
        }
        if (binding?.buttonToTop?.layoutParams != null) {
            (binding?.buttonToTop?.layoutParams as RelativeLayout.LayoutParams)
                .setMargins(0, 0, right, (194 * AutoLayoutHelper.getScale()).toInt())
        }
        presenter?.setHeaderBounds(left, top, right, bottom)
    }

    private fun onNetStateChanged(
        context: Context?,
        intent: Intent?,
        netState: Int
    ) {
        // Every state except 3 is forwarded to the navigator.
        if (netState != 3) {
            EshopNavigator.notifyNetChange()
        }
    }

    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        return super.moveTaskToBack(nonRoot)
    }

    /**
     * Follows the framework's default order: onUserInteraction on ACTION_DOWN, then the window's
     * view hierarchy, and only if nothing consumed the event, onTouchEvent.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            onUserInteraction()
        }
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        return onTouchEvent(ev)
    }

    private fun bindListeners() {
        binding?.buttonClose?.setOnClickListener(this)
        binding?.buttonToTop?.setOnClickListener(this)
        binding?.layoutError?.setOnRetry(this)
        binding?.goodsInfoList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast assumes the list keeps the LinearLayoutManager that showPage installs.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val firstView = layoutManager.findViewByPosition(firstVisibleItemPosition)
                    ?: return
                // Estimates the scroll offset by treating every row as the height of the first
                // visible row. Position 0 with top 0 gives 0, so the button slides out. Position 2
                // with height 300 and top -50 gives 650, so it slides in.
                if (firstVisibleItemPosition * firstView.height - firstView.top == 0) {
                    binding?.buttonToTop?.slideOut()
                } else {
                    binding?.buttonToTop?.slideIn()
                }
            }
        })
    }

    private fun initData() {
        // Taken before the load starts, so showPage can subtract the whole load time from the
        // minimum loading duration.
        val start = System.currentTimeMillis()
        val loadStateCallback = object : ShopDataManager.LoadCallback {
            override fun onSuccess() {
                // Posting to the decor view moves the callback onto the UI thread. When no page
                // data is held, nothing changes and the loading view stays up.
                window.decorView.post {
                    val pageData = ShopDataManager.getPageData()
                    if (pageData != null) {
                        showPage(
                            pageData,
                            EshopConfigManager.getInstance().homeConfig,
                            EshopConfigManager.getInstance().indexVipConfig,
                            start,
                            if (EshopNavigator.isInternationalApp()) {
                                // Minimum time the loading view stays visible: 300 ms on the
                                // international path and 800 ms otherwise.
                                300L
                            } else {
                                800L
                            }
                        )
                    }
                }
            }

            override fun onFail() {
                // onFail may arrive off the UI thread, so the view changes go through
                // runOnUiThread.
                runOnUiThread {
                    binding?.layoutLoading?.hideLoading()
                    binding?.layoutError?.showNetworkError()
                }
            }
        }
        // The international path starts loading without checking the network; the other path
        // checks first and shows the error view right away when it is offline.
        if (EshopNavigator.isInternationalApp()) {
            showLoading(loadStateCallback)
        } else {
            loadData(loadStateCallback)
        }
    }

    private fun showLoading(loadStateCallback: ShopDataManager.LoadCallback) {
        binding?.layoutLoading?.showLoading()
        binding?.layoutError?.hide()
        // Goods and page data are requested separately here, and only the page data load reports
        // to the callback.
        ShopDataManager.loadGoodsData()
        ShopDataManager.loadPageData(loadStateCallback)
    }

    private fun loadData(loadStateCallback: ShopDataManager.LoadCallback) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.retry_net)
            binding?.layoutLoading?.hideLoading()
            binding?.layoutError?.showNetworkError()
        } else {
            binding?.layoutLoading?.showLoading()
            binding?.layoutError?.hide()
            // One call loads everything, and its result reaches the same callback.
            ShopDataManager.loadAll(loadStateCallback)
        }
    }

    private fun showPage(
        data: GoodsPageData,
        uiConfig: ProductInfo?,
        uiVipConfig: ProductCompare.Item?,
        start: Long,
        duration: Long
    ) {
        try {
            // Only the first successful show plays the enter sound; dataLoaded stays true
            // afterwards.
            if (!dataLoaded) {
                SoundEffectPlayer.playEnterPageSound(this)
            }
            dataLoaded = true
            val container = window.decorView
            val areaData = data.areaData
            val listener = UiActionListener()
            val adapter = GoodsAdapter(container, areaData, listener)
            val linearLayoutManager = LinearLayoutManager(this)
            // Lets the layout manager hand its children back to the recycled pool when the list is
            // detached.
            linearLayoutManager.recycleChildrenOnDetach = true
            binding?.goodsInfoList?.let {
                it.layoutManager = linearLayoutManager
                it.isNestedScrollingEnabled = false
                it.setHasFixedSize(true)
                // The view cache is sized to the item count, so scrolled-off rows are kept whole
                // instead of being rebound.
                it.setItemViewCacheSize(adapter.itemCount)
                // The pool comes from the adapter, so the list reuses views that the adapter's
                // pool already holds.
                it.setRecycledViewPool(adapter.recycledViewPool)
                it.adapter = adapter
            }
            this.uiConfig = uiConfig
            this.uiVipConfig = uiVipConfig
            binding?.bottomView?.setFrom("首页")
            binding?.bottomView?.setData(uiVipConfig)
            binding?.bottomView?.reportExposure()
            binding?.bottomView?.let {
                // The list's bottom margin is set only when setData left the bottom view visible;
                // e.g. a scale of 1 gives 204 px, so the last rows are not hidden behind it.
                if (it.visibility == View.VISIBLE) {
                    val params = binding?.goodsInfoList?.layoutParams as RelativeLayout.LayoutParams?
                    if (params != null) {
                        params.setMargins(0, 0, 0, (204 * AutoLayoutHelper.getScale()).toInt())
                    }
                }
            }
            if (binding?.backgroundImage != null) {
                val path = EshopConfigManager.getInstance().bgPath
                UIUtils.loadImageUrl(path, binding!!.backgroundImage)
            }
            //加载至少持续 duration，扣除已耗费的时间
            val end = System.currentTimeMillis()
            // Waits out the rest of the minimum duration: an 800 ms minimum with 650 ms of loading
            // hides after 150 ms. A negative delay, when loading took longer, runs the block right
            // away.
            binding?.layoutLoading?.postDelayed({
                binding?.layoutLoading?.hideLoading()
                animateBottomViewIn()
            }, duration - (end - start))
        } catch (e: Exception) {
            e.printStackTrace()
            binding?.layoutLoading?.hideLoading()
            binding?.layoutError?.showNetworkError()
        }
    }

    @SuppressLint("Recycle")
    private fun animateBottomViewIn() {
        val bottomView = binding?.bottomView ?: return
        // Nothing animates when the bottom view has no content to show.
        if (!bottomView.isContentShown) {
            return
        }
        // Hidden until the animator starts; BottomViewAnimatorListener then makes it visible at
        // scale 0 so it grows from there.
        bottomView.visibility = View.GONE
        // The pivot is 204 scaled units down, the same height the list keeps free at its bottom,
        // so the view grows up from that line.
        bottomView.pivotY = AutoLayoutHelper.getScale() * 204
        val bottomViewIn = ObjectAnimator.ofFloat(bottomView, "scaleY", 0f, 1f).apply {
            // The overshoot interpolator lets the scale pass 1 briefly before it settles.
            interpolator = OvershootInterpolator()
            addListener(BottomViewAnimatorListener(bottomView))
            duration = 500
        }
        // Cancels any running gesture hint or earlier entrance, since both use this set.
        animatorSet?.cancel()
        animatorSet = null
        animatorSet = AnimatorSet()
        animatorSet?.playTogether(bottomViewIn)
        animatorSet?.start()
    }

    @SuppressLint("Recycle")
    private fun showGestureHint() {
        // Both flags start false, so if an exception is thrown, no hint is shown for a check that
        // had not finished.
        var horizontal = false
        var vertical = false
        try {
            val binding = binding ?: return
            val goodsList = binding.goodsInfoList ?: return
            val layoutManager = goodsList.layoutManager ?: return
            val lm = layoutManager as LinearLayoutManager
            // Positions from this one down to 0 are checked; findViewByPosition returns null for
            // any that is not laid out, and those are skipped.
            val last = lm.findLastVisibleItemPosition()

            var leftGoodsView: View? = null
            var leftView: View
            for (index in last downTo 0) {
                leftView = lm.findViewByPosition(index) ?: continue
                val top = leftView.y
                val bottom = top + leftView.height
                val line = 448 * AutoLayoutHelper.getScale()
                if (top <= line && line <= bottom) {
                    leftGoodsView = leftView
                }
            }

            // A horizontal swipe hint needs a dismissible group row that is not a banner under the
            // line.
            horizontal = leftGoodsView is BaseGoodsGroupView
                    && leftGoodsView !is GoodsBannerView && leftGoodsView.isDismissible
            val adapter = goodsList.adapter
            // The vertical hint is wanted unless the last visible row is the adapter's last item,
            // i.e. whenever more rows lie below. It is also wanted when there is no adapter.
            vertical = !(adapter != null && adapter.itemCount == last + 1)
            // 每种手势提示只显示一次
            if (horizontal) {
                // The stored flag is written true whether or not it was already set, so the
                // horizontal hint is shown at most once per install.
                horizontal = horizontal && !ConfigStore.getInstance()
                    .getBoolean("HORIZONTAL_GESTURE_KEY", false)
                ConfigStore.getInstance().putBoolean("HORIZONTAL_GESTURE_KEY", true)
            }
            // Horizontal takes priority: the vertical hint and its flag are checked only when no
            // horizontal hint will show.
            if (!horizontal && vertical) {
                vertical = vertical && !ConfigStore.getInstance()
                    .getBoolean("VERTICAL_GESTURE_KEY", false)
                ConfigStore.getInstance().putBoolean("VERTICAL_GESTURE_KEY", true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any earlier hint or bottom view entrance stops here, even when no new hint will start.
        animatorSet?.cancel()
        animatorSet = null
        if (horizontal || vertical) {
            animatorSet = AnimatorSet()
            if (horizontal) {
                // If the gesture view is missing, the method returns after creating an empty set
                // that is never started.
                val gestureView = binding?.gesture ?: return
                gestureView.visibility = View.VISIBLE
                val offset = AutoLayoutHelper.getScale() * 789f
                gestureView.translationX = offset
                gestureView.translationY = 0f
                // Six values make five 400 ms steps over 2000 ms. At a scale of 1 the view moves
                // 789 → 591.75 → 394.5 → 197.25 → 0, then holds at 0 for the last step.
                val translation = ObjectAnimator.ofFloat(
                    gestureView, "translationX",
                    offset, offset * 3 / 4, offset / 2, offset / 4, 0f, 0f
                )
                translation.duration = 2000
                translation.repeatCount = ValueAnimator.INFINITE
                translation.repeatMode = ValueAnimator.RESTART

                // Fully opaque for the first four steps, then fades out during the 400 ms in which
                // the gesture view holds at 0.
                val alpha = ObjectAnimator.ofFloat(
                    gestureView, "alpha",
                    1f, 1f, 1f, 1f, 1f, 0f
                )
                alpha.duration = 2000
                alpha.repeatCount = ValueAnimator.INFINITE
                alpha.repeatMode = ValueAnimator.RESTART
                animatorSet?.playTogether(translation, alpha)
            } else if (vertical) {
                val arrowBox = binding?.arrowBox ?: return
                arrowBox.visibility = View.VISIBLE
                // At a scale of 1 the offset is 30, so all three arrows start at -60.
                val offset = AutoLayoutHelper.getScale() * 30f
                binding?.arrow1?.translationY = -offset * 2
                binding?.arrow2?.translationY = -offset * 2
                binding?.arrow3?.translationY = -offset * 2

                // The three arrows end at 4, 3 and 2 offsets (120, 90 and 60 at a scale of 1), so
                // they spread apart as they fall together.
                val translation1 = ObjectAnimator.ofFloat(
                    binding?.arrow1, "translationY",
                    -offset * 2, offset * 4
                )
                translation1.duration = 1200
                translation1.repeatCount = ValueAnimator.INFINITE
                translation1.repeatMode = ValueAnimator.RESTART

                val translation2 = ObjectAnimator.ofFloat(
                    binding?.arrow2, "translationY",
                    -offset * 2, offset * 3
                )
                translation2.duration = 1200
                translation2.repeatCount = ValueAnimator.INFINITE
                translation2.repeatMode = ValueAnimator.RESTART

                val translation3 = ObjectAnimator.ofFloat(
                    binding?.arrow3, "translationY",
                    -offset * 2, offset * 2
                )
                translation3.duration = 1200
                translation3.repeatCount = ValueAnimator.INFINITE
                translation3.repeatMode = ValueAnimator.RESTART

                // Five values make four 300 ms steps: the box fades in, stays opaque for 600 ms,
                // then fades out as the arrows reach their ends.
                val alpha = ObjectAnimator.ofFloat(
                    binding?.arrowBox, "alpha",
                    0f, 1f, 1f, 1f, 0f
                )
                alpha.duration = 1200
                alpha.repeatCount = ValueAnimator.INFINITE
                alpha.repeatMode = ValueAnimator.RESTART

                animatorSet?.playTogether(translation1, translation2, translation3, alpha)
            }
            animatorSet?.start()
        }
    }

    /**
     * Runs on every monitor_touch broadcast and at creation; cancelling the shared set also stops
     * a bottom view entrance that is still running.
     */
    private fun resetViews() {
        binding?.gesture?.visibility = View.GONE
        binding?.arrowBox?.visibility = View.GONE
        animatorSet?.cancel()
        animatorSet = null
    }

    /**
     * Inner class, so the handlers can read presenter and uiConfig. Each click handler debounces
     * first. A null callback makes the navigation a no-op.
     */
    inner class UiActionListener : GoodsActionListener {

        override fun isDetailShowing(): Boolean {
            // Reports false while no presenter exists.
            return presenter?.isDetailShowing() ?: false
        }

        override fun onUserFeedback() {
            if (InputUtils.isFastClick()) {
                return
            }
            SoundEffectPlayer.playClickSound(this@EshopActivity)
            LogUtil.e("UiAction", "onUserFeedback")
            EshopNavigator.getCallback()?.onUserFeedback(this@EshopActivity)
        }

        override fun onPrivacyPolicy() {
            if (InputUtils.isFastClick()) {
                return
            }
            SoundEffectPlayer.playClickSound(this@EshopActivity)
            LogUtil.e("UiAction", "onPrivacyPolicy")
            EshopNavigator.getCallback()
                ?.onPrivacyPolicy(this@EshopActivity)
        }

        override fun onTermsOfService() {
            if (InputUtils.isFastClick()) {
                return
            }
            SoundEffectPlayer.playClickSound(this@EshopActivity)
            LogUtil.e("UiAction", "onTermsOfService")
            EshopNavigator.getCallback()?.onTermsOfService(this@EshopActivity)
        }

        override fun onGoodsPayButtonClick(state: Int, moduleId: String, goods: GoodsData) {
            if (InputUtils.isFastClick()) {
                return
            }
            LogUtil.e("UiAction", "onGoodsPayButtonClick: ${goods.title} ${goods.goodsId}")
            SoundEffectPlayer.playClickSound(this@EshopActivity)
            // The click and share events are recorded before the state check, so every click that
            // passes the debounce is tracked whatever its state.
            EventTracker.getInstance().onHomeProductClick(
                goods.displayGroupName,
                goods.toStyleRequest("按钮")
            )
            EshopEventTracker.recordShare(goods.buildImagePath(), "按钮")
            // 4 opens purchase, 5 and 1 show a toast, and any other state does nothing more. 5 is
            // also the value checkPayState returns for a version newer than the app.
            when (state) {
                4 -> {
                    val info = EshopAnalyse(
                        true,
                        goods.toPageRequest("商城首页"),
                        goods.toActionRequest(),
                        goods.buildImagePath()
                    )
                    info.updateSource(goods.displayGroupName)
                    // The full goods list from ShopDataManager goes with the purchase request,
                    // along with the analysis record for this item.
                    EshopNavigator.getCallback()
                        ?.openPurchase(
                            this@EshopActivity,
                            moduleId,
                            ShopDataManager.getGoodsList(),
                            info
                        )
                }

                5 -> {
                    EshopEventTracker.recordBuy(goods.buildImagePath(), "商品版本不匹配")
                    EventTracker.getInstance().onHomeProductFeedback(
                        goods.displayGroupName,
                        goods.toActionRequest("商品版本不匹配")
                    )
                    ToastUtil.showToastShort(
                        resources.getString(R.string.version_error)
                    )
                }

                1 -> {
                    EshopEventTracker.recordBuy(goods.buildImagePath(), "限免")
                    EventTracker.getInstance().onHomeProductFeedback(
                        goods.displayGroupName, goods.toActionRequest("限免")
                    )
                    ToastUtil.showToastShort(
                        resources.getString(R.string.limited_time_free_hint)
                    )
                }
            }
        }

        override fun onGoodsItemClick(state: Int, moduleId: String, goods: GoodsData, view: View?) {
            if (InputUtils.isFastClick()) {
                return
            }
            SoundEffectPlayer.playClickSound(this@EshopActivity)
            EventTracker.getInstance()
                .onHomeProductClick(goods.displayGroupName, goods.toStyleRequest("图片"))
            EshopEventTracker.recordShare(goods.buildImagePath(), "图片")
            // Unlike the pay button, any state other than 5 and 1, including 4, opens the detail.
            when (state) {
                5 -> {
                    EshopEventTracker.recordBuy(goods.buildImagePath(), "商品版本不匹配")
                    EventTracker.getInstance().onHomeProductFeedback(
                        goods.displayGroupName,
                        goods.toActionRequest("商品版本不匹配")
                    )
                    ToastUtil.showToastShort(
                        resources.getString(R.string.version_error)
                    )
                }

                1 -> {
                    EshopEventTracker.recordBuy(goods.buildImagePath(), "限免")
                    EventTracker.getInstance().onHomeProductFeedback(
                        goods.displayGroupName, goods.toActionRequest("限免")
                    )
                    ToastUtil.showToastShort(
                        resources.getString(R.string.limited_time_free_hint)
                    )
                }

                else -> {
                    EshopEventTracker.recordBuy(goods.buildImagePath(), "进入详情")
                    EventTracker.getInstance().onHomeProductFeedback(
                        goods.displayGroupName, goods.toActionRequest("进入详情")
                    )
                    // Without an anchor view, the detail opens through the navigator instead of
                    // the in-page presenter.
                    if (view == null) {
                        EshopNavigator.openDetail(this@EshopActivity, moduleId, goods.goodsId, false)
                        return
                    }
                    // The presenter shows the detail inside this page, anchored to the clicked
                    // view.
                    presenter?.showDetail(goods.goodsId, moduleId, view)
                }
            }
        }

        override fun checkPayState(
            version: String,
            isLimitFree: Boolean,
            userType: String,
            moduleIds: List<String>
        ): Int {
            try {
                // A version string that is not a number throws, which is caught, and the check
                // falls through to the callback query; e.g. "120" against version code 110 returns
                // 5.
                if (version.toInt() > BBAppHelper.getVersionCode()) {
                    return 5
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 0 when there is no callback.
            return EshopNavigator.getCallback()
                ?.queryModules(isLimitFree, userType, moduleIds) ?: 0
        }

        override fun onTransactionRecord() {
            if (InputUtils.isFastClick()) {
                return
            }
            SoundEffectPlayer.playClickSound(this@EshopActivity)
            LogUtil.e("UiAction", "onTransactionRecord")
            EshopNavigator.getCallback()?.onTransactionRecord(this@EshopActivity)
        }

        override fun onBannerClick(goods: GoodsData) {
            if (InputUtils.isFastClick()) {
                return
            }
            LogUtil.e("UiAction", "onBannerClick: ${goods.title} ${goods.goodsId}")
            EventTracker.getInstance().onHomeProductClick(
                goods.displayGroupName, goods.toStyleRequest("图片")
            )
            EshopEventTracker.recordShare(goods.buildImagePath(), "图片")
            SoundEffectPlayer.playClickSound(this@EshopActivity)
            // Banners skip the state check and always open the detail through the navigator, using
            // the module id from the goods item itself.
            EshopNavigator.openDetail(this@EshopActivity, goods.moduleId, goods.goodsId, false)
        }

        override fun onRestorePurchases() {
            if (InputUtils.isFastClick()) {
                return
            }
            SoundEffectPlayer.playClickSound(this@EshopActivity)
            LogUtil.e("UiAction", "onRestorePurchases")
            EshopNavigator.getCallback()?.onRestorePurchases(this@EshopActivity)
        }

        override fun getPayButtonPic(isBig: Boolean): String? {
            return if (isBig) {
                // The big or the normal pay button picture from the config saved by showPage.
                uiConfig?.getPayBtnBigPic()
            } else {
                uiConfig?.getPayBtnPic()
            }
        }

        override fun isShowContactUs(): Boolean {
            // With no callback, contact-us and restore are both reported as hidden.
            return EshopNavigator.getCallback()?.isShowContactUs() ?: false
        }

        override fun isShowRestore(): Boolean {
            return EshopNavigator.getCallback()?.isShowRestore() ?: false
        }
    }

}
