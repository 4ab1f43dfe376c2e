package com.jalnoren.net.observer;

import android.util.Log;

import rx.Observer;

/**
 * Observer of a request's result. Every callback does nothing unless overridden; an error that
 * reaches here is logged.
 */
public class NetObserver<T> implements Observer<T> {
    private static final String TAG = "NetObserver";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "request failed", e);
    }

    @Override
    public void onNext(T t) {
    }
}
