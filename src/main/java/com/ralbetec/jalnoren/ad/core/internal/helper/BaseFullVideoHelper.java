/*
 * Base class for full-screen video helpers. It keeps the load parameters and listener and, on
 * show, attaches the strategy's event listener to that listener before handing off to the
 * subclass's show(Activity).
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;

/**
 * 全屏视频广告辅助类
 */
public abstract class BaseFullVideoHelper extends BaseHelper {
    protected AdParam.FullVideo mParam;
    protected IAdListener.FullVideoListener mListener;

    public BaseFullVideoHelper(Context context) {
        super(context);
    }

    public void load(Context context, AdParam.FullVideo adParam, IAdListener.FullVideoListener listener) {
        super.load(adParam);
        this.mParam = adParam;
        this.mListener = listener;
    }

    public boolean show(Activity activity, BaseAdEventListener baseAdEventListener) {
        // Attaching is skipped when either listener is null, but the subclass show runs in every
        // case.
        if (mListener != null && baseAdEventListener != null) {
            mListener.setAdEventListener(baseAdEventListener);
        }
        return show(activity);
    }

    public abstract boolean show(Activity activity);

    public IAdListener.FullVideoListener getListener() {
        return mListener;
    }

}
