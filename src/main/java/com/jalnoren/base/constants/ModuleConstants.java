package com.jalnoren.base.constants;

/**
 * Module names of the plugins, as they register and are looked up (the same names as
 * AppModuleName; the manifest's plugin_* values).
 */
public class ModuleConstants {
    public static final String ABOUT_US = "AboutUs";
    public static final String AGREEMENT = "Agreement";
    public static final String GOOGLE_PLAY_PURCHASES = "GooglePlayPurchases";
    public static final String PC_Account = "PcAccount";
    public static final String REMOTE_CONFIG = "RemoteConfig";
    public static final String SUBSCRIBE = "Subscribe";
    public static final String WELCOME_INSERT = "WelcomeInsert";
}
