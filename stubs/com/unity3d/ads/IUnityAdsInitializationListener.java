/* Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served by Maven Central): a plain placeholder, no real ads. */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
