package com.ralbetec.jalnoren.ipc.core;

import android.net.Uri;

import com.ralbetec.jalnoren.ipc.IPCHelper;

public class IPCUtil {
    public static final String CONTENT = "content://";
    public static final String IPC_RESULT_KEY = "result";

    public static String getAuthority() {
        return IPCHelper.getPackageName() + ".ipchelper";
    }

    public static String getContentUri() {
        return CONTENT + getAuthority();
    }

    /**
     * 通用结果
     */
    public static Uri getCommonResultUri(String result) {
        // The content URI is added as a path segment rather than parsed, so readers rely only on
        // the query parameter.
        Uri.Builder builder = new Uri.Builder().appendPath(IPCUtil.getContentUri());
        // The parameter is omitted when the result is null, so getCommonResultParameter then
        // returns null.
        if (result != null) {
            builder.appendQueryParameter(IPC_RESULT_KEY, result);
        }

        return builder.build();
    }

    public static Uri.Builder getCommonResultUriBuilder(String result) {
        Uri.Builder builder = new Uri.Builder().appendPath(IPCUtil.getContentUri());
        if (result != null) {
            builder.appendQueryParameter(IPC_RESULT_KEY, result);
        }
        return builder;
    }

    public static String getCommonResultParameter(Uri uri) {
        if (uri == null) {
            return null;
        }
        return uri.getQueryParameter(IPC_RESULT_KEY);
    }
}
