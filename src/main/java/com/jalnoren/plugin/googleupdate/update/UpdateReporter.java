/*
 * Sends in-app update analytics events, each tagged with an update-mode label and a version
 * string. Every report method reads the mode and the available version code from InAppUpdate at
 * call time, so it records whatever state that object holds at that moment. When the mode is
 * neither 0 nor 1, the label is empty and no event is sent. reportUpgradeType picks its event from
 * a status code; the other three methods each send one fixed event.
 */
package com.jalnoren.plugin.googleupdate.update;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;

/**
 * 应用内更新事件上报工具类。
 * 负责按升级方式上报不同阶段的分析事件。
 */
public final class UpdateReporter {

    private static final String EVENT_ID_TYPE2              = "5b8fdd84-36a2-4d85-96ac-65618fc424de";
    private static final String EVENT_ID_TYPE3              = "5daee2ca-1291-4b93-add4-b411df614e49";
    private static final String EVENT_ID_TYPE4              = "3ad7c1fa-9364-49e6-8992-c96b29e58fd5";
    private static final String EVENT_ID_TYPE6              = "dbf2bd44-f7dc-4cae-b832-c8c42f092306";
    private static final String EVENT_ID_TYPE11             = "f48abbba-c004-429c-9144-226f92b8daa3";
    private static final String EVENT_ID_UPGRADE_STARTED    = "3fa770d4-80a1-474e-a668-9d9154156426";
    private static final String EVENT_ID_FORCED_PROMPT      = "d946deee-04da-457a-b7e9-00e9a2d2ca5c";
    public static final UpdateReporter INSTANCE = new UpdateReporter();

    private UpdateReporter() {
    }

    /**
     * 按状态码上报对应事件，未知状态码不上报。
     */
    public final void reportUpgradeType(int updateType) {
        // The argument only chooses the event; the mode label comes from InAppUpdate's own update
        // type, not from updateType.
        String upgradeRate = upgradeModeLabel(InAppUpdate.INSTANCE.getUpdateType());
        if (TextUtils.isEmpty(upgradeRate)) {
            return;
        }
        String eventId = "";
        // Codes other than 2, 3, 4, 6 and 11 leave eventId empty and return below; code 6 sends
        // the same event ID as reportFlexibleUpgrade.
        switch (updateType) {
            case 2:
                eventId = EVENT_ID_TYPE2;
                break;
            case 3:
                eventId = EVENT_ID_TYPE3;
                break;
            case 4:
                eventId = EVENT_ID_TYPE4;
                break;
            case 6:
                eventId = EVENT_ID_TYPE6;
                break;
            case 11:
                eventId = EVENT_ID_TYPE11;
                break;
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // Example: installed version code 100 and available version code 105 give the params
        // "100_105".
        String params = versionWithSuffix(InAppUpdate.INSTANCE.getAvailableVersionCode());
        AiolosAnalytics.get().recordEvent(eventId, upgradeRate, params);
    }

    public final void reportUpgradeStarted() {
        String upgradeRate = upgradeModeLabel(InAppUpdate.INSTANCE.getUpdateType());
        if (TextUtils.isEmpty(upgradeRate)) {
            return;
        }
        String params = versionWithSuffix(InAppUpdate.INSTANCE.getAvailableVersionCode());
        AiolosAnalytics.get().recordEvent(EVENT_ID_UPGRADE_STARTED, upgradeRate, params);
    }

    public final void reportForcedPrompt() {
        String upgradeRate = upgradeModeLabel(InAppUpdate.INSTANCE.getUpdateType());
        if (TextUtils.isEmpty(upgradeRate)) {
            return;
        }
        String params = versionWithSuffix(InAppUpdate.INSTANCE.getAvailableVersionCode());
        AiolosAnalytics.get().recordEvent(EVENT_ID_FORCED_PROMPT, upgradeRate, params);
    }

    public final void reportFlexibleUpgrade() {
        String upgradeRate = upgradeModeLabel(InAppUpdate.INSTANCE.getUpdateType());
        if (TextUtils.isEmpty(upgradeRate)) {
            return;
        }
        String params = versionWithSuffix(InAppUpdate.INSTANCE.getAvailableVersionCode());
        AiolosAnalytics.get().recordEvent(EVENT_ID_TYPE6, upgradeRate, params);
    }

    /**
     * Maps 0 to the flexible-upgrade label and 1 to the forced-upgrade label; any other value
     * returns an empty string, which every caller takes as a reason not to report.
     */
    private String upgradeModeLabel(int updateType) {
        switch (updateType) {
            case 0:
                return "灵活升级";
            case 1:
                return "强制升级";
            default:
                return "";
        }
    }

    /**
     * Joins the app's own version code and the given code with an underscore, with no padding or
     * check on either value.
     */
    private String versionWithSuffix(int latestVersionCode) {
        return App.get().versionCode + "_" + latestVersionCode;
    }
}
