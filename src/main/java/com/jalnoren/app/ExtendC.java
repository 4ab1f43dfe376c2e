package com.jalnoren.app;

/**
 * Keys of the extra media switches that the ad config hands on.
 */
public class ExtendC {
    public static class ExtendMediaSwitchStr {
        public static final String ACCOMPANY_STATE = "ACCOMPANY_STATE";
        public static final String ACTIVITY_INSPIRE_STATE = "ACTIVITY_INSPIRE_STATE";
    }
}
