/*
 * Keeps one lazily created instance that holds a listener list and at most one connectivity
 * receiver. The receiver is registered on the app context when the first listener subscribes and
 * unregistered when the last one leaves. On each broadcast it reads the active network and
 * compares that with the previous state. It then sends every listener the same reported value.
 */
package com.ralbetec.jalnoren.base.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbetec.jalnoren.base.AppContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the connectivity broadcast and tells its subscribers the network state:
 * 0 none, 1 Wi-Fi, 2 mobile (or other), 3 unchanged since the last broadcast.
 */
public class NetworkManager {
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_MOBILE = 2;
    public static final int NET_UNCHANGED = 3;

    public interface NetStateListener {
        void onNetStateChange(Context context, Intent intent, int netState);
    }

    /**
     * volatile lets the double-checked locking in getForInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile NetworkManager instance;

    /**
     * A copy-on-write list lets onReceive iterate over a snapshot while subscribe or unsubscribe
     * change the list.
     */
    private final List<NetStateListener> listeners = new CopyOnWriteArrayList<>();
    private BroadcastReceiver receiver;
    /**
     * -1 means no broadcast has been seen since the receiver was registered; real states are 0..2,
     * so the first broadcast always reports the actual state.
     */
    private int lastState = -1;

    public static NetworkManager getForInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public synchronized void subNetStateChange(NetStateListener listener) {
        // Null and already-subscribed listeners are ignored, so each listener is called once per
        // broadcast.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int state = currentState(context);
                    // Example: a broadcast on Wi-Fi followed by another on Wi-Fi reports 1, then
                    // 3; a later disconnect reports 0.
                    int reported = state == lastState ? NET_UNCHANGED : state;
                    lastState = state;
                    for (NetStateListener l : listeners) {
                        l.onNetStateChange(context, intent, reported);
                    }
                }
            };
            AppContext.getContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void unSubNetStateChange(NetStateListener listener) {
        listeners.remove(listener);
        // Resetting lastState means a later subscription starts fresh, so its first broadcast
        // reports the real state rather than 3.
        if (listeners.isEmpty() && receiver != null) {
            AppContext.getContext().unregisterReceiver(receiver);
            receiver = null;
            lastState = -1;
        }
    }

    private static int currentState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as NET_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
    }
}
