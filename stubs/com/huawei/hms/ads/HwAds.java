/* Stand-in for the Huawei Ads SDK (com.huawei.hms:ads-lite, not served by Maven Central): the SDK's entry class, which the
   banner manager looks up by name to tell that the SDK is in the app. No member is called. */
package com.huawei.hms.ads;

public class HwAds {
}
