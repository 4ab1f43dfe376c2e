/*
 * Holds the outcome of a request, a category code plus a success flag, which the
 * IRequestResultCallback handle method receives; instances come only from build because the
 * constructor is private.
 */
package com.ralbetec.android.config.library.bean;

import android.text.TextUtils;

/**
 * 返回的结果封装类
 */
public class RequestResultParam {

    private String categoryCode;
    private boolean isSuccess;

    private RequestResultParam() {
    }

    public static RequestResultParam build(String categoryCode, boolean isSuccess) {
        RequestResultParam bean = new RequestResultParam();
        bean.categoryCode = categoryCode;
        bean.isSuccess = isSuccess;
        return bean;
    }

    /**
     * Returns true when categoryCode is null or empty, so a result from build(null, true) or
     * build("", false) counts as an initial code.
     */
    public boolean isInitCode() {
        return TextUtils.isEmpty(categoryCode);
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
