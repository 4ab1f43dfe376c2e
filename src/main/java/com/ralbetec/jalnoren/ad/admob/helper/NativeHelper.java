/*
 * Loads AdMob native ads and wraps each one in an AdNativeBean so the SDK's own native views can
 * render it. For every ad AdMob delivers, the NativeAd is kept in mNativeAds. Its headline, body
 * and call to action are copied into the bean's content along with the NativeAd itself, and mAds
 * is replaced with a one-item list before the load is reported. destroyAd runs the base clean-up
 * and then destroys every kept NativeAd.
 */
package com.ralbetec.jalnoren.ad.admob.helper;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;

import java.util.ArrayList;
import java.util.List;

/** AdMob native ads, handed to the SDK's own native views as AdNativeBeans. */
public class NativeHelper extends BaseNativeHelper {
    /**
     * Every NativeAd received since the last destroy, even those no longer in mAds, so destroyAd
     * can release each one.
     */
    private final List<NativeAd> mNativeAds = new ArrayList<>();

    public NativeHelper(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.Native param, IAdListener.NativeListener listener) {
        super.load(context, param, listener);
        callbackRequest(param, listener);
        AdLoader loader = new AdLoader.Builder(mContext, param.getAdUnitId())
                .forNativeAd(ad -> {
                    mNativeAds.add(ad);
                    AdNativeContentBean content = new AdNativeContentBean();
                    content.setTitle(ad.getHeadline());
                    content.setDescription(ad.getBody());
                    content.setBtnText(ad.getCallToAction());
                    content.setObject(ad);
                    AdNativeBean bean = new AdNativeBean();
                    bean.setAdProviderType(AdProviderType.ADMOB);
                    bean.setContent(content);
                    List<AdNativeBean> list = new ArrayList<>();
                    list.add(bean);
                    // Replaced, not appended: after two ads arrive, mAds holds only the second
                    // while mNativeAds holds both.
                    mAds = list;
                    callbackNativeLoad(param, listener, list);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        callbackRequestFail(param, listener, error.getCode(), error.getMessage());
                    }
                })
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean isLoaded() {
        return mAds != null && !mAds.isEmpty();
    }

    @Override
    protected void destroyAd() {
        super.destroyAd();
        // A NativeAd holds SDK resources until destroy is called, so each one delivered is
        // destroyed here and the list emptied.
        for (NativeAd ad : mNativeAds) ad.destroy();
        mNativeAds.clear();
    }
}
