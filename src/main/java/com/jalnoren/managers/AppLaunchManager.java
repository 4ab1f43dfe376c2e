package com.jalnoren.managers;

import com.jalnoren.utils.AppLog;

/**
 * Counts the launches of test builds and the home pages reached in them.
 */
public class AppLaunchManager {
    private static int launches;
    private static int homePages;

    public static void start() {
        launches++;
        AppLog.info("AppLaunchManager start " + launches);
    }

    public static void init() {
        homePages++;
        AppLog.info("AppLaunchManager home page " + homePages);
    }
}
