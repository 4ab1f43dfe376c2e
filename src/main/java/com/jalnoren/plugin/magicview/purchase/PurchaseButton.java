/*
 * Wraps an ImageView that either offers a purchase or shows that the item is already owned. The
 * constructor keeps the view only when its plugin and module checks pass; otherwise btn stays null
 * and every public method returns at once. refresh() makes the view visible and, based on
 * BBPayHelper's paid flag, calls showPurchased() or showPurchaseButton(). Each of those swaps the
 * image and replaces the click listener. Purchase clicks and the unpaid refresh record an
 * analytics event tagged with the current network state.
 */
package com.jalnoren.plugin.magicview.purchase;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.managers.JalnorenPayManager;
import com.jalnoren.plugin.magicview.R;
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.ModuleManager;

/**
 * Description ：购买按钮
 */
public class PurchaseButton {
    private ImageView btn;

    /**
     * The view is kept only when all of these hold: the purchase plugin exists, there is no pay
     * plugin and no RewardedVideo, at least one of BannerManager or Interstitial is present, and
     * isHeroPackage() is false. Example: purchase plugin present, no pay plugin, no RewardedVideo,
     * BannerManager present, another package → btn is set.
     */
    public PurchaseButton(ImageView btn) {
        // 内购没插件直接退出
        if (GooglePlayPurchasesPao.INSTANCE.getPlugin() == null) {
            return;
        }
        // bb支付和激励视频均没有接入时才使用按钮
        if (JalnorenPayManager.INSTANCE.getPlugin() == null && !ModuleManager.contain("RewardedVideo")) {
            // Banner和插屏都没接入,则退出
            if (!ModuleManager.contain("BannerManager") && !ModuleManager.contain("Interstitial")) {
                return;
            } else {
                //如果是英雄 退出
                if (isHeroPackage()) {
                    return;
                }
            }
            this.btn = btn;
        }
    }

    private boolean isHeroPackage() {
        // TextUtils.equals accepts a null package name and returns false for it.
        return TextUtils.equals("com.ralbetec.jalnoren.hero", App.get().getPackageName());
    }

    /**
     * 展示已购买状态
     */
    public void showPurchased() {
        if (btn == null) {
            return;
        }
        btn.setImageResource(R.drawable.magic_view_purchase_success);
        // This replaces the purchase listener, so clicking an owned item only shows a toast
        // instead of opening verification.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToastShort(UIUtil.getString(R.string.magic_view_purchases_own_tip));
            }
        });
    }

    /**
     * 隐藏
     */
    public void hide() {
        if (btn == null) {
            return;
        }
        btn.setVisibility(View.INVISIBLE);
    }

    /**
     * 展示购买状态
     */
    public void showPurchaseButton() {
        if (btn == null) {
            return;
        }
        btn.setImageResource(R.drawable.magic_view_purchase_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordEventWithNetworkState("M8167218B_193B_E5EC_D8ED_B7BF60D07C9C");
                // The click event is recorded before the network check, so offline clicks are
                // still counted.
                if (!NetUtil.isNetActive()) {
                    // 没有网络
                    ToastUtil.showToastLong(UIUtil.getString(R.string.setting_net));
                } else {
                    VerifyPao.showVerify(1, 8118, "");
                }
            }
        });
    }

    /**
     * 刷新购买状态按钮
     */
    public void refresh() {
        if (btn == null) {
            return;
        }
        // Visibility is restored first because hide() may have left the view INVISIBLE.
        btn.setVisibility(View.VISIBLE);
        if (BBPayHelper.INSTANCE.isPaid()) {
            showPurchased();
        } else {
            // Only the unpaid branch records an event, and it does so before the button is
            // rebuilt.
            recordEventWithNetworkState("O3DBCA85E_C36A_299A_F39B_EF714006975E");
            showPurchaseButton();
        }
    }

    /**
     * Sends the same event id with an offline label or an online label, so both network states are
     * reported under one event.
     */
    private void recordEventWithNetworkState(String appEventId) {
        String isNetwork;
        if (!NetUtil.isNetActive()) {
            isNetwork = "无网络";
        } else {
            isNetwork = "有网络";
        }
        AiolosAnalytics.get().recordEvent(appEventId, isNetwork);
    }

}
