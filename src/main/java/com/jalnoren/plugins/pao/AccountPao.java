package com.jalnoren.plugins.pao;

import android.net.TrafficStats;
import android.os.Process;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 描述：游戏账号（登录、内购商品）：本应用没有游戏账号模块，登录类调用只记日志，商品列表为空；流量统计为本应用的收发字节数
 */
public class AccountPao {
    private static final String TAG = "AccountPao";

    public static void showGameLogin() {
        LogUtil.e(TAG, "showGameLogin: no account module");
    }

    public static void showLogout() {
        LogUtil.e(TAG, "showLogout: no account module");
    }

    public static void sysInAppOrder(String data) {
        LogUtil.e(TAG, "sysInAppOrder: no account module", data);
    }

    public static String getInAppGoodsInfoListJson() {
        return "[]";
    }

    public static String getVipGoodsListJson() {
        return "[]";
    }

    /**
     * 本应用（本 uid）已用的流量字节数
     */
    public static long getTrafficBytes() {
        long rx = TrafficStats.getUidRxBytes(Process.myUid());
        long tx = TrafficStats.getUidTxBytes(Process.myUid());
        return Math.max(rx, 0) + Math.max(tx, 0);
    }
}
