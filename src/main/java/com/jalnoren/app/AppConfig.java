package com.jalnoren.app;

/**
 * Build-time switches of the app.
 */
public class AppConfig {
    /**
     * Set only in builds that are VIP for everyone; false in this app.
     */
    public static boolean isVip = false;
}
