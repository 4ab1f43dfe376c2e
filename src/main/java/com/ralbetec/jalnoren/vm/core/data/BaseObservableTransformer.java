/*
 * Stream transformer that subscribes the upstream on the io scheduler and delivers results on the
 * Android main thread. When `showDialog` is set, it asks the view model to show loading at
 * subscription time. Hiding the loading is left to the observer, as BaseObserver does on
 * completion or error.
 */
package com.ralbetec.jalnoren.vm.core.data;

import com.ralbetec.jalnoren.vm.core.vm.IBaseViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * @desc:  数据统一转换类
 */

public class BaseObservableTransformer<T> implements ObservableTransformer<T,T> {
    private static final long  RETRY_TIME=3;
    /**
     * Weak so that a pending request does not keep its view model alive.
     */
    private WeakReference<IBaseViewModel> mWeakReference;
    private boolean showDialog;
    private boolean needLifeCycle;

    public BaseObservableTransformer(IBaseViewModel baseViewModel,boolean showDialog,boolean needLifeCycle){
        mWeakReference=new WeakReference<>(baseViewModel);
        this.showDialog=showDialog;
        this.needLifeCycle=needLifeCycle;
    }

    /**
     * Leaves `needLifeCycle` at its default of false.
     */
    public BaseObservableTransformer(IBaseViewModel baseViewModel,boolean showDialog){
        mWeakReference=new WeakReference<>(baseViewModel);
        this.showDialog=showDialog;

    }

    @Override
    public ObservableSource apply(Observable observable) {
        // `retry(0L)` resubscribes zero times, so an upstream error passes straight to the
        // observer.
        return observable.retry(0L)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {//开始请求
                        // Only the flag is checked here, so showing loading also requires the view
                        // model to still be reachable.
                        if(showDialog){
                            mWeakReference.get().showLoading();
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());

    }
}
