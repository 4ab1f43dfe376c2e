package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.BAdInfo;

/** One ad of a placement as the app holds it, whatever its format. */
public interface IBaseAd {
    boolean isLoaded();

    boolean isLoading();

    boolean isShowing();

    void pause(Activity activity);

    void resume(Activity activity);

    void close(Context context);

    void destroy(Context context);

    BAdInfo getAvailableBAdInfo();
}
