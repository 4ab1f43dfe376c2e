/*
 * Routes the game's account and purchase requests. Login and logout go to PaoAccountBridge. Owned
 * purchases come from the pay manager's plugin when it is an IPay, or else from the Google Play
 * purchases facade. Product lists come from GamePayManager as JSON. sysInAppOrder first parses the
 * game's order list, then filters the store's owned purchases by those skus and answers through
 * PayGameCallback. Traffic is this app's uid byte count.
 */
package com.jalnoren.plugins.pao;

import android.net.TrafficStats;
import android.os.Process;

import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.game.callback.PayGameCallback;
import com.jalnoren.managers.JalnorenPayManager;
import com.jalnoren.plugin.gamepay.manager.GamePayManager;
import com.jalnoren.plugins.interfaces.IPay;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observer;

/**
 * 描述：游戏账号（登录、内购订单与商品）：登录、登出走账号系统（PaoAccountBridge）；订单为已购买的商品，
 * 商品为 account/getSkuDetails 取到的内购商品；流量统计为本应用的收发字节数
 */
public class AccountPao {
    private static final String TAG = "AccountPao";

    public static void showGameLogin() {
        PaoAccountBridge.login();
    }

    public static void showLogout() {
        PaoAccountBridge.logout();
    }

    /**
     * 同步游戏的内购订单：向商店查询已购买的商品，订单（sku 或含 sku 的对象组成的 JSON 数组）中已购买的
     * 通过 PARENT_CENTER_SYS_IN_APP_ORDER_CALLBACK 回调给游戏
     */
    public static void sysInAppOrder(String data) {
        // Holds the skus of the game's orders; as a set, a repeated order counts once.
        final Set<String> skus = new HashSet<>();
        try {
            JSONArray orders = new JSONArray(data);
            for (int i = 0; i < orders.length(); i++) {
                Object order = orders.get(i);
                // An element may be an object with a sku field or a plain value, so {"sku":"a"}
                // and "b" give a and b. An object without sku adds an empty string.
                skus.add(order instanceof JSONObject ? ((JSONObject) order).optString("sku") : String.valueOf(order));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "sysInAppOrder", data, e.getMessage());
            PayGameCallback.INSTANCE.callSysInAppOrder(PayGameCallback.FAIL, e.getMessage(), null);
            return;
        }
        Observer<List<OwnPurchaseBean>> observer = new Observer<List<OwnPurchaseBean>>() {
            @Override
            public void onCompleted() {
            }

            // A failed store query reports FAIL with its message and no list.
            @Override
            public void onError(Throwable e) {
                PayGameCallback.INSTANCE.callSysInAppOrder(PayGameCallback.FAIL, e.getMessage(), null);
            }

            @Override
            public void onNext(List<OwnPurchaseBean> owned) {
                // Keeps only owned purchases whose sku is among the orders. For example, orders
                // a,b and owned b,c give b. A null list gives SUCCESS with an empty list.
                List<OwnPurchaseBean> synced = new ArrayList<>();
                if (owned != null) {
                    for (OwnPurchaseBean bean : owned) {
                        if (skus.contains(bean.getSku())) {
                            synced.add(bean);
                        }
                    }
                }
                PayGameCallback.INSTANCE.callSysInAppOrder(PayGameCallback.SUCCESS, null, synced);
            }
        };
        // The pay manager's plugin is used only when it implements IPay; any other plugin, or
        // none, falls back to the Google Play facade.
        Object plugin = JalnorenPayManager.INSTANCE.getPlugin();
        if (plugin instanceof IPay) {
            ((IPay) plugin).queryPurchasesAsync(observer);
        } else {
            GooglePlayPurchasesPao.queryPurchasesAsync(observer);
        }
    }

    /**
     * 内购商品列表（account/getSkuDetails 取到的商品）
     */
    public static String getInAppGoodsInfoListJson() {
        return JsonUtil.toJson(GamePayManager.INSTANCE.getSkuDetailList());
    }

    /**
     * 已购买的商品
     */
    public static String getVipGoodsListJson() {
        List<OwnPurchaseBean> owned = JalnorenPayManager.INSTANCE.queryPurchases();
        // When the pay manager has no list, AgreementLauncher's store list is used; if both are
        // null, an empty list is serialized instead of null.
        if (owned == null) {
            owned = AgreementLauncher.getPurchasesList();
        }
        return JsonUtil.toJson(owned == null ? new ArrayList<OwnPurchaseBean>() : owned);
    }

    /**
     * 本应用（本 uid）已用的流量字节数
     */
    public static long getTrafficBytes() {
        long rx = TrafficStats.getUidRxBytes(Process.myUid());
        long tx = TrafficStats.getUidTxBytes(Process.myUid());
        // TrafficStats gives a negative value when it cannot count. Clamping each side to 0 keeps
        // the sum from dropping, so rx 500 and tx -1 give 500.
        return Math.max(rx, 0) + Math.max(tx, 0);
    }
}
