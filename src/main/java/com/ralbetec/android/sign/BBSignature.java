/*
 * Registers a signature module with BBModuleManager under the name "signature", checks the app
 * signature in native code and returns secret keys read from manifest meta-data. getInstance must
 * run before init, because init registers the static instance and not a passed-in object. Every
 * key getter reads its value through GetMetadataUtil, which caches results per key. The getters
 * also read resources and meta-data through BBModuleManager's context, and use their own context
 * argument only for the native call.
 */
package com.ralbetec.android.sign;

import android.content.Context;
import android.util.Log;

import com.ralbetec.android.base.BB;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.base.BaseModule;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.android.base.module.ISignature;
import com.ralbetec.android.base.util.L;
import com.ralbetec.android.sign.util.GetMetadataUtil;
import com.ralbetec.android.sign.util.ProtectCheckHelper;
import com.ralbetec.jalnoren.sign.R;

import java.util.Objects;

/**
 * Module entry for signature checks and key lookup. Each key getter reads a manifest meta-data
 * value and passes it to native code only when the value starts with "jalnoren"; otherwise the
 * value is returned as it stands.
 */
public class BBSignature extends BaseModule<BBSignature> implements ISignature {

    /**
     * Volatile, so a thread that sees a non-null value outside the lock in getInstance also sees a
     * fully constructed object.
     */
    private static volatile BBSignature bbSignature;

    /**
     * Double-checked locking: only the first call's context and isDebug are used, and every later
     * call returns that same instance whatever it passes.
     */
    public static BBSignature getInstance(Context context, boolean isDebug) {
        if (bbSignature == null) {
            synchronized (BBSignature.class) {
                if (bbSignature == null) {
                    bbSignature = new BBSignature(context, isDebug);
                }
            }
        }
        return bbSignature;
    }

    private BBSignature(Context context, boolean isDebug) {
        super(context, isDebug);
        // Sets the static flag that ProtectCheckHelper.protectCheck reads, so a debug module turns
        // those checks off.
        ProtectCheckHelper.IS_DEBUG = isDebug;
    }

    /**
     * Reads the static instance, so it throws a NullPointerException if getInstance has not been
     * called. A ModuleExistException from addModule is caught and printed instead of being thrown.
     */
    public void init() {
        try {

            //初始化BBSignature模块
            if (BB.getSignature() == null) {
                BBModuleManager.addModule(bbSignature.getModuleName(), bbSignature);
            }
            // Logged whether or not addModule ran, so this line alone does not show that the
            // module was added.
            L.e("==bbSignature==添加到BBModuleManager");
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String[] listDependencies() {
        // Returns an array holding one empty string, not an empty array.
        return new String[]{""};
    }

    @Override
    public void release() {

    }

    @Override
    public String getModuleName() {
        return "signature";
    }

    @Override
    public int getModuleVersion() {
        return 11000;
    }

    @Override
    public String desc() {
        // Outside debug mode this returns null, so callers must handle a null description.
        if (isDebug) {
            return "";
        }
        return null;
    }

    @Override
    public BBSignature getIModuleImpl() {
        return this;
    }

    @Override
    public boolean checkSignature(Context context) {
        // Touching SignatureVerify here runs its static loader first; unlike the deprecated
        // SignatureVerify.checkSignature, this does not read isSoLoadSuc before the native call.
        return SignatureVerify.checkSignatureNative(context);
    }

    /**
     * The meta-data key name comes from a string resource. A missing entry comes back as "" and is
     * returned unchanged, because "" does not start with "jalnoren".
     */
    @Override
    public String getSecretKey(Context context) {
        // The resource gives the meta-data key name, not the key itself.
        String strKey = BBModuleManager.getContext().getString(R.string.ndk_business_secret_key);
        // Any meta-data type is turned into text, so a numeric value such as 123 becomes "123";
        // a missing entry (null) becomes "".
        String secretKey = Objects.toString(GetMetadataUtil.loadMetaData(BBModuleManager.getContext(), strKey), "");

        // For example, "jalnorenX" is answered by native code, while "abc123" or "" is returned as
        // read.
        if (secretKey.startsWith("jalnoren")) {
            return SignatureVerify.getSecretKey(context);
        }
        return secretKey;
    }

    @Override
    public String getXXTeaKey(Context context) {
        // Same flow as getSecretKey, with the key name taken from the xxtea resource.
        String strKey = BBModuleManager.getContext().getString(R.string.ndk_business_xxtea_key);
        String xxKey = Objects.toString(GetMetadataUtil.loadMetaData(BBModuleManager.getContext(), strKey), "");
        if (xxKey.startsWith("jalnoren")) {
            return SignatureVerify.getXXTeaKey(context);
        }
        return xxKey;
    }

    @Override
    public String getCustomSecretKey(Context context, String name) {
        // Here the caller's name is the meta-data key itself, with no resource lookup, and the
        // same name is passed to native code.
        String secretKey = Objects.toString(GetMetadataUtil.loadMetaData(BBModuleManager.getContext(), name), "");
        Log.e("asd", "==getCustomSecretKey==");

        if (secretKey.startsWith("jalnoren")) {
            return SignatureVerify.getCustomSecretKey(context, name);
        }
        return secretKey;
    }

    @Override
    public String getCustomXXTeaKey(Context context, String name) {
        String xxKey = Objects.toString(GetMetadataUtil.loadMetaData(BBModuleManager.getContext(), name), "");
        Log.e("asd", "==getCustomXXTeaKey==");
        if (xxKey.startsWith("jalnoren")) {
            return SignatureVerify.getCustomXXTeaKey(context, name);

        }
        return xxKey;
    }

    @Override
    public String getADSecretKey(Context context) {
        // Same flow again, with the key name taken from the ad-network secret-key resource.
        String strKey = BBModuleManager.getContext().getString(R.string.ndk_ad_network_secret_key);
        String adSecretKey = Objects.toString(GetMetadataUtil.loadMetaData(BBModuleManager.getContext(), strKey), "");
        if (adSecretKey.startsWith("jalnoren")) {
            return SignatureVerify.getADSecretKey(context);
        }
        return adSecretKey;
    }

    @Override
    public String getADXXTeaKey(Context context) {
        // Same flow, with the key name taken from the ad-network xxtea resource.
        String strKey = BBModuleManager.getContext().getString(R.string.ndk_ad_network_xxtea_key);
        String adXXKey = Objects.toString(GetMetadataUtil.loadMetaData(BBModuleManager.getContext(), strKey), "");
        if (adXXKey.startsWith("jalnoren")) {
            return SignatureVerify.getADXXTeaKey(context);
        }
        return adXXKey;
    }
}
