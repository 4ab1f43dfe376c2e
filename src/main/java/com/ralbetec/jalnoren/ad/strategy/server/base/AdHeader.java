/*
 * Builds the encrypted client header sent to the ad server. A static map of SDK version, phone
 * level and an optional debug GAID is built once at class load. appendOrEditParam merges that map,
 * plus any pairs registered through addDemoHeader, into the params map it receives. getHeaderStr
 * takes the base class's merged header map, drops entries with null keys or values, and serializes
 * the rest to JSON. It encrypts the JSON with AES under getXXteaKey, attaches it as
 * ClientHeaderInfo, and passes the request to appendedParamsRequest. The keys and product ID are
 * static state set from outside.
 */
package com.ralbetec.jalnoren.ad.strategy.server.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.internal.util.DebugUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.VersionUtil;
import com.ralbetec.jalnoren.ad.strategy.common.DeviceHelper2;
import com.ralbetec.jalnoren.ad.strategy.server.AdServerInitializer;
import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.EncryptHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Request;

public class AdHeader extends BaseHeader {

    /**
     * Stays 0 until setProductID is called, so getProductID returns "0" before then.
     */
    private static int mProductID;

    private static Map<String, String> mHeadDemoMap = new HashMap<>();
    private static Map<String, String> mHeadSdkVersionMap = new HashMap<>();

    static {
        mHeadSdkVersionMap.put("SdkVerID", VersionUtil.getVersionCode("1.12.2") + "");
        mHeadSdkVersionMap.put("SdkVer", "1.12.2");
        // The GAID override is added only in debug builds and only for values starting with "bb-".
        if (JalnoRenAd.getInstance().getAdConfig().isDebug() && !TextUtils.isEmpty(DebugUtil.selftAdGaid) && DebugUtil.selftAdGaid.startsWith("bb-")) {
            mHeadSdkVersionMap.put("GAID", DebugUtil.selftAdGaid);
        }
        mHeadSdkVersionMap.put("PhoneLevel", DeviceHelper2.getPhoneLevel() + "");
    }

    public static void addDemoHeader(String headerJson) {
        if (!TextUtils.isEmpty(headerJson)) {
            try {
                // Malformed JSON is caught and leaves the map unchanged; pairs accumulate across
                // calls, and a repeated key keeps the latest value.
                Map<String, String> map = new Gson().fromJson(headerJson, new TypeToken<Map<String, String>>() {
                }.getType());
                if (map != null) {
                    mHeadDemoMap.putAll(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setProductID(int productID) {
        mProductID = productID;
    }

    @Override
    public String getXXteaKey() {
        return AdServerInitializer.xxteaKey;
    }

    @Override
    public String getSecretKey() {
        return AdServerInitializer.secretKey;
    }

    @Override
    public void appendOrEditParam(Map<String, String> params) {
        if (params == null) {
            return;
        }
        params.putAll(mHeadSdkVersionMap);
        if (!mHeadDemoMap.isEmpty()) {
            // These go in after the version pairs, so a demo key with the same name, such as
            // SdkVer, overrides it.
            params.putAll(mHeadDemoMap);
        }
    }

    @Override
    public EncryptTypeEnum getEncryptType() {
        return EncryptTypeEnum.AES;
    }

    @Override
    public String getProductID() {
        return mProductID + "";
    }

    @Override
    public Request getHeaderStr(Request request) throws IOException {
        String headerString = "";
        Map<String, String> headerParam = getMergeHeaderMap();
        if (headerParam != null) {
            try {
                Iterator<String> iterator = headerParam.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (key == null || headerParam.get(key) == null) {
                        // Removing through the iterator avoids a ConcurrentModificationException;
                        // if removal throws, it is logged and the map is serialized as it stands.
                        iterator.remove();
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            final String headerStr = new Gson().toJson(headerParam);
            // Despite the key getter's name, the cipher used is AES; an empty result leaves the
            // ClientHeaderInfo header off.
            headerString = EncryptHelper.encryptWith(EncryptTypeEnum.AES, getXXteaKey(), headerStr);
        }
        Request.Builder newRequest = request.newBuilder();
        // The rebuilt request keeps the original method and body.
        newRequest.method(request.method(), request.body());
        if (!TextUtils.isEmpty(headerString)) {
            newRequest.header("ClientHeaderInfo", headerString);
        }
        request = newRequest.build();
        request = appendedParamsRequest(headerString, EncryptTypeEnum.AES.type(), request);
        return request;
    }
}
