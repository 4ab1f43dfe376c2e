/*
 * Declares the two rest-setting requests, fetching the current setting and saving a new one, both
 * reporting through a RestSettingCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.bean.RestSettingReq;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.RestSettingCallback;

/**
 * Describe：定义休息设置接口方法
 */
public interface RestSettingContract<T> {
    void getRestSetting(RestSettingCallback<T> callback);

    void saveRestSetting(RestSettingReq reqBean, RestSettingCallback callback);
}
