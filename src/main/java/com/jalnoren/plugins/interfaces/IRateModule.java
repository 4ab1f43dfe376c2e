package com.jalnoren.plugins.interfaces;

/**
 * The rate module (PluginRate): whether and where the rate dialog may show, the dialog itself,
 * Google Play's in-app review and the feedback it posts.
 */
public interface IRateModule {
    boolean canShowRateDialog();

    boolean canShowRateInWelcomePage();

    boolean canShowRateDialogInWindowLinks();

    void showRateDialog(String clickableArea);

    void showRateDialogInWindowLinks(String clickableArea);

    void googleRateInApp(String pageName, String menuName);

    void showRateDialog(String source, String pageName, String gameName, boolean isShowGoogleRate);

    void postFeedback(String rateStar, String rateContent, String rateLabel);
}
