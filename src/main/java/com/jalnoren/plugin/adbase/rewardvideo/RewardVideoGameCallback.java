/*
 * Singleton that reports reward-video results to the game through GameCallbackManager, using the
 * fixed event names and key below.
 */
package com.jalnoren.plugin.adbase.rewardvideo;

import com.jalnoren.utils.GameCallbackManager;

/**
 * @des Reward video 游戏回调
 */

public final class RewardVideoGameCallback {

    public static final RewardVideoGameCallback INSTANCE = new RewardVideoGameCallback();

    public static final String CALLBACK_CLOSE_NAME = "REWARD_CALLBACK_CLOSE_NAME";
    public static final String CALLBACK_KEY = "TYPE";
    public static final String CALLBACK_NAME = "REWARD_INCENTIVE_VIDEO_BACK";
    public static final String START_PLAY_VIDEO_NAME = "REWARD_START_PLAY_VIDEO";

    private RewardVideoGameCallback() {
    }

    /**
     * @des 发送广告奖励结果
     * @param isAward       是否成功获取奖励
     */
    public void sendAward(boolean isAward) {
        // The result goes under key TYPE as a string; for example, sendAward(true) sends TYPE "1"
        // on REWARD_INCENTIVE_VIDEO_BACK, and false sends "0".
        GameCallbackManager.gameCallback(CALLBACK_NAME, CALLBACK_KEY, isAward ? "1" : "0");
    }

    /**
     * @des 发送关闭页面
     */
    public void sendClose() {
        // The close event carries only its name, with no key or value.
        GameCallbackManager.gameCallback(CALLBACK_CLOSE_NAME);
    }
}
