package com.jalnoren.managers;

import android.text.TextUtils;

import com.jalnoren.app.App;

/**
 * The app's keys for outside services, read from the manifest meta-data when Main starts.
 */
public class AppKeyManager {
    private static final AppKeyManager INSTANCE = new AppKeyManager();
    /**
     * The WeChat app id ("A31").
     */
    public String mWxAppid = "";

    public static AppKeyManager get() {
        return INSTANCE;
    }

    public void startUp() {
        mWxAppid = getValueWithMetadate(mWxAppid, "A31");
    }

    /**
     * The value itself when it is set, else the meta-data value under the key.
     */
    public static String getValueWithMetadate(String value, String metaKey) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        Object meta = App.getMetaData().get(metaKey);
        return meta == null ? "" : String.valueOf(meta);
    }
}
