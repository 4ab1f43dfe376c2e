/*
 * The AdMob module keeps one AdmobNativeAdapter per ad unit id, created on first use by any call.
 * Init, load checks, show and callback removal for the same unit therefore share one adapter. The
 * game's native ad is a full-size InterstitialNativeAdView on the current activity's content,
 * given the requested rectangle. This module keeps at most one such view, because showing a new
 * one first closes the old one.
 */
package com.jalnoren.plugin.admob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.interfaces.IAdvertising;
import com.jalnoren.plugin.admob.adapter.AdmobNativeAdapter;
import com.jalnoren.plugin.admob.view.InterstitialNativeAdView;

import java.util.HashMap;
import java.util.Map;

/**
 * The AdMob module ("Admob"): the ad config's AdMob entries load through a native adapter per
 * unit; the game's native ad shows over the current screen in InterstitialNativeAdView.
 */
public class PluginAdmob extends AppModule<IAdvertising> implements IAdvertising {
    /**
     * Keyed by ad unit id; nothing here removes entries, so an adapter lives as long as the
     * module.
     */
    private final Map<String, AdmobNativeAdapter> adapters = new HashMap<>();
    private InterstitialNativeAdView gameNativeAdView;

    public PluginAdmob(Context context) {
        super(context);
    }

    @Override
    public String desc() {
        return "Admob";
    }

    @Override
    public String getModuleName() {
        return AppModuleName.AD_Admob;
    }

    @Override
    protected IAdvertising getModuleImpl() {
        return this;
    }

    /**
     * data must be non-null, since getAdUnitId is called on it. Calls whose configs have the same
     * unit id get the same adapter.
     */
    private AdmobNativeAdapter adapter(AdConfigItemBean data) {
        AdmobNativeAdapter adapter = adapters.get(data.getAdUnitId());
        if (adapter == null) {
            adapter = new AdmobNativeAdapter();
            adapters.put(data.getAdUnitId(), adapter);
        }
        return adapter;
    }

    @Override
    public boolean checkAd(AdConfigItemBean data) {
        return data != null && !TextUtils.isEmpty(data.getAdUnitId());
    }

    @Override
    public boolean isLoaded(AdConfigItemBean data) {
        // checkAd runs first, so a null or unit-less config returns false without creating an
        // adapter.
        return checkAd(data) && adapter(data).isLoaded();
    }

    @Override
    public boolean initAd(AdConfigItemBean data, Callback callback) {
        adapter(data).init(data, callback);
        // Returns true whatever init does; any outcome has to arrive through the callback.
        return true;
    }

    @Override
    public boolean show(AdConfigItemBean data, Callback callback) {
        return adapter(data).show(callback);
    }

    @Override
    public void removeCallback(AdConfigItemBean data, Callback callback) {
        adapter(data).removeCallback(data, callback);
    }

    @Override
    public boolean showGameNativeAd(AdConfigItemBean data, int x, int y, int width, int height, Callback callback) {
        Activity activity = App.get().getCurAct();
        AdmobNativeAdapter adapter = adapter(data);
        // Without a current activity or a loaded ad it returns false, and any game ad already
        // shown stays.
        if (activity == null || !adapter.isLoaded()) {
            return false;
        }
        // The old view is closed before the new one is built, so two game ads from this module
        // never overlap.
        removeGameNativeAd();
        adapter.setCallback(callback);
        gameNativeAdView = new InterstitialNativeAdView(activity, x, y, width, height, adapter);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(gameNativeAdView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return true;
    }

    @Override
    public void removeGameNativeAd() {
        InterstitialNativeAdView view = gameNativeAdView;
        // The field is cleared before close, so anything close leads to that calls back here finds
        // no view and does nothing.
        gameNativeAdView = null;
        if (view != null) {
            view.close();
        }
    }
}
