/*
 * Has a single entry point, which only writes an error log and shows nothing.
 */
package com.jalnoren.plugins.pao;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 描述：休息提示（Rest 模块）；本应用没有该模块
 */
public class RestPao {

    public static void showRest() {
        LogUtil.e("RestPao", "showRest: no rest module");
    }
}
