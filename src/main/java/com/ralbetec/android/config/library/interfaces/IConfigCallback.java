/*
 * Callback for one config request, with a typed success, a VerData success and a failure reason.
 */
package com.ralbetec.android.config.library.interfaces;

import com.ralbetec.android.config.library.bean.VerData;

public interface IConfigCallback<T> {
    void onSuccess(T data);
    void onSuccessVerData(VerData data);
    void onError(String reason);
}
