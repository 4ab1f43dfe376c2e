/*
 * Gathers string names for account and third-party login modules, and builds prefixed names for
 * the SDK account modules.
 */
package com.ralbetec.jalnoren.account.base.constants;

/**
 * 帐号模块名配置
 */
public class AccountModuleName {

    /**
     * Placed in front of the last three names, giving values such as SDK_ACCOUNT_BASE.
     */
    public static final String MODULE_PREFIX = "SDK_ACCOUNT_";

    /**
     * Plain names with no prefix, unlike the three composed constants at the end.
     */
    public static final String MODULE_ACCOUNT_WORLD = "worldAccount";

    /**
     * The value is jalnorenAccount, whatever the constant's name, so comparisons see that string.
     */
    public static final String MODULE_ACCOUNT_BABABUS = "jalnorenAccount";

    public static final String MODULE_ACCOUNT_MAMALE = "mamaleAccount";

    public static final String MODULE_ACCOUNT_COMMON = "commonAccount";

    public static final String MODULE_ACCOUNT_HAOQIYA = "haoqiyaAccount";

    public static final String MODULE_LOGIN_XIAOMI = "xiaomiLogin";

    public static final String MODULE_LOGIN_HUAWEI = "huaweiLogin";

    public static final String MODULE_LOGIN_SHANYAN = "shanyanLogin";


    /**
     * Resolves to "SDK_ACCOUNT_JALNOREN_UI".
     */
    public static final String ACCOUNT_JALNOREN_UI = MODULE_PREFIX + "JALNOREN_UI";

    /**
     * Resolves to SDK_ACCOUNT_JALNOREN_CORE, and as a compile-time constant it is inlined wherever
     * it is used.
     */
    public static final String ACCOUNT_JALNOREN_CORE = MODULE_PREFIX + "JALNOREN_CORE";

    public static final String ACCOUNT_BASE = MODULE_PREFIX + "BASE";
}
