/*
 * Runs the product detail panel of the shop: it loads one product, shows it in a header and a
 * sidebar, tracks whether the user may buy it, and plays an enter animation. loadNetData,
 * loadNetDataWithRewardTips and showDetail store the module and goods ids and call loadData.
 * loadData asks ShopDataManager for data, then handleLoadSuccess looks up the product on the UI
 * thread, calls showGoods and refreshPurchaseState, and that state chooses what the buy button
 * does. Two RxBus subscriptions are made in the constructor and stay live until release() is
 * called. finishOnClose decides whether closing finishes the Activity or only hides the root view.
 */
package com.ralbetec.jalnoren.eshop.manager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.eshop.EshopNavigator;
import com.ralbetec.jalnoren.eshop.EshopService;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent;
import com.ralbetec.jalnoren.eshop.databinding.EshopActivityDetailBinding;
import com.ralbetec.jalnoren.eshop.detail.ui.EshopMainUiManager;
import com.ralbetec.jalnoren.eshop.detail.ui.EshopSideBarUiManager;
import com.ralbetec.jalnoren.eshop.page.shop.bean.RefreshKey;
import com.ralbetec.jalnoren.eshop.utils.InputUtils;
import com.superdo.magina.autolayout.AutoLayoutHelper;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.RxBus;
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class EshopDetailUiManager {


    private static final String TAG = "EshopDetailUiManager";

    private final WeakReference<Activity> activityRef;
    private final EshopActivityDetailBinding binding;
    /**
     * When true, closing, a null product or a granted reward finishes the Activity, and the
     * loading spinner is shown. When false, the panel is only hidden.
     */
    private final boolean finishOnClose;
    /**
     * Close and back presses are ignored while this is false. scheduleReadyFlag sets it to true
     * one second after the panel was last opened.
     */
    private boolean readyToClose=false;
    /**
     * Counts calls to scheduleReadyFlag. Only the delayed task whose token still matches may set
     * readyToClose, so an older pending task cannot end a newer one-second window early.
     */
    private int readyFlagToken;
    private final EshopMainUiManager headerView;

    private ProductDetailBean goods;
    private EshopSideBarUiManager actionBar;
    /**
     * Copied from loadNetData; if true, release() also calls EshopNavigator.onPageClose.
     */
    private boolean needClear;
    private Subscription refreshSubscription;
    private Subscription rewardSubscription;
    private boolean detailShowing;

    /**
     * The value last returned by the callback's queryModules, or 0 when there is no callback or
     * data, or the query throws. onBuyClick acts only on 1, 4 and 5.
     */
    private int purchaseState;
    private String goodId;
    private String moduleId;
    /**
     * Holds the most recent value posted on the reward-result topic. It reads false until the
     * first event arrives.
     */
    private boolean rewardGranted;
    private boolean showReward;
    public EshopDetailUiManager(EshopActivityDetailBinding binding, Activity activity, boolean finishOnClose) {
        this.binding = binding;
        this.activityRef = new WeakReference<>(activity);
        this.headerView = new EshopMainUiManager(binding, activity);
        this.finishOnClose = finishOnClose;

        // The ready window is started first. initViews must run before refreshActionBar and
        // bindListeners, because both use actionBar, which is null until initViews creates it.
        scheduleReadyFlag();
        subscribeEvents();
        initViews();
        refreshActionBar();
        bindListeners();
    }

    private void initViews() {
        actionBar = new EshopSideBarUiManager(this.binding.sidebarBinding);
        this.headerView.adjustLayout();
    }

    private void bindListeners() {
        // A no-op click listener still makes the root clickable, so taps on its empty areas are
        // consumed there and do not reach views behind it.
        this.binding.getRoot().setOnClickListener(EshopDetailUiManager::onRootClick);
        this.binding.bottomView.setOnBottomVipClick(this::onBottomVipClick);
        this.binding.errorLayout.setOnRetry(this::onRetryClick);
        this.headerView.bindClickListeners();
        this.headerView.setOnCloseListener(this::onCloseClick);

        this.actionBar.setOnPayClick(this::onBuyClick);
        this.actionBar.setOnRewardClick(this::onRewardAdClick);
    }

    private void subscribeRefresh() {
        // Keeps this method idempotent, so a second call never registers a second subscriber on
        // the same topic.
        if (this.refreshSubscription != null) {
            return;
        }
        this.refreshSubscription = RxBus.get().register("HOME_REFRESH_ACTION", RefreshKey.class)
            .onBackpressureBuffer()
            .observeOn(Schedulers.io())
                .subscribe(new Observer<RefreshKey>() {
                    @Override
                    public void onNext(RefreshKey refreshKey) {
                        // Other keys on the same topic are ignored. Only this one re-queries the
                        // purchase state and redraws the sidebar buttons.
                        if ("KEY_REFRESH_ITEM".equals(refreshKey.getKey())) {
                            LogUtil.e("Orion", "KEY_REFRESH_ITEM");

                            HandlerUtil.runOnUiThread(() -> refreshPurchaseState());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
            });
    }

    private void subscribeRewardResult() {
        // Same guard as subscribeRefresh: the topic is registered at most once until release()
        // clears the field.
        if(rewardSubscription != null){
            return;
        }
        rewardSubscription = RxBus.get().register("TAG_KEY_REWARD_RESULT", Boolean.class)
                .onBackpressureBuffer()
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean result) {
                     LogUtil.e("Orion", "是否激励成功" + result);
                        // This runs on the io scheduler. A false result only updates the flag. A
                        // true result also finishes the Activity, but only in finishOnClose mode.
                        rewardGranted = result;
                        if (rewardGranted) {
                            try {
                                if (finishOnClose) {
                                    activityRef.get().finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    private void hide() {
        // The header is paused and released before the list views are removed. The root is made
        // GONE, so onBackPressed later returns false.
        detailShowing = false;
        headerView.onPause(false);
        headerView.release();
        this.binding.recyclerView.removeAllViews();
        this.binding.getRoot().setVisibility(View.GONE);
    }
    private void showGoods(ProductDetailBean goods) {
        // A null product ends the page: in finishOnClose mode the Activity is finished, otherwise
        // rootContainer is hidden. Nothing is tracked or bound.
        if (goods == null) {
            if (finishOnClose) {
                activityRef.get().finish();
            } else {
                this.binding.rootContainer.setVisibility(View.GONE);
            }
            return;
        }
        // The open event is keyed as "name/ID". The product is stored before the header and
        // sidebar are bound to it.
        EshopEventTracker.recordOpen(goods.getGoodsName()+"/"+goods.getGoodsID());
        this.goods = goods;
        headerView.updateGoods(goods);
        actionBar.bindDetail(goods);
        binding.bottomView.setFrom("详情");
        binding.bottomView.refresh();
    }

    private void onBuyClick(View v) {
        LogUtil.e("Orion", "onClick");
        // Debounces repeated taps. The click sound and the tracking below are skipped as well.
        if (InputUtils.isFastClick()) return;

        SoundEffectPlayer.INSTANCE.playClickSound(v.getContext());
        if(goods!=null){
            EshopEventTracker.recordJump(goods.getGoodsName()+"/"+goods.getGoodsID(),"购买按钮");
            String[] codes = {"购买按钮"};
            Map<String, String> params = new HashMap<>(2);
            params.put("productId", String.valueOf(goods.getGoodsID()));
            params.put("productName", goods.getGoodsName());
            EventTracker.getInstance().onDetailPageClick(codes, params);
        }

        LogUtil.e("Orion", "onClick1");
        // 5 shows a version error, 1 shows a limited-time-free hint, and 4 opens the purchase
        // flow. Any other value, including the 0 fallback from refreshPurchaseState, does nothing.
        switch (purchaseState) {
            case 5:
                LogUtil.e("Orion", "VERSION_OLD");
                ToastUtil.showToastShort(R.string.version_error);
                break;
            case 1:
                LogUtil.e("Orion", "LIMIT_FREE");
              ToastUtil.showToastShort(R.string.limited_time_free_hint);
                break;
            case 4:
                LogUtil.e("Orion", "NOT_PURCHASED");
                final EshopService callBack = EshopNavigator.INSTANCE.getCallback();
                // The header is paused before the purchase screen is opened over this panel.
                pauseHeader(false);
                if (callBack != null) {
                    LogUtil.e("Orion", "NOT_PURCHASED11111");
                    // With no module id given, the first module of the product is used. It is
                    // saved to the field, so later clicks and onRetryClick reuse it.
                    if (TextUtils.isEmpty(moduleId)) {
                        if (goods != null && goods.getModuleIDList() != null)
                            moduleId = goods.getModuleIDList().get(0);
                    }
                    callBack.openPurchase(activityRef.get(), moduleId, ShopDataManager.INSTANCE.getGoodsList(),
                            new EshopAnalyse(false,
                                    SharjahEvent.Companion.ofPageCode(String.valueOf(goods.getGoodsID()), goods.getGoodsName(),"详情页购买", "商城详情页"),
                                    SharjahEvent.Companion.ofSelectAction(String.valueOf(goods.getGoodsID()), goods.getGoodsName(),""),
                                    "商品详情页_"+goods.getGoodsName()+"/"+goods.getGoodsID()));
                } else {
                    LogUtil.e("Orion", "null callBack");
                }
                break;
        }
    }

    private void onRewardAdClick(View v) {
        if (InputUtils.isFastClick()) return;

        SoundEffectPlayer.INSTANCE.playClickSound(v.getContext());
        if(goods!=null){
            EshopEventTracker.recordJump(goods.getGoodsName()+"/"+goods.getGoodsID(),"激励广告");
            String[] codes = {"激励广告"};
            Map<String, String> params = new HashMap<>(2);
            params.put("productId", String.valueOf(goods.getGoodsID()));
            params.put("productName", goods.getGoodsName());
            EventTracker.getInstance().onDetailPageClick(codes, params);
        }

        // The reward video is requested only when a service callback is registered. Otherwise the
        // tap only plays the sound and tracks the click.
        if( EshopNavigator.INSTANCE.getCallback()!=null) {
            EshopNavigator.INSTANCE.getCallback().showRewardVideo(false,false);
        }
    }

    private void onBottomVipClick(View v){
        // Only pauses the header. bottomView itself handles the rest of the VIP click.
        pauseHeader(false);
    }


    private void playEnterAnimation(View cellView) {
        // The screen coordinates of the tapped cell become the start offset of rootView, so the
        // panel appears to grow out of that cell.
        int[] location = new int[2];
        cellView.getLocationOnScreen(location);

        View subView = binding.rootView;
        //位移
        float alphaMax = 1f;
        float alphaMin = 0f;
        ObjectAnimator topAlpha = ObjectAnimator.ofFloat(
                subView, "alpha", alphaMin, alphaMax);
        topAlpha.setDuration(300L);
        int fromXDelta = location[0];
        int fromYDelta = location[1];
        int toYDelta = 0;
        // The horizontal start offset is minus the gap between the cell's right edge and the
        // screen's right edge. With screen width 1080, cell x 700 and width 200, it is
        // -(1080-700-200) = -180.
        subView.setTranslationX(-(AutoLayoutHelper.getScreenWidth() - fromXDelta - cellView.getWidth()));
        subView.setTranslationY(fromYDelta);

        ObjectAnimator topVertical = ObjectAnimator.ofFloat(
                subView , "translationY", subView.getTranslationY(),toYDelta);
        topVertical.setDuration(300L);

        ObjectAnimator topHorizontal = ObjectAnimator.ofFloat(
                subView , "translationX", subView.getTranslationX(),0);
        topHorizontal.setDuration(300L);
        //尺寸
        int maxWidth = (int) (300f * AutoLayoutHelper.getScale());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subView.getLayoutParams();
        layoutParams.width = maxWidth;
        layoutParams.height = maxWidth;
        subView.setLayoutParams(layoutParams);
        subView.requestLayout();




        int fromHeight = maxWidth;
        int fromWidth = maxWidth;
        // These targets are deltas, not final sizes. updateSize adds them to the start size, so
        // the panel ends at the full screen width and height.
        int toHeight = AutoLayoutHelper.getScreenHeight() - maxWidth;
        int toWidth = AutoLayoutHelper.getScreenWidth()- maxWidth;
        ValueAnimator heightValueAnim = ValueAnimator.ofFloat(0f, 1f);
        heightValueAnim.addUpdateListener(
                valueAnimator -> updateSize(layoutParams, fromHeight, toHeight, fromWidth, toWidth, subView, valueAnimator));
        heightValueAnim.setDuration(300L);

        ArrayList<Animator> dataAnimSet = new ArrayList<>();
        AnimatorSet animatorSet = new AnimatorSet();
        dataAnimSet.add(heightValueAnim);
        dataAnimSet.add(topAlpha);
        dataAnimSet.add(topVertical);
        dataAnimSet.add(topHorizontal);

        // The sidebar icon and content are set transparent now, so they stay hidden during their
        // 300 ms start delay.
        this.binding.sidebarBinding.iconLayout.setAlpha(0);
        ObjectAnimator primaryAlpha = ObjectAnimator.ofFloat(
                this.binding.sidebarBinding.iconLayout, "alpha", 0F, 1f);

        primaryAlpha.setDuration(200);
        primaryAlpha.setStartDelay(300);

        this.binding.sidebarBinding.contentLayout.setAlpha(0);
        ObjectAnimator secondaryAlpha = ObjectAnimator.ofFloat(
                this.binding.sidebarBinding.contentLayout, "alpha", 0F, 1f);
        secondaryAlpha.setStartDelay(300);
        secondaryAlpha.setDuration(300);

        dataAnimSet.add(primaryAlpha);
        dataAnimSet.add(secondaryAlpha);
        // Each visible sidebar row starts 300 ms after the previous one. With pay and reward
        // visible and tips hidden, pay starts at 600 ms and reward at 900 ms, and the bottom view
        // scale starts at 1200 ms.
        long delay = 300L;
        if(this.binding.sidebarBinding.payLayout.getVisibility() == View.VISIBLE){
            ObjectAnimator fadeInAnimator = createFadeInAnimator(delay + 300L, 300L);
            dataAnimSet.add(fadeInAnimator);
            delay += 300L;
        }

        if(this.binding.sidebarBinding.rewardLayout.getVisibility() == View.VISIBLE){
            dataAnimSet.add(createNativeFadeAnimator(delay + 300L, 300L));
            delay += 300L;
        }

        if(this.binding.sidebarBinding.tipsLayout.getVisibility() == View.VISIBLE){
            dataAnimSet.add(createPublicFadeAnimator(delay + 300L, 300L));
            delay += 300L;
        }

        // The result is null when bottomView has no content. In that case the bottom view stays
        // GONE and no animator is added.
        ObjectAnimator objectAnimator = createHeaderScaleAnimator(delay + 300L);
        if(objectAnimator != null){
            dataAnimSet.add(objectAnimator);
        }

        // playTogether starts every animator at once, so the staggering comes only from each
        // animator's own start delay.
        animatorSet.playTogether(dataAnimSet);
        animatorSet.start();
    }

    private void refreshPurchaseState() {
        try {
            final EshopService callBack = EshopNavigator.INSTANCE.getCallback();
            // The service is asked only when a callback, a product and its module list all exist.
            // It gets the limited-free flag as a boolean (isLimitFree() == 1), the user tag and
            // the module ids.
            if (callBack != null && goods != null && goods.getModuleIDList() != null) {
                purchaseState = callBack.queryModules(goods.isLimitFree() == 1, goods.getUserTagLabel(), goods.getModuleIDList());
            } else {
                purchaseState = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            purchaseState = 0;
        }finally {
            // Runs on success, on fallback and after an exception, so the sidebar always shows the
            // state that purchaseState now holds.
            actionBar.updateStatus(purchaseState);
        }
    }


    private void subscribeEvents() {
        subscribeRefresh();
        subscribeRewardResult();
    }

    private void refreshActionBar() {
        // The sidebar's pay visibility comes from showReward, which is false until loadNetData
        // sets it in the international app.
        headerView.refreshProduct();
        actionBar.applyTheme();
        actionBar.setPayVisible(showReward);
    }

    private void onRetryClick(View v) {
        if (InputUtils.isFastClick()) return;

        // Retries with the ids stored by the last load request.
        loadData(moduleId, goodId);
    }


    private static void onRootClick(View v) {}

    static void updateSize(RelativeLayout.LayoutParams layoutParams, int fromHeight, int hPx, int fromWidth, int wPx, View subView, ValueAnimator valueAnimator) {
        // The animated value runs from 0 to 1. With a start of 300 and a delta of 1620, fraction
        // 0.5 gives 300 + 810 = 1110, and fraction 1 gives 1920.
        float fraction = (float) valueAnimator.getAnimatedValue();
        layoutParams.height = (int) (fromHeight + hPx * fraction);
        layoutParams.width = (int) (fromWidth + wPx * fraction);
        subView.setLayoutParams(layoutParams);
        subView.requestLayout();
    }

    private void scheduleReadyFlag() {
        readyToClose = false;
        // The token is taken before posting. A later call raises readyFlagToken, so this task's
        // check fails and does nothing.
        final int token = ++readyFlagToken;
        //1秒后准备关闭
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                if (token == readyFlagToken) {
                    readyToClose = true;
                }
            }
        }, 1000);
    }
    private void onCloseClick(View view){
        if(InputUtils.isFastClick()) return;

        // Taps in the first second after opening are dropped without sound or tracking.
        if(!readyToClose){
            return;
        }
        SoundEffectPlayer.INSTANCE.playClickSound(view.getContext());
        if(goods!=null){
            EventTracker.getInstance().onDetailClickFeedback(SharjahEvent.Companion.ofSelectActionWithDefaults(String.valueOf(goods.getGoodsID()), goods.getGoodsName(),"关闭页面"));
            EshopEventTracker.recordJump(goods.getGoodsID()+"/"+goods.getGoodsName(),"关闭页面");
        }
        // Closing either finishes the Activity or hides the panel, depending on the constructor
        // flag.
        if (finishOnClose) {
            activityRef.get().finish();
        } else {
            hide();
        }
    }

    public void loadData(String moduleId, String goodId) {
        // Without a network connection the request is not made. The spinner is hidden and the
        // retry error is shown, which calls onRetryClick.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.retry_net);
            binding.loadingLayout.hideLoading();
            binding.errorLayout.showNetworkError();
            return;
        }

        // The spinner is only shown in finishOnClose mode. In the other mode, the enter animation
        // from showDetail covers the wait.
        if (finishOnClose) {
            binding.loadingLayout.showLoading();
        }

        binding.errorLayout.hide();


        ShopDataManager.LoadCallback loadCallback = new ShopDataManager.LoadCallback() {
            @Override
            public void onSuccess() {
                // ShopDataManager may call back off the main thread, so both results are posted to
                // the UI thread before any views are touched.
                HandlerUtil.runOnUiThread(() -> handleLoadSuccess(moduleId, goodId));
            }

            @Override
            public void onFail() {
                HandlerUtil.runOnUiThread(() -> handleLoadFailure(moduleId, goodId));
            }
        };

        // The international app loads goods data only. Other builds call loadAll. Both report
        // through the same callback.
        if (EshopNavigator.INSTANCE.isInternationalApp()){
            ShopDataManager.INSTANCE.loadGoodsData(loadCallback);

        }else {
            ShopDataManager.INSTANCE.loadAll(loadCallback);

        }
    }


    public void loadNetData(String goodId, String moduleId, boolean needClear, boolean showReward) {

        Log.d(TAG, "loadNetData() called with: goodId = [" + goodId + "], moduleId = [" + moduleId + "], needClear = [" + needClear + "], showReward = [" + showReward + "]");
        // The ids are kept in fields for onRetryClick and for the module fallback in onBuyClick.
        this.moduleId = moduleId;
        this.goodId = goodId;
        this.needClear = needClear;
        // The reward flag is stored and applied only in the international app. Elsewhere it is
        // ignored and showReward keeps its value.
        if (EshopNavigator.INSTANCE.isInternationalApp()) {
            this.showReward = showReward;
            actionBar.setPayVisible(showReward);
        }
        loadData(this.moduleId, goodId);
    }
    /**
     * Same as loadNetData, except the reward flag and the extra string go to setRewardInfo
     * instead of setPayVisible.
     */
    public void loadNetDataWithRewardTips(String goodId, String moduleId, boolean needClear, boolean showReward, String rewardTips) {

            Log.d(TAG, "loadNetData() called with: goodId = [" + goodId + "], moduleId = [" + moduleId + "], needClear = [" + needClear + "], showReward = [" + showReward + "]");
            this.moduleId = moduleId;
            this.goodId = goodId;
            this.needClear = needClear;
            if (EshopNavigator.INSTANCE.isInternationalApp()) {
                this.showReward = showReward;
                actionBar.setRewardInfo(showReward,rewardTips);
            }
            loadData(this.moduleId, goodId);
    }

    public boolean isRewardGranted() {
        return rewardGranted;
    }


    public void release() {
       headerView.release();
        // Only a panel loaded with needClear set tells the navigator that the page is closing.
        if (needClear) {
            EshopNavigator.INSTANCE.onPageClose();
        }

        if (activityRef != null) {
            // After this, activityRef.get() returns null, so release() must be the last call on
            // this object.
            activityRef.clear();
        }
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
            refreshSubscription = null;
        }

        if (rewardSubscription != null) {
            rewardSubscription.unsubscribe();
            rewardSubscription = null;
        }
    }

    public void setHeaderBounds(int left, int top, int right, int bottom) {
        headerView.onNotchUpdate(left, top, right, bottom);
    }

    public void pauseHeader(boolean finish) {
        headerView.onPause(finish);
    }

    public void resetHeader() {
        headerView.onResume();
    }

    public boolean onBackPressed() {
        // Returns true only when the back press was consumed: the panel is visible, the one-second
        // window has passed, and the panel was hidden.
        if (binding.getRoot().getVisibility() == View.VISIBLE) {
            if(!readyToClose){
                return false;
            }
            if(goods!=null){
                EventTracker.getInstance().onDetailClickFeedback(SharjahEvent.Companion.ofSelectActionWithDefaults(String.valueOf(goods.getGoodsID()), goods.getGoodsName(),"关闭页面"));
                EshopEventTracker.recordJump(goods.getGoodsID()+"/"+goods.getGoodsName(),"关闭页面");
            }
            // Back always hides the panel, even in finishOnClose mode. Returning true tells the
            // caller not to finish the Activity.
            hide();

            return true;
        }
        return false;
    }

    public void showDetail(String goodId, String moduleId,View view) {
        // The check happens before any state changes, so an offline tap leaves the panel as it
        // was.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.retry_net);
            return;
        }
        // Each opening starts a new one-second window in which close and back are ignored.
        scheduleReadyFlag();
        detailShowing = true;
        // Any full-screen content from a previous opening is removed and hidden before the new
        // product loads.
        binding.fullScreenLayout.removeAllViews();
        binding.fullScreenLayout.setVisibility(View.GONE);
        this.moduleId = moduleId;
        this.goodId = goodId;
        binding.getRoot().setVisibility(View.VISIBLE);
        loadData(this.moduleId, goodId);
        // The animation starts while loading runs, so the panel grows from the tapped view before
        // the data arrives.
        playEnterAnimation(view);
    }

    public ObjectAnimator createHeaderScaleAnimator(long delay) {
        // bottomView is hidden up front, so it stays invisible both during the start delay and
        // when no animator is returned.
        binding.bottomView.setVisibility(View.GONE);
       if (binding.bottomView.isContentShown()) {
           // The pivot sits 204 scaled units down the view. The overshoot scale grows from that
           // line.
           binding.bottomView.setPivotY(AutoLayoutHelper.getScale() * 204);
           ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.bottomView, "scaleY", 0f, 1f);
           scaleY.setInterpolator(new OvershootInterpolator());
           scaleY.addListener(new Animator.AnimatorListener() {
               @Override
               public void onAnimationStart(Animator animator) {
                   // The view becomes visible only when the delayed scale actually starts, not
                   // when the set is started.
                   binding.bottomView.setVisibility(View.VISIBLE);
               }

               @Override
               public void onAnimationEnd(Animator animator) {

               }

               @Override
               public void onAnimationCancel(Animator animator) {

               }

               @Override
               public void onAnimationRepeat(Animator animator) {

               }
           });
           scaleY.setStartDelay(delay);
           scaleY.setDuration(500L);
           return scaleY;
       }
       return null;
    }

    public ObjectAnimator createFadeInAnimator(long delay, long duration) {
        // Alpha is set to 0 before the animator exists, so the row stays invisible through its
        // start delay. The next two methods do the same for their rows.
        this.binding.sidebarBinding.payLayout.setAlpha( 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(
                this.binding.sidebarBinding.payLayout, "alpha", 0F, 1f);
        alpha.setDuration(duration);
        alpha.setStartDelay(delay);
        return alpha ;
    }


    public ObjectAnimator createNativeFadeAnimator(long delay, long duration) {
        this.binding.sidebarBinding.rewardLayout.setAlpha(0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(
                this.binding.sidebarBinding.rewardLayout, "alpha", 0F, 1f);
        alpha.setDuration(duration);
        alpha.setStartDelay(delay);
        return alpha ;
    }

    public boolean isDetailShowing() {
        return detailShowing;
    }
    public ObjectAnimator createPublicFadeAnimator(long delay, long duration) {
        this.binding.sidebarBinding.tipsLayout.setAlpha( 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(
                this.binding.sidebarBinding.tipsLayout, "alpha", 0F, 1f);
        alpha.setDuration(duration);
        alpha.setStartDelay(delay);
        return alpha ;
    }

    /**
     * The same error view as the offline case is shown, so retry reloads with the same ids.
     */
    private void handleLoadFailure(String moduleId, String goodId) {
        LogUtil.e(TAG, "矩阵商城详情页数据加载失败 moduleId: " + moduleId + " goodsId: " + goodId);
        binding.loadingLayout.hideLoading();
        binding.errorLayout.showNetworkError();
    }

    private void handleLoadSuccess(String moduleId, String goodId) {
        // A successful load still fails if the product is not found under these ids. That case
        // shows the network error view.
        ProductDetailBean foundGoods = ShopDataManager.INSTANCE.findGoodsByModule(moduleId, goodId);
        binding.loadingLayout.hideLoading();

        if (foundGoods == null) {
            LogUtil.e(TAG, "矩阵商城详情页数据加载失败 moduleId: " + moduleId + " goodsId: " + goodId);
            binding.errorLayout.showNetworkError();
        } else {
            LogUtil.e(TAG, "矩阵商城详情页数据加载成功 moduleId: " + moduleId + " goodsId: " + goodId);
            goods = foundGoods;
            // The source is "游戏入口" only in finishOnClose mode with a module id stored in the
            // field. Otherwise it is "商城首页".
            String sourceTerminal = finishOnClose && !TextUtils.isEmpty(EshopDetailUiManager.this.moduleId) ? "游戏入口" : "商城首页";
            SharjahEvent event = SharjahEvent.Companion.ofProduct(String.valueOf(foundGoods.getGoodsID()), foundGoods.getGoodsName());
            EventTracker.getInstance().onDetailPageExpose(sourceTerminal, event);
            showGoods(foundGoods);
            // This runs after showGoods, so goods is set and the sidebar is bound before the
            // status it displays is updated.
            refreshPurchaseState();
        }
    }
}
