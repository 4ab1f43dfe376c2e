/*
 * Holds the data for an ad shown on closing: either a ready-made view or the title, image URL, tag
 * and logo type needed to draw one, plus a tip bitmap and a close callback. The string getters
 * turn a missing value into an empty string. The view, bitmap and callback come back exactly as
 * stored and may be null.
 */
package com.jalnoren.bean;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnoren.interfaces.IInterstitialCallback;

/**
 * Describe:关闭时弹出广告
 */
public class AdShutdownBean {

    private View mView;//自渲染
    private String mTitle;
    private String mNativeTag;
    private String mImageUrl;
    private String mLogoType;
    private Bitmap mTipBitmap;
    private IInterstitialCallback mIShutdownAdCallback;

    /**
     * 自渲染：不为null，非自渲染，为null
     */
    public View getView() {
        return mView;
    }

    public String getTitle() {
        return mTitle == null ? "" : mTitle;
    }

    public String getNativeTag() {
        return mNativeTag == null ? "" : mNativeTag;
    }

    public String getImageUrl() {
        return mImageUrl == null ? "" : mImageUrl;
    }

    public String getLogoType() {
        return mLogoType == null ? "" : mLogoType;
    }

    public Bitmap getTipBitmap() {
        return mTipBitmap;
    }

    public IInterstitialCallback getiShutdownAdCallback() {
        return mIShutdownAdCallback;
    }

    public void setView(View nativeView) {
        this.mView = nativeView;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setNativeTag(String mNativeTag) {
        this.mNativeTag = mNativeTag;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public void setLogoType(String mLogoType) {
        this.mLogoType = mLogoType;
    }

    public void setTipBitmap(Bitmap mTipBitmap) {
        this.mTipBitmap = mTipBitmap;
    }

    public void setiShutdownAdCallback(IInterstitialCallback mIShutdownAdCallback) {
        this.mIShutdownAdCallback = mIShutdownAdCallback;
    }

    /**
     * 发送告诉广告播放器关闭了
     */
    public void sendClose() {
        // Does nothing when no callback was set. The raw tag field is passed rather than
        // getNativeTag(), so a tag that was never set reaches the callback as null, not as an
        // empty string. The second argument is always an empty string.
        if (mIShutdownAdCallback != null) {
            mIShutdownAdCallback.sendCloseCb(mNativeTag, "");
        }
    }
}
