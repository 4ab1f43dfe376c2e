/*
 * Shows one product detail page, opened through static launchers that pack a goods id, a module id
 * and flags into the intent. onCreate inflates the binding and builds EshopDetailUiManager, then
 * initData reads the extras back and asks it to load the page. Lifecycle calls are forwarded to
 * the same manager. finish reports the reward state and the close event to the EshopService
 * callback before the fade transition.
 */
package com.ralbetec.jalnoren.eshop.detail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.template.BaseActivity;
import com.ralbetec.jalnoren.eshop.EshopNavigator;
import com.ralbetec.jalnoren.eshop.EshopService;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.databinding.EshopActivityDetailBinding;
import com.ralbetec.jalnoren.eshop.manager.EshopDetailUiManager;

/**
 * @desc：商城详情页
 */
public class EshopDetailActivity extends BaseActivity {
    /**
     * Created in onCreate before initData, which uses it. Every lifecycle override below assumes
     * it is non-null.
     */
    EshopDetailUiManager presenter;

    private EshopActivityDetailBinding binding;
    private String goodsId;
    private String moduleId;
    /**
     * Read from the intent with true as the default. When true, onDestroy calls
     * EshopNavigator.onPageClose.
     */
    private boolean needClear = true;
    /**
     * These extra keys are shared by the launchers and initData. Any key a launcher leaves out
     * falls back to initData's default.
     */
    private static final String REWARD_TIPS_KEY = "KEY_REWARD_TIPS";
    private static final String GOODS_ID_KEY = "KEY_GOODS_ID";
    private static final String MODULE_ID_KEY = "KEY_MODULE_ID";
    private static final String NEED_CLEAR_KEY = "KEY_NEED_CLEAR";
    private boolean showReward = false;
    private static final String SHOW_REWARD_KEY = "KEY_SHOW_REWARD";

    /**
     * Launches when at least one id is non-empty and returns without starting anything when both
     * are empty. rewardLoaded becomes the reward extra, which initData still ANDs with the
     * service's isRewardLoad.
     */
    public static void startWithGoods(Activity activity, String moduleId, String goodsId, boolean needClear, boolean rewardLoaded) {
        if (TextUtils.isEmpty(moduleId) && TextUtils.isEmpty(goodsId)) {
            return;
        }
        Intent intent = new Intent(activity, EshopDetailActivity.class);
        intent.putExtra(GOODS_ID_KEY, goodsId);
        intent.putExtra(MODULE_ID_KEY, moduleId);
        intent.putExtra(NEED_CLEAR_KEY, needClear);
        intent.putExtra(SHOW_REWARD_KEY, rewardLoaded);
        activity.startActivity(intent);

    }

    /**
     * showReward is true only when the launcher passed true and the callback exists and reports
     * isRewardLoad; with no callback it stays false. tips is null unless startWithRewardTips was
     * used.
     */
    private void initData() {
        moduleId = getIntent().getStringExtra(MODULE_ID_KEY);
        goodsId = getIntent().getStringExtra(GOODS_ID_KEY);
        needClear = getIntent().getBooleanExtra(NEED_CLEAR_KEY, true);
        String tips = getIntent().getStringExtra(REWARD_TIPS_KEY);
        EshopService eshopService = EshopNavigator.INSTANCE.getCallback();
        if (eshopService != null) {
            showReward = getIntent().getBooleanExtra(SHOW_REWARD_KEY, false) && eshopService.isRewardLoad();
        }
        presenter.loadNetDataWithRewardTips(goodsId, moduleId, needClear, showReward, tips);
    }

    /**
     * Applies the same check and extras as startWithGoods, plus the reward tips text that initData
     * passes to the manager.
     */
    public static void startWithRewardTips(Activity activity, String moduleId, String goodsId, boolean needClear, boolean rewardLoad, String tips) {
        if (TextUtils.isEmpty(moduleId) && TextUtils.isEmpty(goodsId)) {
            return;
        }
        Intent intent = new Intent(activity, EshopDetailActivity.class);
        intent.putExtra(GOODS_ID_KEY, goodsId);
        intent.putExtra(MODULE_ID_KEY, moduleId);
        intent.putExtra(NEED_CLEAR_KEY, needClear);
        intent.putExtra(SHOW_REWARD_KEY, rewardLoad);
        intent.putExtra(REWARD_TIPS_KEY, tips);
        activity.startActivity(intent);

    }


    /**
     * Needs a module id and sets no goods id or reward extra, so initData sees a null goods id and
     * showReward false.
     */
    public static void startWithModule(Activity activity, String moduleId, boolean needClear) {
        if (TextUtils.isEmpty(moduleId)) {
            return;
        }
        Intent intent = new Intent(activity, EshopDetailActivity.class);
        intent.putExtra(MODULE_ID_KEY, moduleId);
        intent.putExtra(NEED_CLEAR_KEY, needClear);
        activity.startActivity(intent);

    }

    /**
     * Works like startWithModule but also passes rewardLoaded as the reward extra.
     */
    public static void startWithModuleAndReward(Activity activity, String moduleId, boolean needClear, boolean rewardLoaded, View fadeView) {
        if (TextUtils.isEmpty(moduleId)) {
            return;
        }
        Intent intent = new Intent(activity, EshopDetailActivity.class);
        intent.putExtra(MODULE_ID_KEY, moduleId);
        intent.putExtra(NEED_CLEAR_KEY, needClear);
        intent.putExtra(SHOW_REWARD_KEY, rewardLoaded);
        activity.startActivity(intent);

    }

    @Override
    public void finish() {
        // The parent finish runs first. The callback work sits in a try, so an exception there
        // still leaves the fade transition applied.
        super.finish();
        try {
            EshopService eshopService = EshopNavigator.INSTANCE.getCallback();
            if (eshopService != null) {
                LogUtil.e("Orin", "回调激励事件");
                // Reports whether the manager recorded a granted reward, then reports that the
                // detail page closed.
                eshopService.setAwardState(presenter.isRewardGranted());
                eshopService.onCloseShop("商城详情页");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EshopActivityDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new EshopDetailUiManager(binding, this, true);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (needClear) {
            EshopNavigator.INSTANCE.onPageClose();
        }
        // The navigator is told of the close only when the launcher asked for clearing, but the
        // manager is released either way.
        presenter.release();
    }

    @Override
    protected void onNotchUpdate(int left, int top, int right, int bottom) {
        super.onNotchUpdate(left, top, right, bottom);
        try {
            presenter.setHeaderBounds(left, top, right, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The header is paused on pause and again on stop. onResume resets it.
        presenter.pauseHeader(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resetHeader();
        EshopNavigator.INSTANCE.onPageResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.pauseHeader(true);
    }

    @Override
    protected boolean registerOrientationEventListener() {
        return true;
    }
}
