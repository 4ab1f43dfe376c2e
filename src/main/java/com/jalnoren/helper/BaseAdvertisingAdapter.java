/*
 * Base for an ad adapter that tracks one ad config and two kinds of listener. Every callback
 * passed to init joins mCallbackList and receives load results. The callback passed to show or
 * setCallback becomes mCallback, the only target of show, click, close and statistics events.
 * Subclasses supply init and isLoaded. A close event first runs destroy, which calls initAdList on
 * each listed callback except mCallback and empties the list; only then is mCallback notified and
 * cleared.
 */
package com.jalnoren.helper;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.interfaces.IAdvertising;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdvertisingAdapter {

    public AdConfigItemBean mData;

    //多个监听，用于多界面多入口的回调
    public List<IAdvertising.Callback> mCallbackList = new ArrayList<>();

    /**
     * The single listener for the ad being shown. It is null before show or setCallback, and again
     * after a close event or a load failure.
     */
    private IAdvertising.Callback mCallback;

    public boolean isLoading = false;

    public abstract void init();

    public boolean show(IAdvertising.Callback callback) {
        mCallback = callback;
        return false;
    }

    public abstract boolean isLoaded();

    public void init(AdConfigItemBean data, IAdvertising.Callback call) {
        mData = data;
        // A callback already present (by equals) is skipped, so repeated init calls from one entry
        // point do not double its load notifications.
        if (!mCallbackList.contains(call)) {
            mCallbackList.add(call);
        }
        init();
    }

    public void setCallback(IAdvertising.Callback callback) {
        mCallback = callback;
    }

    public void removeCallback(AdConfigItemBean data, IAdvertising.Callback callback) {
        mCallbackList.remove(callback);
    }

    /**
     * Example: with A and B listed and A as mCallback, only B gets initAdList, and then both are
     * dropped from the list.
     */
    public void destroy() {
        for (IAdvertising.Callback callback : mCallbackList) {
            if (callback != mCallback) {
                callback.initAdList();
            }
        }
        mCallbackList.clear();
    }

    public void loadSuccess() {
        isLoading = false;
        for (IAdvertising.Callback callback : mCallbackList) {
            callback.loadSuccess(mData);
        }
    }

    /**
     * After a failure every listener, including the one being shown, is forgotten, so callers must
     * register again through init.
     */
    public void loadFailure(String errorMsg) {
        isLoading = false;
        for (IAdvertising.Callback callback : mCallbackList) {
            callback.loadFailure(mData, errorMsg);
        }
        mCallbackList.clear();
        mCallback = null;
    }

    public void sendUmAdKey(String key) {
        if (mCallback != null) {
            mCallback.sendUmAdKey(mData, key);
        }
    }

    public void sendClickRv() {
        if (mCallback != null) {
            mCallback.sendClickRv(mData);
        }
    }

    public void sendShowRv() {
        if (mCallback != null) {
            mCallback.sendShowRv(mData);
        }
    }

    public void sendCloseRv(boolean isRewardSucc) {
        destroy();
        if (mCallback != null) {
            mCallback.sendCloseRv(mData, isRewardSucc);
            mCallback = null;
        }
    }

    public void sendClickIn() {
        if (mCallback != null) {
            mCallback.sendClickIn(mData);
        }
    }

    public void sendShowIn() {
        if (mCallback != null) {
            mCallback.sendShowIn(mData);
        }
    }

    public void sendCloseIn() {
        destroy();
        if (mCallback != null) {
            mCallback.sendCloseIn(mData);
            mCallback = null;
        }
    }

    public void sendClickUn() {
        if (mCallback != null) {
            mCallback.sendClickUn(mData);
        }
    }

    public void sendShowUn() {
        if (mCallback != null) {
            mCallback.sendShowUn(mData);
        }
    }

    public void sendCloseUn() {
        destroy();
        if (mCallback != null) {
            mCallback.sendCloseUn(mData);
            mCallback = null;
        }
    }
}
