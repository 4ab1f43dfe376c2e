/*
 * Account notifications with empty default bodies, so a subclass overrides only the ones it needs:
 * login state, user data, third-party accounts, in-app orders, baby info, config and initial data.
 */
package com.ralbetec.jalnoren.account.base.interfaces;

import com.ralbetec.jalnoren.account.base.base.BaseUserData;
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean;

/**
 * 帐号模块通知
 */
public abstract class IAccountListener {

    public void loginStateChange(boolean isLogin, boolean isCustomer) {
    }

    public void onChangeUserData(BaseUserData userData) {
    }

    public void onChangeThirdAccount() {
    }

    public void onChangeInAppOrder() {
    }

    public void onChangeBabyInfo(BabyInfoBean babyInfoBean) {
    }

    public void onChangeConfig() {

    }

    public void onInitAccountData() {

    }
}
