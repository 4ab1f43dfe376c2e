/* Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin, not served by Maven Central): a plain placeholder, no real ads. */
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
