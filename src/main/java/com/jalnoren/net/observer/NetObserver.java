package com.jalnoren.net.observer;

import com.jalnoren.utils.BBLogUtil;

import rx.Observer;

/**
 * An observer of a request whose events are all optional: an error is logged.
 */
public class NetObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        BBLogUtil.e("NetObserver", e);
    }

    @Override
    public void onNext(T t) {
    }
}
