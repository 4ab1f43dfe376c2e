package com.ralbetec.jalnoren.ad.core;

/**
 * Kinds of "open" providers; each names its class in the manifest meta-data
 * JALNOREN_AD_&lt;name&gt;_OPEN.
 */
public enum AdOpenProviderType {
    WEMEDIA,
    OWN
}
