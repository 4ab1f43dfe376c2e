package com.jalnoren.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * A server reply whose data is a list: resultCode ("0" = success), resultMessage and the data.
 */
public class BaseNetBean<T> {

    public String resultCode;
    public String resultMessage;
    public List<T> data;

    public boolean isSuccess() {
        return TextUtils.equals("0", resultCode);
    }
}
