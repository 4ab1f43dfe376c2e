/*
 * Records the about-us analytics events through AnalysisManager. The banner show, banner click and
 * item click methods are static and record on every call. The page-show event goes through the
 * lazily created singleton, whose hasRecord flag lets it record only once per instance.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.helper;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * 关于我们页面的统计助手类
 */
public class AboutUsAnalysisHelper {
    private static volatile AboutUsAnalysisHelper instance;
    /**
     * Set on the first recordShowHomePage call and never cleared.
     */
    private boolean hasRecord = false;
    //首页显示
    public static final String EVENT_HOME_PAGE_SHOW = "E775D3322_6B54_4140_808B_B40BC5480956";
    // banner 显示
    public static final String EVENT_BANNER_SHOW = "EC74D0C19_4349_4FD1_8719_C3DFB106EF5D";
    // banner 点击
    public static final String EVENT_BANNER_CLICK = "E788E7BC9_6D94_41D9_BE26_A9938D59FBCB";
    // 点击 item条目
    public static final String EVENT_ITEM_CLICK = "E7B10C017_A13F_42D5_8C37_813EC0B24B72";


    /**
     * Double-checked locking: the second null check under the lock, together with the volatile
     * field, makes sure at most one instance is created.
     */
    public static AboutUsAnalysisHelper get() {
        if (instance == null) {
            synchronized (AboutUsAnalysisHelper.class) {
                if (instance == null) {
                    instance = new AboutUsAnalysisHelper();
                }
            }
        }
        return instance;
    }

    public static void bannerShow() {
        AnalysisManager.recordEvent(EVENT_BANNER_SHOW);
    }

    public static void bannerClick(String value) {
        AnalysisManager.recordEvent(EVENT_BANNER_CLICK, value);
    }
    public static void itemClick(String value) {
        // Item clicks send the page label first and then the caller's item name.
        AnalysisManager.recordEvent(EVENT_ITEM_CLICK, "关于我们", value);
    }

    public void recordShowHomePage() {
        if (!hasRecord) {
            hasRecord = true;
            AnalysisManager.recordEvent(EVENT_HOME_PAGE_SHOW, "关于我们");
        }
    }
}
