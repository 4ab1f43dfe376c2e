/*
 * Groups string keys for click and exposure tracking in a nested ResultKeys interface, whose
 * fields are implicitly public static final constants.
 */
package com.jalnoren.plugin.videool.analytics;

/**
 * 埋点事件键常量
 */
public interface TrackingKeys {
    interface ResultKeys {
        String CLICK_ACTION_KEY = "591CCDEC-D57E-E2B7-6DF4-21D282C874B7";
        String CLICK_SEQUENCE_KEY  = "Y0FE13F77_AA81_C87A_B904_44CD6BC5F8F6";
        String CLICK_TRACK_KEY = "ZMT007";
        String EXPOSURE_SEQUENCE_KEY = "B66C07EFC_9D1B_DB9C_92BD_E163CC31C9F1";
        String CLICK_KEY = "12559D1C-2BCB-2A6E-ADFA-62617AEFFCDD";
        String EXPOSURE_KEY = "36CD6395-C926-1BC5-4B6F-29C70617AEFD";

    }
}
