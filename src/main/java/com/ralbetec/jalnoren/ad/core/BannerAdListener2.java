/*
 * Banner ad listener that keeps a reference to the BannerHolder it was created for. Every callback
 * body is empty, so request, load, click, close and failure events are received but change
 * nothing.
 */
package com.ralbetec.jalnoren.ad.core;

import com.jalnoren.listeners.BBAdListener;

public class BannerAdListener2 implements BBAdListener {
    public BannerHolder holder;

    public BannerAdListener2(BannerHolder holder){
        this.holder = holder;
    }

    @Override
    public void onAdRequest(String pkg, String slotId) {

    }

    @Override
    public void onAdLoaded(String pkg, String slotId) {

    }

    @Override
    public void onAdFailedToLoad(String pkg, String slotId, String msg) {

    }

    @Override
    public void onAdClicked(String pkg, String slotId) {

    }

    @Override
    public void onAdExplore(String pkg, String slotId, String msg) {

    }

    @Override
    public void onAdClose(String pkg, String slotId) {

    }
}
