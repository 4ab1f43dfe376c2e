/*
 * Reports whether the device has a connected active network; it answers false when the SDK's
 * context, the connectivity service or the active network info is missing.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbetec.jalnoren.ad.core.JalnoRenAdHelper;

public class NetworkUtils {
    public static boolean isNetActive() {
        Context context = JalnoRenAdHelper.getContext();
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
