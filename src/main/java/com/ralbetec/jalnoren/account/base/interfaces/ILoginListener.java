/*
 * Login-flow callbacks, each empty by default; ConfigType tags which kind of data an
 * onChangeConfig call reports on.
 */
package com.ralbetec.jalnoren.account.base.interfaces;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登录流程监听
 */
public abstract class ILoginListener {

    /**
     * Source-retained IntDef: lint checks that annotated ints are 0 to 3, but nothing enforces
     * this at runtime.
     */
    @IntDef({ConfigType.UserData, ConfigType.Config, ConfigType.BabyInfo, ConfigType.VipGoodsList})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigType {
        int UserData = 0;
        int Config = 1;
        int BabyInfo = 2;
        int VipGoodsList = 3;
    }

    public void onStart() {

    }

    public void cancel() {

    }

    public void success() {

    }

    /**
     * type is a ConfigType value, and success tells whether that item's change succeeded.
     */
    public void onChangeConfig(@ConfigType int type, boolean success) {

    }

    public void onEnd() {

    }
}
