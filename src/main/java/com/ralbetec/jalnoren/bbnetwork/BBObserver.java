/*
 * RxJava 2 Observer base that collects each subscription's Disposable, so release() can cancel
 * them all. The other callbacks do nothing unless overridden.
 */
package com.ralbetec.jalnoren.bbnetwork;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Describe:RxJava2 Observer 增加自动管理Disposable
 */
public abstract class BBObserver<T> implements Observer<T> {


    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onSubscribe(Disposable d) {
        disposables.add(d);
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }


    public void release() {
        // clear() disposes every collected Disposable but leaves the container usable, so the
        // observer can subscribe again after release.
        disposables.clear();
    }
}
