/*
 * Sends a JSON call description to the main process by inserting it under KEY_IPC through the IPC
 * content provider. It returns the string result carried back in the returned URI. isAvailable is
 * true only outside the main process.
 */
package com.ralbetec.jalnoren.ipc.core;

import android.content.ContentValues;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ipc.IPCHelper;

/**
 *BBIPC交互助手类
 */
public class BBIPCHelper extends BaseIPCHelper {
    public static final String TAG = BBIPCHelper.class.getSimpleName();
    public static final String KEY_IPC = "KEY_IPC";

    private static BBIPCHelper instance = new BBIPCHelper();

    public static BBIPCHelper getInstance() {
        return instance;
    }

    /**
     * 发起跨进程通信
     */
    public String communicate(String json) {
        // Empty input returns null without contacting the provider. Null is also returned on any
        // error, or when the call yields no result.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_IPC, json);
            return executeString(contentValues);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isAvailable() {
        return !IPCHelper.isMainProcess();
    }
}
