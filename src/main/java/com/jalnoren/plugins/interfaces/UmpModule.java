package com.jalnoren.plugins.interfaces;

/**
 * The UMP (consent) plugin as other parts reach it through UmpPao.
 */
public interface UmpModule {
    void requestConsentInfoUpdate();

    boolean canRequestAds();

    boolean isPrivacySettingsButtonEnabled();

    void showPrivacyOptionsForm();
}
