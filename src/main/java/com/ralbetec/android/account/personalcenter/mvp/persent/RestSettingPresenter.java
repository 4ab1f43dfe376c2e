/*
 * Fetches and saves the rest setting through RestSettingModel, bracketing each request with
 * beforeRequest and afterRequest from the personal-center presenter base. Successful response data
 * goes to the callback's onSuccess, and network errors go through handleError.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseObserver;
import com.ralbetec.android.account.personalcenter.bean.RestSettingReq;
import com.ralbetec.android.account.personalcenter.bean.RestSettingResult;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.RestSettingContract;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.RestSettingCallback;
import com.ralbetec.android.account.personalcenter.mvp.model.RestSettingModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorReason;

public class RestSettingPresenter extends BasePersonalCenterPresenter implements RestSettingContract<RestSettingResult> {
    private RestSettingModel model;

    public RestSettingPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        model = new RestSettingModel();
    }


    @Override
    public void getRestSetting(final RestSettingCallback<RestSettingResult> callback) {
        beforeRequest(callback);
        addDisposable(model.getRestSetting(), new BaseObserver<RestSettingResult>() {
            @Override
            public void onData(BaseResponse<RestSettingResult> response) {
                if (response.isSuccess()) {
                    // The callback is dereferenced without a null check, so callers must pass one;
                    // a non-success response produces no call from here.
                    callback.onSuccess(response.getData());
                }
            }

            @Override
            public void onError(ErrorReason reason) {
                handleError(reason, callback);
            }

            @Override
            public void onAfter() {
                afterRequest(callback);
            }
        });


    }

    @Override
    public void saveRestSetting(final RestSettingReq reqBean, final RestSettingCallback callback) {
        beforeRequest(callback);
        addDisposable(model.saveRestSetting(reqBean),
                new BaseObserver() {

                    @Override
                    public void onData(BaseResponse response) {
                        if (response.isSuccess()) {
                            // The raw BaseObserver leaves the response data untyped, and it goes
                            // as is to the raw callback, so callers receive whatever the save
                            // request returns.
                            callback.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(ErrorReason reason) {
                        handleError(reason, callback);
                    }

                    @Override
                    public void onAfter() {
                        afterRequest(callback);
                    }

                });
    }
}
