package com.jalnoren.plugin.aboutus;

/**
 * Loads the about-us page's content: the parent centre's banner (ParentBannerManager), read again
 * and its image fetched on each config update.
 */
public class AboutUsContentLoader {

    public static void load() {
        ParentBannerManager.getInstance().listenConfigUpdates();
    }
}
