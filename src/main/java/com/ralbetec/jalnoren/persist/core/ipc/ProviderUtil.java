/*
 * Helpers shared by the storage classes: the content URI for the cross-process provider, and a
 * reversible string transform used by the useEncrypt string accessors. The transform XORs every
 * char with 0x99 and marks the result with a "::::" prefix, so decoding only changes prefixed
 * strings.
 */
package com.ralbetec.jalnoren.persist.core.ipc;

import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.persist.core.storage.StorageConfig;

public class ProviderUtil {

    public static String getContentUri() {
        if (TextUtils.isEmpty(StorageConfig.packageName)) {
            // The package name is cached in StorageConfig on first use.
            StorageConfig.packageName = BBModuleManager.getContext().getPackageName();
        }
        return "content://" + StorageConfig.packageName + ".ipcsphelper";
    }

    public static String decodeXor(String input) {
        try {
            if (TextUtils.isEmpty(input)) {
                return input;
            }

            if (!input.startsWith("::::")) {
                return input;
            }
            input = input.replaceFirst("::::", "");
            char[] x = input.toCharArray();

            for (int i = 0; i < x.length; ++i) {
                // XOR with the same constant undoes encodeXor. For example, 'A' (0x41) becomes
                // 0xD8, and 0xD8 turns back into 'A'.
                x[i] = (char) (x[i] ^ 0x99);
            }
            return String.valueOf(x);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return input;
    }

    public static String encodeXor(String input) {
        try {
            if (TextUtils.isEmpty(input)) {
                return input;
            }

            // Input that already has the prefix is returned as is, so encoding twice does not
            // stack.
            if (input.startsWith("::::")) {
                return input;
            }
            char[] x = input.toCharArray();

            for (int i = 0; i < x.length; ++i) {
                x[i] = (char) (x[i] ^ 0x99);
            }
            return "::::" + String.valueOf(x);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return input;
    }
}
