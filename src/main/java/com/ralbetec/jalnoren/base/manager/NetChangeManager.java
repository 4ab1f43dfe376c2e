package com.ralbetec.jalnoren.base.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity broadcasts and tells registered listeners the current network type as one
 * of the NET_TYPE constants. register installs a single receiver on the application context, and
 * unRegister removes it. On each broadcast the receiver computes the type once from the
 * ConnectivityManager queries below. It then passes that type, with the context and intent, to
 * every listener.
 */
public class NetChangeManager {
    /**
     * Codes passed to listeners. An available active network is WIFI when wifi is connected and
     * TRAFFIC otherwise; no available active network gives NONE.
     */
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_TRAFFIC = 2;
    public static final int NET_TYPE_NONE = 3;

    private static NetChangeManager INSTANCE = new NetChangeManager();

    public static NetChangeManager getInstance() {
        return INSTANCE;
    }

    public interface NetWorkChangeListener {
        public void onNetChange(Context context, Intent intent, int netType);
    }

    /**
     * A plain ArrayList: listeners are notified from a copy, so a listener may remove itself
     * inside onNetChange.
     */
    List<NetWorkChangeListener> listenerList = new ArrayList<>();

    /**
     * Null listeners and listeners already added are ignored.
     */
    public void addListener(NetWorkChangeListener listener) {
        if (listener != null) {
            if (!listenerList.contains(listener)) {
                listenerList.add(listener);
            }
        }
    }

    public void removeListener(NetWorkChangeListener listener) {
        listenerList.remove(listener);
    }

    /**
     * Does nothing while a receiver exists. The field is set before registerReceiver, so if
     * registration throws, the exception is swallowed and later register calls still return early.
     */
    public void register() {
        if (networkChang != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChang = new NetworkChang();
        try {
            BBHelper.getAppContext().registerReceiver(networkChang, filter);
        } catch (Exception e) {
        }
    }

    /**
     * Clears the field so that register can install a fresh receiver afterwards.
     */
    public void unRegister() {
        if (networkChang != null) {
            BBHelper.getAppContext().unregisterReceiver(networkChang);
            networkChang = null;
        }
    }

    class NetworkChang extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // One catch covers the whole loop, so an exception from a listener means the listeners
            // after it miss that broadcast.
            try {
                LogUtil.d("BBHelper", "网络发送变化：" + getNetString());
                int netType = getNetState();
                if (listenerList != null && listenerList.size() > 0) {
                    for (NetWorkChangeListener listener : new ArrayList<>(listenerList)) {
                        listener.onNetChange(context, intent, netType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    NetworkChang networkChang;


    /**
     * Label for logging that maps each of the three codes to a fixed string.
     */
    public String getNetString() {
        int state = getNetState();
        if (state == NET_TYPE_WIFI) {
            return "WIFI";
        } else if (state == NET_TYPE_TRAFFIC) {
            return "数据网络";
        } else {
            return "无网络";
        }
    }

    /**
     * An active mobile network with wifi disconnected gives NET_TYPE_TRAFFIC (2). No active
     * network gives NET_TYPE_NONE (3) without checking wifi.
     */
    private int getNetState() {
        if (isNetActive()) {
            if (isWiFiActive()) {
                return NET_TYPE_WIFI;
            } else {
                return NET_TYPE_TRAFFIC;
            }
        }
        return NET_TYPE_NONE;
    }

    public boolean isWiFiActive() {
        try {
            Object o = BBHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (o == null) {
                return false;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) o;
            // Only a connected wifi counts as active; an absent wifi entry throws, which is caught and
            // gives false.
            NetworkInfo.State state = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            return state == NetworkInfo.State.CONNECTED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when an active network exists and reports isAvailable; a missing service or any
     * exception gives false.
     */
    public boolean isNetActive() {
        try {
            ConnectivityManager connManager = (ConnectivityManager) BBHelper.getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager == null) {
                return false;
            }
            return connManager.getActiveNetworkInfo() != null
                    && connManager.getActiveNetworkInfo().isAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
