/*
 * Passes through to WebUrlUtils.getUrlList and returns its list.
 */
package com.jalnoren.plugin.googlewebview.utils;

import com.jalnoren.utils.WebUrlUtils;

import java.util.List;

public class WebViewUtils {


    public static List<String> getUrlList() {
        return WebUrlUtils.getUrlList();
    }

}
