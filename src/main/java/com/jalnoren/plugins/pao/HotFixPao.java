/*
 * Builds the game's patch directory as patch/<type>/ under the app directory, and only logs an
 * error when asked for fix info.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.app.C;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 描述：游戏补丁（GameFix 模块）；补丁目录在应用目录的 patch/ 下（type 为引擎类型：2 为 2D 游戏）
 */
public class HotFixPao {

    public static String getGamePatchPath() {
        return getGamePatchPath(2);
    }

    /**
     * For example, type 2 gives SELF_PATH followed by "patch/2/".
     */
    public static String getGamePatchPath(int type) {
        return C.Path.SELF_PATH + "patch/" + type + "/";
    }

    public static void startRequestServiceHotFixInfo() {
        LogUtil.e("HotFixPao", "startRequestServiceHotFixInfo: no game fix module");
    }
}
