/*
 * Base class for data sources that keeps a weak reference to its view model and builds
 * transformers bound to it.
 */
package com.ralbetec.jalnoren.vm.core.data;

import com.ralbetec.jalnoren.vm.core.vm.IBaseViewModel;

import java.lang.ref.WeakReference;

/**
 * @desc: data 基类，负责生成转换器{@link BaseObservableTransformer}
 */

public class BaseDataSource {
    /**
     * Weak, so a data source does not keep its view model alive.
     */
    protected WeakReference<IBaseViewModel> mWeakReference;
    public BaseDataSource(IBaseViewModel baseViewModel){
        mWeakReference=new WeakReference<>(baseViewModel);
    }
    /**
     * 自动显示加载中（显示/隐藏）
     * @param showDialog 是否显示加载中
     * */
    protected <T> BaseObservableTransformer<T> buildTransformer(boolean showDialog) {
        // Passes whatever `get()` returns at call time, which is null once the view model has been
        // collected.
        return new BaseObservableTransformer<T>(mWeakReference.get(), showDialog);
    }
}
