/*
 * Broadcast receiver that checks Wi-Fi connectivity on each broadcast it receives, logs whether
 * Wi-Fi is connected, and then notifies the callback. The callback receives no connection state,
 * so it must query connectivity itself if it needs the result.
 */
package com.ralbetec.jalnoren.videoplayer.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Must be non-null, because `onReceive` calls it without a check.
     */
    private IVideoPlayCallback callback;
    public NetworkChangeReceiver(IVideoPlayCallback callback){
        this.callback=callback;

    }
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only the Wi-Fi network type is examined; mobile data is never checked.
        NetworkInfo networkInfo =connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);


        if (networkInfo != null && networkInfo.isConnected()) {
            VideoLog.info("onReceive true");
        } else {
            VideoLog.info("onReceive false");
        }

        // Runs on every broadcast, whether Wi-Fi is connected or not.
        callback.onConnectStateChanged();


    }
}
