package com.ralbetec.jalnoren.baseservice.net;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.BugManager;
import com.ralbetec.jalnoren.bbnetwork.InitCallback;
import com.ralbetec.jalnoren.bbnetwork.util.ProjectUtil;

import java.util.Map;

/**
 * The app's part of the business networks' common header (NetworkManager.init): package, app
 * version and platform, beside the product, channel and device entries BaseHeader gives. Errors
 * that the networks' observers report go to the bug manager.
 */
public class NetworkInitCallback extends InitCallback {

    /**
     * The platform id the app gives the common domain's servers (as in its update check).
     */
    public static final String PLATFORM = "3";

    @Override
    public void setCommonHeaderInfo(Map<String, String> headers) {
        headers.put("PackageName", BBHelper.getPackageName());
        headers.put("VerCode", BBHelper.getVersionName());
        headers.put("VerID", String.valueOf(BBHelper.getVersionCode()));
        headers.put("PlatForm", ProjectUtil.getPlatform());
    }

    @Override
    public void uncaughtException(String tag, Throwable e) {
        BugManager.reportException(e);
    }
}
