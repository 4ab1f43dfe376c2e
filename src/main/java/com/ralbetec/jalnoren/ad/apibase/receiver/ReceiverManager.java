/*
 * Registers and unregisters the SDK's two system broadcast receivers for a given Context: one for
 * download-manager events and one for newly added packages. A single shared instance keeps the
 * registered receivers in a map keyed by the context's class name and hash code. Because of that
 * key, unregisterReceiver must be given the same context object that was passed to
 * registerReceiver. Errors in either method are printed and swallowed.
 */
package com.ralbetec.jalnoren.ad.apibase.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReceiverManager {

    /**
     * The holder class delays creating the instance until getDefault first runs, and JVM class
     * initialisation makes that creation happen exactly once.
     */
    private static class SingletonHolder {
        private static final ReceiverManager instance = new ReceiverManager();
    }

    private Map<String, List<BroadcastReceiver>> receiverMap = new HashMap<>();

    public static ReceiverManager getDefault() {
        return SingletonHolder.instance;
    }

    public void registerReceiver(Context context) {
        try {
            //下载完成广播
            SystemDownloadReceiver downloadReceiver = new SystemDownloadReceiver();
            IntentFilter downloadFilter = new IntentFilter();
            downloadFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            downloadFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
            // The permission argument means only broadcasters holding that permission are
            // delivered to this receiver.
            context.registerReceiver(downloadReceiver, downloadFilter,
                    "android.permission.SEND_DOWNLOAD_COMPLETED_INTENTS", null);

            //系统安装广播
            SystemPackageReceiver installReceiver = new SystemPackageReceiver();
            IntentFilter installFilter = new IntentFilter();
            installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            // Package-added broadcasts carry a package: URI as their data, so the filter must list
            // that scheme or it will not match them.
            installFilter.addDataScheme("package");
            context.registerReceiver(installReceiver, installFilter);

            List<BroadcastReceiver> receivers = new ArrayList<>();
            receivers.add(downloadReceiver);
            receivers.add(installReceiver);
            // The key joins the class name and hash code with a dash, so an object of class Foo
            // with hash 5 is stored under "Foo-5"; a second call for the same context replaces the
            // stored list.
            receiverMap.put(context.getClass().getName() + "-" + context.hashCode(), receivers);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterReceiver(Context context) {
        try {
            String key = context.getClass().getName() + "-" + context.hashCode();
            List<BroadcastReceiver> list = receiverMap.get(key);
            if (list != null) {
                boolean remove = false;
                Iterator<BroadcastReceiver> it = list.iterator();
                while (it.hasNext()) {
                    BroadcastReceiver next = it.next();
                    if(next instanceof SystemDownloadReceiver){
                        remove = true;
                        context.unregisterReceiver(next);
                        it.remove();
                    }else if(next instanceof SystemPackageReceiver){
                        remove = true;
                        context.unregisterReceiver(next);
                        it.remove();
                    }
                }
                // The map entry is dropped only after at least one receiver was unregistered, so a
                // list holding neither known type stays in the map.
                if(remove){
                    receiverMap.remove(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
