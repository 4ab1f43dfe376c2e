package com.jalnoren.aiolos.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.util.PreferenceUtils;

import java.util.Map;

/**
 * The device's data from the analytics server: the init data of the device init report (also the
 * cache that tells a known device, and the user info that login and tag replies merge into), and
 * the push token last sent. Kept in the SDK's store (PreferenceUtils, XOR-coded).
 */
public class DataStore {
    private static final DataStore instance = new DataStore();
    private static final String KEY_INIT_DATA = "aiolos_init_data";
    private static final String KEY_TOKEN = "aiolos_push_token";
    private static final String KEY_TOKEN_TYPE = "aiolos_push_token_type";
    private static final String KEY_TOKEN_RETRY = "aiolos_push_token_retry";

    public static DataStore getInstance() {
        return instance;
    }

    public String getInitData() {
        return PreferenceUtils.getString(KEY_INIT_DATA, "");
    }

    public void storeInitData(String json) {
        PreferenceUtils.putString(KEY_INIT_DATA, json);
    }

    /** The cached init data: empty until the first device init reply. */
    public String getCacheData() {
        return getInitData();
    }

    public String getUserInfo() {
        return getInitData();
    }

    public void saveUserInfo(String json) {
        storeInitData(json);
    }

    /** The "headerJson" entry of the init data: header fields the server asks to send. */
    public String getCachedHeaderJson() {
        String initData = getInitData();
        if (TextUtils.isEmpty(initData)) {
            return "";
        }
        Map<String, String> map = new Gson().fromJson(initData, new TypeToken<Map<String, String>>() {
        }.getType());
        return map == null || map.get("headerJson") == null ? "" : map.get("headerJson");
    }

    public String getToken() {
        return PreferenceUtils.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        PreferenceUtils.putString(KEY_TOKEN, token);
    }

    public int getTokenType() {
        return PreferenceUtils.getIntInContext(AiolosCore.getInstance().getContext(), KEY_TOKEN_TYPE, -1);
    }

    public void setTokenType(int tokenType) {
        PreferenceUtils.putIntInContext(AiolosCore.getInstance().getContext(), KEY_TOKEN_TYPE, tokenType);
    }

    public void clearToken() {
        PreferenceUtils.remove(KEY_TOKEN);
    }

    /** Marks that the token post failed, so the token is sent again. */
    public void markPendingRetry() {
        PreferenceUtils.putBooleanInContext(AiolosCore.getInstance().getContext(), KEY_TOKEN_RETRY, true);
    }
}
