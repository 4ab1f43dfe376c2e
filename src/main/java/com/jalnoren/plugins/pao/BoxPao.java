/*
 * Stands in for a box module the app lacks: calls are only logged, and the local box is never
 * reported open.
 */
package com.jalnoren.plugins.pao;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 描述：宝盒（Box 模块）；本应用没有宝盒模块：本地宝盒不显示
 */
public class BoxPao {

    public static void updateBlackListWithLittleTrain(String data) {
        LogUtil.e("BoxPao", "updateBlackListWithLittleTrain: no box module", data);
    }

    public static void openLocalBox() {
        LogUtil.e("BoxPao", "openLocalBox: no box module");
    }

    public static boolean isOpenLocalBox() {
        return false;
    }
}
