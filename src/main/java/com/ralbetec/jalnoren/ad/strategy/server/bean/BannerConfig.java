/*
 * Gson target for the banner part of a placement's configValue, filled by
 * ConfigParser.parseBanner. Integer fields missing from the JSON stay 0.
 */
package com.ralbetec.jalnoren.ad.strategy.server.bean;

import java.util.ArrayList;
import java.util.List;

/** The banner settings in a placement's configValue JSON. */
public class BannerConfig {
    public int showDirection;
    public int widthScale;
    public int heightScale;
    public int showCloseButton;
    public int closeActionVip;
    /**
     * Starts as an empty list, so a config without this key still gives a list to iterate.
     */
    public List<BannerBackgroundItem> backgroundList = new ArrayList<>();
    /** Seconds before the banner shows. */
    public float delayTime;
    public int clickButtonType;
    public int clickButtonShow;
    public int clickAvailableView;
    public int clickAction;
    public int closeButtonSize;
    public int showCloseButtonForNormal;
    public int showCloseButtonForNative;
    public int launchBannerShowTime;

    /**
     * One entry of backgroundList, read as a plain color and weight pair.
     */
    public static class BannerBackgroundItem {
        public int color;
        public int weight;
    }
}
