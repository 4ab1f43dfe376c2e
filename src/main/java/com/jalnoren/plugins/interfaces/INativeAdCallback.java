package com.jalnoren.plugins.interfaces;

/** What a native ad placement reports while it loads and shows. */
public interface INativeAdCallback {
    void onStartLoad();

    void onLoad();

    void onShow();

    void onClick();

    void onClose();

    void onFail(String error);
}
