/*
 * Base class for native express helpers. load keeps the parameters and listener, while showing and
 * the loaded state are left to subclasses, and close and setContainer do nothing here. Unlike the
 * other helpers, show takes no activity or event listener.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;

/**
 * native辅助类
 */
public abstract class BaseNativeExpressHelper extends BaseHelper {
    protected AdParam.NativeExpress mParam;
    protected IAdListener.NativeExpressListener mListener;

    public BaseNativeExpressHelper(Context context) {
        super(context);
    }

    public void load(Context context, AdParam.NativeExpress adParam, IAdListener.NativeExpressListener listener) {
        super.load(adParam);
        this.mParam = adParam;
        this.mListener = listener;
    }

    public abstract boolean show();

    public void close(Context context) {
    }

    public void setContainer(ViewGroup containerView) {
    }

    public abstract void setLoaded(boolean isLoaded);

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean loadShowSplit() {
        return false;
    }

    public IAdListener.NativeExpressListener getListener() {
        return mListener;
    }

}
