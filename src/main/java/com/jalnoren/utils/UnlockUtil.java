package com.jalnoren.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.activity.CommonUnNetworkActivity;
import com.jalnoren.app.App;
import com.jalnoren.plugins.pao.AgreementLauncher;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Helpers of the unlock (subscription) entries: which skus are subscriptions, the no-network
 * notice, the entry's image and its size.
 */
public class UnlockUtil {

    /**
     * A VIP (subscription) sku, as the app asked the store about it.
     */
    public static boolean isVipSku(String sku) {
        return !TextUtils.isEmpty(sku) && AgreementLauncher.instance.isVipSku(sku);
    }

    public static boolean isSubscribeSku(String sku) {
        return isVipSku(sku);
    }

    /**
     * The no-network notice (a screen that closes on a tap).
     */
    public static void showNoNetDialog() {
        UIUtil.startActivityForResult(new Intent(App.get(), CommonUnNetworkActivity.class));
    }

    /**
     * Loads the image at the address as a bitmap for the listener; type and tag name the caller
     * in the log.
     */
    public static void loadImage(String type, String url, String tag, BitmapLoaderListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        BBLogUtil.d(tag, type + " loadImage " + url);
        ImageLoaderManager.getInstance().loadBitmap(App.get(), url, listener);
    }

    /**
     * Sizes the view in design units (scaled to the screen).
     */
    public static void scaleView(View view, float width, float height) {
        setSize(view, LayoutUtil.unit2Px(width), LayoutUtil.unit2Px(height));
    }

    /**
     * Sizes the view in pixels.
     */
    public static void setSize(View view, float width, float height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams((int) width, (int) height);
        } else {
            params.width = (int) width;
            params.height = (int) height;
        }
        view.setLayoutParams(params);
    }
}
