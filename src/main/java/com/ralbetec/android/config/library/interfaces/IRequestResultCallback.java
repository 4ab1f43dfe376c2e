package com.ralbetec.android.config.library.interfaces;

import com.ralbetec.android.config.library.bean.RequestResultParam;

/**
 * 回调接口
 */
public interface IRequestResultCallback {
    /**
     * 处理回调结果
     *
     * @param result 请求结果
     */
    void handle(RequestResultParam result);
}
