/*
 * Base class for rewarded video helpers. load keeps the parameters and listener, and show attaches
 * the strategy's event listener to that listener before handing off to the subclass's show with
 * the optional native bean. close does nothing here.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;

/**
 * 激励广告辅助类
 */
public abstract class BaseRewardVideoHelper extends BaseHelper {
    protected AdParam.RewardVideo mParam;
    protected IAdListener.RewardVideoListener mListener;

    public BaseRewardVideoHelper(Context context) {
        super(context);
    }

    public void load(Context context, AdParam.RewardVideo adParam, IAdListener.RewardVideoListener listener) {
        super.load(adParam);
        this.mParam = adParam;
        this.mListener = listener;
    }

    public boolean show(Activity activity, BaseAdEventListener baseAdEventListener, AdNativeBean adNativeBean) {
        // Attaching is skipped when either listener is null, but the subclass show still runs.
        if (mListener != null && baseAdEventListener != null) {
            mListener.setAdEventListener(baseAdEventListener);
        }
        return show(activity, adNativeBean);
    }

    public abstract boolean show(Activity activity, AdNativeBean adNativeBean);

    /**
     * Does nothing by default.
     */
    public void close(Context context, boolean isDestroy) {
    }

    public IAdListener.RewardVideoListener getListener() {
        return mListener;
    }

}
