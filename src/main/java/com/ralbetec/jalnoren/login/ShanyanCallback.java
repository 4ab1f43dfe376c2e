/*
 * Groups the two Shanyan callback interfaces: one reports initialization success or a failure
 * code, the other reports the phone-info lookup result.
 */
package com.ralbetec.jalnoren.login;

public class ShanyanCallback {
    //初始化闪验回调
    public interface InitCallback {
        void onShanyanInitSuccess();

        void onShanyanInitFail(int code, String result);
    }

    //获取运营商信息回调
    public interface EventCallback {
        void onGetPhoneInfoSuccess(String phoneInfo);

        void onGetPhoneInfoFail(int code, String result);
    }
}
