/*
 * Decides when the rating prompt may appear as a welcome-page button or as a step in the startup
 * window chain. canShowRate combines the game-layer switch, the global show switch and the stored
 * guide flag; only a false answer is cached, for the life of this instance, while a true answer is
 * recomputed on each call. canShowRateButton adds a network check, and canShowRateInWindowLinks
 * adds a shown-once flag, network and a first-start check. registerWindowLinkProcess adds a start
 * process that runs those window-link checks and, when they pass, opens the guide and stores the
 * shown-once flag.
 */
package com.jalnoren.plugin.rate.manager;

import android.app.Activity;
import android.os.Bundle;

import com.jalnoren.base.constants.StartPriority;
import com.jalnoren.utils.AppInstallChecker;
import com.jalnoren.utils.NetworkUtils;
import com.jalnoren.utils.SpUtils;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.baseservice.template.IStartProcess;

public class RateDisplayManager {
    private static RateDisplayManager instance;
    /**
     * Stored key recording that the rating step already ran in the window chain; startProcess and
     * setWindowLinkShown both write it.
     */
    private static final String IS_ALREADY_SHOW_RATE_IN_WINDOW_LINK = "IS_ALREADY_SHOW_RATE_IN_WINDOW_LINK";
    private static final String MATRIX_GAME_RATE = "matrix_Game_Rate";

    public void log(String message) {
        LogUtil.e("Rate", message);
    }

    public static RateDisplayManager getInstance() {
        if (instance == null) {
            instance = new RateDisplayManager();
        }
        return instance;
    }

    public void registerWindowLinkProcess() {
        // Without a welcome view no process is added, so the window chain never gets a Rate step.
        if (!AppInstallChecker.hasWelcomeView()) {
            log("不存在WelcomeView，不添加弹窗链");
            return;
        }
        StartProcessManager.getInstance().addProcess(new IStartProcess() {
            @Override
            public String getTag() {
                return "Rate";
            }

            @Override
            public int getPriority() {
                return StartPriority.RATE;
            }

            @Override
            public boolean startProcess(Activity activity, Bundle bundle) {
                // Returns true only when the guide was actually opened, false when any window-link
                // check fails.
                if (canShowRateInWindowLinks()) {
                    RateGuideManager.getInstance().showRateGuideInWindowLinks("首页");
                    // showRateGuideInWindowLinks already stores true under this key through
                    // setWindowLinkShown; this second write stores the same value.
                    SpUtils.put(IS_ALREADY_SHOW_RATE_IN_WINDOW_LINK, true);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void stopProcess() {

            }
        });
    }

    /**
     * 是否能展示评价弹窗的开关部分
     */
    private Boolean canShowRateValue = null;

    /**
     * Checks run in order and the first failure stores false. Example: game switch off, global
     * show switch on and guide flag still true gives true; if the global switch is off the result
     * is false and stays false even after the config changes, because the cached false returns
     * before any config is read.
     */
    public boolean canShowRate() {
        if (canShowRateValue != null && !canShowRateValue) {
            log("canShowRateValue = false");
            return false;
        }
        // 1 判断游戏层开关
        boolean switchOn = ConfigManager.getInstance().getConfig(MATRIX_GAME_RATE, "switch", false);
        // Here an enabled switch hides the prompt, the opposite sense from the global switch
        // below.
        if (switchOn) {
            log("游戏层开关是开启，不展示");
            canShowRateValue = false;
            return false;
        }
        // 2 判断全局开关，是否的 true false
        boolean show = ConfigManager.getInstance().getConfig("matrix_Show_Rate_Dialog", "show", false);
        if (!show) {
            log("全局配置获取到的值是false，不展示");
            canShowRateValue = false;
            return false;
        }
        // 3 是否点击超过3星，点击超过3星后不再展示评价弹窗
        if (!RateGuideManager.getInstance().canShowRateGuide()) {
            log("之前评价超过3星，可能已经触发过谷歌评价，不展示");
            canShowRateValue = false;
            return false;
        }
        // 以上都满足，就可以展示
        canShowRateValue = true;
        return true;
    }

    public void setWindowLinkShown(boolean isShown) {
        SpUtils.put(IS_ALREADY_SHOW_RATE_IN_WINDOW_LINK, isShown);
    }

    public boolean canShowRateButton() {
        // 1 判断是否展示评价弹窗的开关控制逻辑，是否点击超过3星的逻辑
        if (!canShowRate()) {
            log("按钮：开关逻辑 + 是否点击超过3星逻辑，不展示");
            return false;
        }
        // 2 判断是否有网络，没有，就不展示
        if (!NetworkUtils.isNetworkAvailable()) {
            log("按钮：无网络，不展示");
            return false;
        }
        return true;
    }

    public boolean canShowRateInWindowLinks() {
        // 1 判断开关逻辑，是否点击超过3星的逻辑
        if (!canShowRate()) {
            log("弹窗链：开关逻辑 + 是否点击超过3星逻辑，不展示");
            return false;
        }
        // 2 判断之前是否已经展示过
        if (SpUtils.getBoolean(IS_ALREADY_SHOW_RATE_IN_WINDOW_LINK, false)) {
            log("弹窗链：已经展示过，不展示");
            return false;
        }
        // 3 判断是否有网络
        if (!NetworkUtils.isNetworkAvailable()) {
            log("弹窗链：无网络，不展示");
            return false;
        }
        // 4 判断是否第一次启动，第一次启动不展示
        long firstJalnoRenAppStartDate = BBAppHelper.getAppStartInfo().getCurVersionAppStartCount();
        // Holds the start count of the current version, not a date; a count of 1 means the first
        // start of this version, so both a fresh install and an upgrade skip the prompt once.
        if (firstJalnoRenAppStartDate == 1) {
            log("弹窗链：是第一次启动，不展示");
            return false;
        }
        log("弹窗链 展示");
        return true;
    }


}
