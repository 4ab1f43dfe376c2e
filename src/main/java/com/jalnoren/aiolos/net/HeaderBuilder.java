/*
 * Builds the client header in three forms: a map, a JSON string that may be encrypted, and a map
 * of the base header alone. A full header is an AiolosHeader filled by processBaseHeader and then
 * processCompleteHeader, and serialized with Gson. The cached header JSON from DataStore is then
 * laid over it, so cached keys replace header fields of the same name. The string form is
 * encrypted under the same config flag and key that parseResponse uses for decryption.
 */
package com.jalnoren.aiolos.net;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.crypto.AesCipher;
import com.jalnoren.aiolos.data.DataStore;
import com.jalnoren.aiolos.pojo.AiolosBaseHeader;
import com.jalnoren.aiolos.pojo.AiolosHeader;
import com.jalnoren.aiolos.util.KeyUtil;
import com.jalnoren.aiolos.util.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Header相关
 */
public class HeaderBuilder {

    /**
     * 获取basic head
     */
    public static AiolosBaseHeader createBaseHeader() {
        AiolosBaseHeader baseHeader = new AiolosBaseHeader();
        baseHeader.processBaseHeader();
        return baseHeader;
    }


    /**
     * 获取完整的Header Map
     */
    public static Map<String, String> getHeaderMap() {
        // Without an application there is no context to fill the complete header from, so null is
        // returned instead of a partial map.
        if (AiolosCore.getInstance().getApplication() == null) {
            return null;
        }
        return headerToMap(createCompleteHeader(AiolosCore.getInstance().getApplication()));
    }

    /**
     * 获取完整的Header string
     */
    public static String encodeHeaderString(Context context) {
        // 1. 获取数据
        AiolosHeader header = createCompleteHeader(context);
        // The merge happens before encryption, so the cached entries end up inside the encrypted
        // string as well.
        String headerString = mergeHeaderString(header);
        Logger.info("【请求】:header insert after= " + headerString);
        if (AiolosConfig.getConfig().isEnCodeRequestData()) {
            return AesCipher.encrypt(headerString, KeyUtil.getKey());
        }
        return headerString;
    }


    private static AiolosHeader createCompleteHeader(Context context) {
        Context currentContext = context;
        // A null context falls back to the application, which may itself be null; what happens
        // then is up to AiolosHeader.processCompleteHeader.
        if (currentContext == null) {
            currentContext = AiolosCore.getInstance().getApplication();
        }
        // 1. 获取数据
        AiolosHeader header = new AiolosHeader();
        header.processBaseHeader();
        header.processCompleteHeader(currentContext);
        return header;
    }


    private static Map<String, String> headerToMap(AiolosHeader obj) {
        if (obj == null) {
            return null;
        }

        try {
            Gson gson = new Gson();
            // Round-tripping through JSON turns the header's fields into a flat string map. Any
            // failure in this block is printed and the method returns null.
            String objStr = gson.toJson(obj);
            Map<String, String> mMap = gson.fromJson(objStr, new TypeToken<Map<String, String>>() {
            }.getType());

            // 读取缓存headerJson
            String cachedHeaderStr = DataStore.getInstance().getCachedHeaderJson();
            if (!TextUtils.isEmpty(cachedHeaderStr)) {
                Map<String, String> mHeaderJson = gson.fromJson(cachedHeaderStr, new TypeToken<Map<String, String>>() {
                }.getType());
                if (mHeaderJson != null && !mHeaderJson.isEmpty()) {
                    // putAll lets cached values win: a header field "a":"1" with cached {"a":"2"}
                    // gives "a":"2". Clearing afterwards only empties the temporary map.
                    mMap.putAll(mHeaderJson);
                    mHeaderJson.clear();
                }
            }
            return mMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Map<String, String> getBaseHeaderMap() {
        AiolosBaseHeader header = createBaseHeader();
        Gson gson = new Gson();
        String objStr = gson.toJson(header);
        return gson.fromJson(objStr, new TypeToken<Map<String, String>>() {
        }.getType());
    }


    /**
     * 合并headerJson 和 head 为新head
     */
    private static String mergeHeaderString(AiolosHeader header) {
        Gson gson = new Gson();
        String aiolosHeaderStr = gson.toJson(header);
        try {
            // 读取缓存headerJson
            String cachedHeaderStr = DataStore.getInstance().getCachedHeaderJson();
            // With no cached JSON, the header's own serialization is returned as is. If merging
            // fails later, the unmerged string is still returned.
            if (TextUtils.isEmpty(cachedHeaderStr)) {
                return aiolosHeaderStr;
            }
            Map<String, String> mHead = gson.fromJson(aiolosHeaderStr, new TypeToken<Map<String, String>>() {
            }.getType());
            Map<String, String> mHeaderJson = gson.fromJson(cachedHeaderStr, new TypeToken<Map<String, String>>() {
            }.getType());
            if (mHeaderJson != null && !mHeaderJson.isEmpty()) {
                mHead.putAll(mHeaderJson);
                mHeaderJson.clear();
            }
            aiolosHeaderStr = gson.toJson(mHead);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aiolosHeaderStr;
    }
}
