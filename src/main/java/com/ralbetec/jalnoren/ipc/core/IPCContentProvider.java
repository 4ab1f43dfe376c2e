/*
 * Acts as the receiving end of the IPC channel. Every insert, and every update, is handed to
 * BBIPCImpl along with the provider's context, and the returned URI carries the result back to the
 * calling process. Creating the provider marks the process as main for IPCHelper and supplies a
 * context if none was set. delete, query and getType do nothing.
 */
package com.ralbetec.jalnoren.ipc.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ralbetec.jalnoren.ipc.IPCHelper;

/**
 * 跨进程调用ContentProvider
 *
 */
public class IPCContentProvider extends ContentProvider {

    /**
     * Static, so it reflects only whether the provider was created in the current process.
     */
    public static boolean hasCreate;

    @Override
    public boolean onCreate() {
        hasCreate = true;
        if (IPCHelper.getAppContext() == null) {
            // Providers are created before Application.onCreate, so this gives IPC a context even
            // if IPCInitHelper.init has not run yet.
            IPCHelper.setContext(getContext());
        }
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            IPCInterface ipcInterface = getIPCInterface();
            if (ipcInterface == null) {
                return null;
            }
            return ipcInterface.insert(getContext(), values);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The insert result is discarded and 0 is always returned, so update serves only to
        // trigger a call.
        insert(uri, values);
        return 0;
    }

    private IPCInterface getIPCInterface() {
        return BBIPCImpl.getInstance();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }
}
