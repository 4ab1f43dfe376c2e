package com.ralbetec.jalnoren.ad.strategy.base.listener;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;

/** The end of one ad source's load within a placement's waterfall. */
public interface AdLoadListener {
    /** The source filled; the result is the helper (or ad object) that holds it. */
    void onLoadSuccess(AdParam.Base param, Object result);

    void onLoadFailed(AdError error);
}
