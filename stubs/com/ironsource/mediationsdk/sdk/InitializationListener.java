/* Stand-in for the IronSource / LevelPlay SDK (com.ironsource.sdk:mediationsdk, not served by Maven Central): a plain placeholder, no real ads. */
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
