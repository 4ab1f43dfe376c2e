/*
 * Resolves a login check to 1 or -1 through the callback. It reports 1 when
 * AppInstallChecker.isPackageInstalled() is false or the account is already logged in. Otherwise
 * it shows the login UI on the current activity and reports 1 on success, or -1 on failure or
 * cancel.
 */
package com.jalnoren.plugin.subscribe.manager;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.jalnoren.utils.AppInstallChecker;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;

/**
 *用于判断用户是否登录的
 */
public class LoginGate {

    /**
     * 权限的统一检测
     */
    public static void requireLogin(final Consumer<Integer> callback) {
        //判断是否安装
        if (AppInstallChecker.isPackageInstalled()){

            //判断是否登录了
            if (AccountManager.getData().isLogin()) {
                callback.accept(1);
            }else {
                // In this branch the callback fires later, from the login listener, not before
                // requireLogin returns.
                AccountManager.getUi().login(AppContext.getCurrentActivity()).setListener(new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.accept(1);
                    }

                    @Override
                    public void onFail(@Nullable String s) {
                        callback.accept(-1);
                    }

                    @Override
                    public void onCancel() {
                        callback.accept(-1);
                    }
                }).show();
            }
        }else {
            //没有安装就返回1
            callback.accept(1);
        }
    }
}
