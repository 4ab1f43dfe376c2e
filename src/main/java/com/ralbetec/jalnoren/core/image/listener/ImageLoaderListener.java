package com.ralbetec.jalnoren.core.image.listener;

/**
 * Result of an image load into a view.
 */
public interface ImageLoaderListener {
    void onSuccess();

    void onError();
}
