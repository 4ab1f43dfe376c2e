/*
 * Native ads keyed by a type string: loadNative loads from the config list and reports through the
 * callback, isNativeLoaded checks whether one is ready, and showNative puts that type's ad into a
 * non-null container.
 */
package com.jalnoren.plugins.interfaces;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.interfaces.IInterstitialCallback;

import java.util.List;

/**
 * Describe:广告库支持用的native
 */
public interface IAdSDKNative {
    boolean isNativeLoaded(String type);

    void loadNative(String type, List<AdConfigItemBean> list, IInterstitialCallback callback);

    void showNative(String type, @NonNull ViewGroup viewGroup);
}
