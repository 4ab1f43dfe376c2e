/*
 * Gives subclasses three ways to send ContentValues to the IPC provider by inserting at the
 * content URI built from the package name. The first ignores the result, the second reads the
 * URI's "result" query parameter, and the third returns the raw URI. Each one swallows errors,
 * including a missing context, and replaces null ContentValues with an empty set.
 */
package com.ralbetec.jalnoren.ipc.core;

import android.content.ContentValues;
import android.net.Uri;

import com.ralbetec.jalnoren.ipc.IPCHelper;

/**
 * 跨进程通信助手统一父类
 * <p>
 *    提供通用的发送通信的方法
 */
public class BaseIPCHelper {

    protected void execute(ContentValues contentValues) {
        try {
            IPCHelper.getAppContext().getContentResolver().insert(Uri.parse(IPCUtil.getContentUri()),
                    contentValues == null ? new ContentValues() : contentValues);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected String executeString(ContentValues contentValues) {
        try {
            // Returns null when the provider returns null or when the URI has no result parameter.
            return IPCUtil.getCommonResultParameter(IPCHelper.getAppContext().getContentResolver().insert(Uri.parse(IPCUtil.getContentUri()),
                    contentValues == null ? new ContentValues() : contentValues));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    protected Uri executeUri(ContentValues contentValues) {
        try {
            return IPCHelper.getAppContext().getContentResolver().insert(Uri.parse(IPCUtil.getContentUri()),
                    contentValues == null ? new ContentValues() : contentValues);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
