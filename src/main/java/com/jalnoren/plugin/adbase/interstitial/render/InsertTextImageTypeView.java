/*
 * Shows an interstitial ad in the text-and-image layout of the shared base view, reporting under
 * the interstitial helper's tag and placement 21. A click only sets the base class's clicked flag.
 * The next onResume call clears that flag and finishes the given activity, so coming back from a
 * clicked ad closes the ad page.
 */
package com.jalnoren.plugin.adbase.interstitial.render;

import android.app.Activity;

import com.jalnoren.plugin.adbase.base.BaseInsertTextImageTypeView;
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp;
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd;

/**
 * 插屏（接管广告）
 */
public final class InsertTextImageTypeView extends BaseInsertTextImageTypeView {

    private IBaseAd bBaseAd;

    public InsertTextImageTypeView(IBaseAd bBaseAd) {
        super(bBaseAd);
        this.bBaseAd = bBaseAd;
    }

    @Override
    public String getTag() {
        return InterstitialHelp.INSTANCE.getTag();
    }

    @Override
    public int getPlacementId() {
        return 21;
    }

    @Override
    public void onClick() {
        setMHasClickAd(true);
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        if (getMHasClickAd()) {
            // The flag is cleared before finishing, so only the first resume after a click
            // finishes the page; a null activity still consumes the flag.
            setMHasClickAd(false);
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
