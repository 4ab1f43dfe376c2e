/*
 * Abstract observer for streams of BaseResponse. It unwraps each response into `onResult(data,
 * status, info)` and turns a stream error into `onResult(null, -1, message)`. It hides the view
 * model's loading on error or completion, but only while the view model is still reachable.
 */
package com.ralbetec.jalnoren.vm.core.data;

import com.ralbetec.jalnoren.vm.core.vm.IBaseViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    private final String TAG="BaseObserver";
    private WeakReference<IBaseViewModel> mWeakReference;
    public BaseObserver(IBaseViewModel baseViewModel){
        mWeakReference=new WeakReference<>(baseViewModel);
    }
    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(BaseResponse<T> baseResponse) {
        // Each emission is reported with the response's own status; no status value is treated as
        // a failure here.
        onResult(baseResponse.getData(),baseResponse.getStatus(),baseResponse.getInfo());
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        // If the view model has been collected, the error is printed only and `onResult` is never
        // called.
        if(mWeakReference.get()!=null){
            // -1 marks a stream error, and `info` carries the throwable's message, which may be
            // null.
            onResult(null,-1,throwable.getMessage());
            mWeakReference.get().hideLoading();
        }

    }

    @Override
    public void onComplete() {
        // Completion only hides loading; results were already delivered through `onNext`.
        if(mWeakReference.get()!=null){

            mWeakReference.get().hideLoading();

        }
    }

    /**
     * 请求结果*/
    public abstract void onResult(T result,int status,String info);
}
