/* Stand-in for the TradPlus SDK (not served by Maven Central): the SDK's entry class, which the banner manager looks up by
   name to tell that the SDK is in the app. No member is called. */
package com.tradplus.ads.open;

public class TradPlusSdk {
}
