package com.ralbetec.jalnoren.baseservice.business.operationrecommend.base;

/**
 * Shared values of the own-app recommend positions.
 */
public class Constants {
    /**
     * Debug switch of the recommend SDK, copied from its config at init.
     */
    public static boolean isDebug = false;

    /**
     * The places of the app that show recommendations.
     */
    public enum Position {
        WELCOME_PAGE_BOTTOM_LEFT,
        VIP_HINT_GET_WEAL,
        RECOMMEND_AD,
        PAY_SUCCESS
    }
}
