package com.ralbetec.jalnoren.ipc.core;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * What the IPC provider runs for a call from another process: the values carry the call, the
 * returned uri its result.
 */
public interface IPCInterface {
    Uri insert(Context appContext, ContentValues contentValues);
}
