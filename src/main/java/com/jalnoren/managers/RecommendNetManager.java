/*
 * Uses the traffic reported by AccountPao and the parent traffic-protection state from
 * ParentCenterPao to decide whether a usage cap is reached and whether third-party ads are
 * allowed.
 */
package com.jalnoren.managers;

import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.plugins.pao.ParentCenterPao;

/**
 * @描述: 区域玩法通知信息中控制流量的 数据管理类
 */
public class RecommendNetManager {

    // 未登录 用户 流量可用数量
    private static final long LEVEL_LIMIT_1 = 100;
    // 登录用户 流量可用一级可用数量
    private static final long LEVEL_LIMIT_2 = 300;

    // 获取到流量数据
    public static long getTrafficMegabit() {
        // Bytes become whole megabytes by truncation, so 157,286,400 bytes gives 150.
        long trafficBytes = AccountPao.getTrafficBytes();
        if (trafficBytes != 0) {
            return trafficBytes / 1024 / 1024;
        }
        return 0;
    }

    // 是否达到流量上限
    public static boolean isReachTheUpperLimit() {
        int state = ParentCenterPao.getTrafficProtectionState();
        long trafficMegabit = getTrafficMegabit();
        // State 0 caps at 100 MB and state 1 at 300 MB, both as strict greater-than checks. Any
        // other state never reaches a cap, so 150 MB is over the cap in state 0 but not in state
        // 1.
        if (state == 0
                && trafficMegabit > LEVEL_LIMIT_1) {
            return true;
        } else if (state == 1
                && trafficMegabit > LEVEL_LIMIT_2) {
            return true;
        } else {
            return false;
        }
    }

    // 是否允许 第三方广告
    public static boolean isTrafficAllow4ThirdAd() {
        int state = ParentCenterPao.getTrafficProtectionState();
        long trafficMegabit = getTrafficMegabit();
        // State 0 always forbids third-party ads regardless of traffic. State 1 allows them up to
        // 300 MB, and any other state always allows them.
        if (state == 0) {
            return false;
        } else if (state == 1
                && trafficMegabit > LEVEL_LIMIT_2) {
            return false;
        } else {
            return true;
        }
    }


}
