/*
 * Stands in for a character-rest module the app lacks. Both calls only log an error with their
 * first argument, so no rest screen or config image appears and no callback named in the arguments
 * is called.
 */
package com.jalnoren.plugins.pao;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 描述：角色休息提示（CharacterRest 模块）；本应用没有该模块
 */
public class CharacterRestPao {
    private static final String TAG = "CharacterRestPao";

    public static void showRest(int type, int time, boolean forceRest, String resumeGameCb, String delayGameCb,
                                String accessToken, long nightEndCountdown) {
        LogUtil.e(TAG, "showRest: no character rest module", type);
    }

    public static void requestConfigImage(String appId, String clientInfo, String accessToken, String babyId,
                                          String finish, String vipRemainDay, String buttonCallBackMethod) {
        LogUtil.e(TAG, "requestConfigImage: no character rest module", appId);
    }
}
