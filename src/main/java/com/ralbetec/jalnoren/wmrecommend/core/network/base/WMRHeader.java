/*
 * Builds the encrypted client header for outgoing OkHttp requests. Static state is shared by every
 * instance: the product ID, the fixed SDK version entries and the optional demo-mode entries that
 * addDemoHeader loads. appendOrEditParam copies the SDK and demo entries into a header map it is
 * given. getHeaderStr takes the merged map from getMergeHeaderMap and drops null keys and values.
 * It then serializes the map to JSON, AES-encrypts it, sets it as the ClientHeaderInfo header and
 * hands the rebuilt request to appendedParamsRequest. Demo entries appear only if addDemoHeader
 * has run before requests are built.
 */
package com.ralbetec.jalnoren.wmrecommend.core.network.base;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.EncryptHelper;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRStringUtil;
import com.ralbetec.jalnoren.wmrecommend.core.network.NetworkImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Request;

public class WMRHeader extends BaseHeader {

    public static final String CLASS_NAME = "com.ralbetec.jalnoren.wmrecommend.core.network.base.WMRHeader";

    //Demo head
    public static Map<String,String> mHeadDemoMap = new HashMap<>();

    //产品身份标识
    public static int mProductID;

    //Sdk版本信息
    public static Map<String, String> mHeadSdkVersionMap = new HashMap<>();

    static {
        mHeadSdkVersionMap.put("SdkVerID", "" + WMRStringUtil.getVersionCode("2.1.0"));
        mHeadSdkVersionMap.put("SdkVer", "2.1.0");
    }

    /**
     * Demo JSON that fails to parse is printed and ignored, and the SdkVer and SdkVerID entries
     * are still written afterwards. Those entries replace any same-named keys from the demo JSON.
     * Calling this again adds to the existing entries instead of clearing them.
     */
    public static void addDemoHeader(){
        String demoHeader = NetworkImpl.getInstance().getConfig().getHeadInDemoMode();

        if (!TextUtils.isEmpty(demoHeader)) {
            try {
                Map<String, String> map = WMRGsonUtil.getGson().fromJson(demoHeader, new TypeToken<Map<String, String>>() {
                }.getType());
                if (map != null) {
                    mHeadDemoMap.putAll(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mHeadDemoMap.put("SdkVer", "2.1.0");
        mHeadDemoMap.put("SdkVerID", "" + WMRStringUtil.getVersionCode("2.1.0"));
    }

    public static void setProductID(int ProductID) {
        mProductID = ProductID;
    }

    @Override
    public String getProductID() {
        return mProductID + "";
    }

    @Override
    public String getSecretKey() {
        return EncryptKeys.SECRET_KEY;
    }

    @Override
    public String getXXteaKey() {
        return EncryptKeys.XXTEA_KEY;
    }

    @Override
    public EncryptTypeEnum getEncryptType() {
        return EncryptTypeEnum.AES;
    }

    @Override
    public void appendOrEditParam(Map<String, String> commonHeaderMap) {
        if (commonHeaderMap == null) {
            return;
        }
        commonHeaderMap.putAll(mHeadSdkVersionMap);

        // Copied after the SDK entries, so a demo value replaces an SDK value with the same key.
        if (!mHeadDemoMap.isEmpty()){
            commonHeaderMap.putAll(mHeadDemoMap);
        }
    }

    /**
     * The encrypted string is passed to appendedParamsRequest with the AES type even when it is
     * empty.
     */
    @Override
    public Request getHeaderStr(Request oldRequest) throws IOException {

        String headerStr = "";

        Map<String, String> commonHeaderMap = getMergeHeaderMap();
        if (commonHeaderMap != null) {

            //移除headerMap中空的元素
            try {
                // Entries with a null key or a null value are removed before serialization; any
                // exception here is only printed, and the map is then serialized as it stands.
                Iterator<String> iterator = commonHeaderMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (key == null || commonHeaderMap.get(key) == null) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String headerMapStr = WMRGsonUtil.getGson().toJson(commonHeaderMap);

            // 请求加密
            headerStr = EncryptHelper.encryptWith(EncryptTypeEnum.AES, getXXteaKey(), headerMapStr);

        }


        Request.Builder builder = oldRequest.newBuilder();
        builder.method(oldRequest.method(), oldRequest.body());

        // The string is empty when the merged map was null, and the request is then rebuilt
        // without a ClientHeaderInfo header.
        if (!TextUtils.isEmpty(headerStr)) {
            //请求头有这项数据
            builder.header("ClientHeaderInfo", headerStr);
        }

        Request newRequest = builder.build();

        return appendedParamsRequest(headerStr, EncryptTypeEnum.AES.type(), newRequest);

    }
}
