/*
 * Wraps a network reply's result code, message and typed payload.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

public class BaseNetResponseBean<T> {
    /**
     * resultCode : 0
     * resultMessage : null
     * data : {}
     */

    public String resultCode;
    public String resultMessage;
    /**
     * 具体的数据对象
     */
    public T data;

    /**
     * 判断是否网络访问成功
     */
    public boolean isSuccess() {
        // Only the exact string "0" counts as success, so a null code or "00" gives false.
        return TextUtils.equals("0", resultCode);
    }
}
