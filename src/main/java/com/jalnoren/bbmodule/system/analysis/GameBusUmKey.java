/*
 * String constants placed in AnalysisBean.str1 as event keys. The first four mark the download and
 * install stages used by GameBusAnalysis.getGameBusAnalysisList, in status order "1" to "4". The
 * DOWNLOAD group marks the same four stages for pushed apps and is read by getPushAnalysisList.
 * The two keys after it are also declared here.
 */
package com.jalnoren.bbmodule.system.analysis;

public interface GameBusUmKey {
    /**
     * 炫丽屏下载数
     */
    String UM_GAMEBUS_DL_COUNT = "8160bd0f-20dd-4bc9-a230-c763e85b4f90";
    /**
     * 炫丽屏下载完成数
     */
    String UM_GAMEBUS_DL_COMPLETE = "efd0cebc-78ad-4f87-a232-ac8a3533c142";
    /**
     * 炫丽屏安装数
     */
    String UM_GAMEBUS_INSTALL_COUNT = "fe7c2966-3005-4dd3-931e-760f63f454a6";
    /**
     * 炫丽屏安装数成功数
     */
    String UM_GAMEBUS_INSTALL_COMPLETE = "2681c322-7648-4990-9e72-2fc14b0e899d";

    /**
     * 友盟 三方推送------------------------------------------------------------------
     */
    /**
     * 推送--下载
     */
    String DOWNLOAD = "9F262CFBF94781AEE6DB8963E1D8AEF8";
    /**
     * 推送--下载完成
     */
    String DOWNLOAD_COMPLETE = "2858F0B69DE0270340DE6804BBEDA575";
    /**
     * 推送--安装
     */
    String INSTALL = "7870B4D23B731C877E401DD24CA7E051";
    /**
     * 推送--安装完成
     */
    String INSTALL_COMPLETE = "094F6C2B22CECF64B0AE3E60362292F3";
    /**
     * 推送--主动探测
     */
    String UMENG_PUSH_EXPLORE = "E6A276A01FC8732B64F18FEA87F5BF95";
    /**
     * 推送--点击
     */
    String UMENG_PUSH_CLICK = "B1C9571852E381B8DB287B0C7335AEBE";
}
