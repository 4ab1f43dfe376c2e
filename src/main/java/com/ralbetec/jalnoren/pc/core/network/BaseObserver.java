package com.ralbetec.jalnoren.pc.core.network;

import io.reactivex.disposables.Disposable;

/**
 * Observer of a parent centre request (callbacks as an Rx observer's, the data may be null);
 * override only the callbacks you need.
 */
public class BaseObserver<T> {
    public void onSubscribe(Disposable d) {
    }

    public void onNext(T t) {
    }

    public void onError(Throwable e) {
    }

    public void onComplete() {
    }
}
