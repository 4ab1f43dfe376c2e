package com.ralbetec.jalnoren.ad.core.internal.splash;

import android.content.Context;
import android.view.View;

import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;

import java.util.List;

/** An action bar over a splash ad (e.g. "shake to open") that turns a gesture into a click. */
public interface ISplashActionBar {
    void init(Context context, IBaseNativeViewListener listener);

    View getRootView();

    List<View> getClickViewList();

    void onClick(boolean byShake, Runnable runnable);

    void pause();

    void resume();

    void destroy();
}
