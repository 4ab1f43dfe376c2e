package com.ralbetec.jalnoren.ad.core;

/** What a self-rendered ad view reports back to its helper. */
public interface IBaseNativeViewListener {
    void onAdRenderFail(int code, String msg);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onEventCallBack(int type);
}
