package com.ralbetec.jalnoren.ad.core;

import android.content.Context;

/** A client-side bidding price request: which ad, where, and who hears the price. */
public interface IC2sGetPriceParam {
    Context getContext();

    AdParam.Base getParam();

    IAdListener.IBiddingListener getListener();
}
