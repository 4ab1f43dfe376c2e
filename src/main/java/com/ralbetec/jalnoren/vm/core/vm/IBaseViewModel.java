package com.ralbetec.jalnoren.vm.core.vm;

/**
 * The view model side a data request talks to: it shows and hides the loading state.
 */
public interface IBaseViewModel {
    void showLoading();

    void hideLoading();
}
