/*
 * Turns shop user actions into analytics events by passing a fixed event identifier and a few
 * string arguments to AnalysisManager.recordEvent. It has no instance state, and every method is
 * static and sends exactly one event. Non-string inputs are turned into text first: booleans
 * become one of two fixed labels and the duration becomes its decimal form. Because the identifier
 * fields are public and not final, each call uses whatever value the field holds at that moment.
 */
package com.ralbetec.jalnoren.eshop.manager;

import android.util.Log;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

public class EshopEventTracker {
    /**
     * Each record method reads its identifier field at call time, so reassigning a field changes
     * every later event of that kind.
     */
    public static String resultEventId = "OB7A17D22_4600_9786_E3FF_194209D2A411";
    public static String actionEventId = "ICF37EEBE_2222_9397_1150_3662E52D6F94";
    public static String pageEventId = "V0A4B5F43_9D11_5E55_8064_57A4E51CF9D3";
    public static String sceneEventId = "XCECFC69F_EB5E_BF32_11E9_8327ACFECB13";
    public static String exposureEventId = "E7C7194B4_7EF7_D959_536B_3B89E36B9A66";
    public static String impressionEventId = "NB8A693AE_398E_9E21_82C4_72FCD47125C1";
    public static String buyEventId = "F7F0EDE7A_61FE_CC40_0CBF_63188C5CA9E7";
    public static String videoDurationEventId = "M3476D50F_A24F_EF44_7801_9EDC076988F0";
    public static String shareEventId = "Q68199198_8ABA_E724_48CF_31295F79491D";
    public static String jumpEventId = "J523852AF_304F_13DF_5EB5_7E742E7E86CB";
    public static String backEventId = "VD4C24ED1_589E_99FC_4795_C439115D4FBF";
    public static String openEventId = "D474CBB91_88EC_F0DA_CEAF_3EA5E1FEC071";
    public static String dragEventId = "XFEDA2E15_A220_2713_1D27_E66600BF8785";
    public static String startEventId = "D97F99F36_E4F4_E550_12D2_0FC5FD0BDF3B";
    public static String finishEventId = "GB6E37DD0_7034_B65B_ADF3_9D9FBEF93CE0";

    /**
     * Sends only the identifier, with no arguments.
     */
    public static void recordStart() {
        AnalysisManager.recordEvent(startEventId);
    }


    /**
     * The flag is converted into one of two fixed text labels, which is sent before the name.
     */
    public static void recordResult(boolean isSuccess, String name) {
        AnalysisManager.recordEvent(resultEventId, isSuccess ? "成功" : "失败",name);
    }

    /**
     * The template name goes first, then one of two fixed labels chosen by isDrag.
     */
    public static void recordDrag(String  templateName, boolean isDrag) {
        AnalysisManager.recordEvent(dragEventId,  templateName,isDrag?"有拖动行为":"无拖动行为");
    }

    public static void recordOpen( String templateName) {
        AnalysisManager.recordEvent(openEventId,  templateName);
    }

    /**
     * Argument order matters: the current page comes first and the page being entered second.
     */
    public static void recordPageEnter( String currentPageName,  String enterPageName) {
        AnalysisManager.recordEvent(pageEventId,  currentPageName,enterPageName);
    }

    public static void recordBack( String templateName) {
        AnalysisManager.recordEvent(backEventId, templateName);
    }

    public static void recordJump( String productId,  String position) {
        AnalysisManager.recordEvent(jumpEventId, productId,position);
    }

    public static void recordShare( String productId,  String shareFrom) {
        AnalysisManager.recordEvent(shareEventId, productId,shareFrom);
    }

    /**
     * The duration is logged under a separate tag and then sent as text; for example 1500 is sent
     * as "1500".
     */
    public static void recordVideoDuration(String productId, long videoDuration) {
        Log.d("Nemo", "recordVideoDuration() called with: goodsId = [" + productId + "], duration = [" + videoDuration + "]");
        AnalysisManager.recordEvent(videoDurationEventId, productId, String.valueOf(videoDuration));
    }

    public static void recordBuy(String productId, String productName) {
        // A null productId is replaced by the name. For example, (null, "Tea") sends "Tea" twice,
        // and if both are null both arguments are null.
        AnalysisManager.recordEvent(buyEventId, productId == null ? productName : productId, productName);
    }

    public static void recordImpression(String productId, String position) {
        AnalysisManager.recordEvent(impressionEventId, productId,position);
    }

    public static void recordExposure(String searchWord) {
        AnalysisManager.recordEvent(exposureEventId, searchWord);
    }

    public static void recordScene(String source, String channelId) {
        AnalysisManager.recordEvent(sceneEventId, source, channelId);
    }

    public static void recordAction(String templateName) {
        AnalysisManager.recordEvent(actionEventId, templateName);
    }

    /**
     * This uses a separate identifier from recordBack, so finishing a page and going back are
     * counted as different events.
     */
    public static void recordPageFinish(String templateName) {
        AnalysisManager.recordEvent(finishEventId, templateName);
    }
}
