/*
 * Event message telling listeners whether a reward ad granted its reward.
 */
package com.jalnoren.bean;

/**
 * Describe:激励广告-RxBus消息对象
 */
public class RewardRxBean {
    public static String TAG = "RewardRxBean";
    public boolean isReward;

    public RewardRxBean(boolean isReward) {
        this.isReward = isReward;
    }
}
