/*
 * Integer codes for push token platforms: 0 through 5 name six push services and -1 marks an
 * unknown one. The Platform annotation has no members and source retention, so it is dropped at
 * compile time.
 */
package com.ralbetec.android.analysis.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SharjahTokenPlatFormMode {
    //唯一标识 0  极光  1 小米  2 个推 3 华为 4 oppo 5 vivo
    public static final int TOKEN_PLATFORM_JPUSH=0;       //极光
    public static final int TOKEN_PLATFORM_XIAOMI=1;      //小米
    public static final int TOKEN_PLATFORM_GETUI=2;       //个推
    public static final int TOKEN_PLATFORM_HUAWEI=3;      //华为
    public static final int TOKEN_PLATFORM_OPPO=4;        //OPPO
    public static final int TOKEN_PLATFORM_VIVO=5;        //VIVO
    public static final int TOKEN_PLATFORM_UNKONW=-1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform{}

}
