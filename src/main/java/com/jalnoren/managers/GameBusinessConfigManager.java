/*
 * Holds one flag shared with the game side: whether the welcome-page interstitial ad may be shown.
 * It starts true, and because the field is static, every access sees the same value.
 */
package com.jalnoren.managers;

/**
 * 需要和游戏侧约定的一些控制变量，放在此管理
 */
public final class GameBusinessConfigManager {
    public static final GameBusinessConfigManager INSTANCE = new GameBusinessConfigManager();
    private GameBusinessConfigManager(){}

    //是否支持展示欢迎页插屏广告
    private static boolean isSupportShowWelcomeInsert = true;

    public final boolean isSupportShowWelcomeInsert() {
        return isSupportShowWelcomeInsert;
    }

    public final void setSupportShowWelcomeInsert(boolean isSupport) {
        isSupportShowWelcomeInsert = isSupport;
    }
}
