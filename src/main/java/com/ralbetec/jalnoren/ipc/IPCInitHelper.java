/*
 * Sets the IPC context so that package and process lookups can work.
 */
package com.ralbetec.jalnoren.ipc;

import android.content.Context;

public class IPCInitHelper {

    public static void init(Context context) {
        IPCHelper.setContext(context);
    }
}
