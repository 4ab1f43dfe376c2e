/*
 * Enumerates the supported login methods, each with a numeric index from 1 to 10 and a display
 * name, and works out which of the three Huawei variants an app uses from its manifest meta-data.
 */
package com.ralbetec.jalnoren.login;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 登录方式
 *
 */
public enum LoginType {
    WECHAT(1, "微信"),
    HUAWEI(2, "华为"),
    OPPO(3, "OPPO"),
    VIVO(4, "VIVO"),
    XIAOMI(5, "XIAOMI"),
    HUAWEI2(6, "华为"),
    HUAWEI3(7, "华为"),
    SHANYAN(8, "闪验"),
    WECHAT_QR_CODE(9, "微信二维码"),
    XIAODU(10, "小度"),
    ;

    /**
     * Each index is unique, so getName(int) matches at most one constant.
     */
    private int index;
    /**
     * Separate from Enum.name(): getName returns this display text, while name() still returns the
     * constant name used for the meta-data keys below.
     */
    private String name;

    private LoginType(int index, String name) {
        this.index = index;
        this.name = name;
    }

    /**
     * Linear scan over values(); an index outside 1 to 10, such as 0 or 11, returns null, and
     * indexes 2, 6 and 7 all return 华为.
     */
    public static String getName(int index) {
        for (LoginType c : LoginType.values()) {
            if (c.getIndex() == index) {
                return c.name;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 获取对应的华为多账号对应的Type
     *
     * @return
     */
    public static LoginType getHuaweiLoginType(Context context) {
        // The manifest meta-data key is JALNOREN_LOGIN_ followed by the constant name, for example
        // JALNOREN_LOGIN_HUAWEI2; HUAWEI2 is checked before HUAWEI3.
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            // An app with no meta-data at all gets the default HUAWEI.
            if (appInfo.metaData == null) {
                return HUAWEI;
            }
            String param = appInfo.metaData.getString("JALNOREN_LOGIN_" + HUAWEI2.name());
            if (!TextUtils.isEmpty(param)) {
                return HUAWEI2;
            }
            param = appInfo.metaData.getString("JALNOREN_LOGIN_" + HUAWEI3.name());
            if (!TextUtils.isEmpty(param)) {
                return HUAWEI3;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup prints the trace and falls through to the default HUAWEI.
            e.printStackTrace();
        }

        return HUAWEI;
    }
}
