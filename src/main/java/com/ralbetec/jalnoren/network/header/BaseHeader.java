package com.ralbetec.jalnoren.network.header;

import android.os.Build;

import com.google.gson.Gson;
import com.ralbetec.android.config.library.head.ConfigXXTeaHeaderAspect;
import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;
import com.ralbetec.jalnoren.network.encrypt.MD5;
import com.ralbetec.jalnoren.network.util.EncryptHelper;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Request;

/**
 * A "dynamic header": a service method names its subclass in the header
 * "dynamic-header:&lt;class&gt;", and the network replaces that header with the encrypted common
 * header (ClientHeaderInfo) and the signature of the request (getHeaderStr). Subclasses give the
 * product id and keys, and may add or change entries (appendOrEditParam).
 */
public abstract class BaseHeader {
    public static final String DYNAMIC_HEADER = "dynamic-header";
    public static final String CLIENT_HEADER_INFO = "ClientHeaderInfo";

    private static final JoinPoint.StaticPart AJC_APPEND_HEAD;

    static {
        Factory factory = new Factory("BaseHeader.java", BaseHeader.class);
        AJC_APPEND_HEAD = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1",
                "appendHeadAspectMethod", "com.ralbetec.jalnoren.network.header.BaseHeader",
                "java.util.Map", "params", "", "void"), 0);
    }

    public abstract String getProductID();

    public abstract String getSecretKey();

    public abstract String getXXteaKey();

    public EncryptTypeEnum getEncryptType() {
        return EncryptTypeEnum.XXTEA;
    }

    /**
     * Adds or changes entries of the common header map before it is sent.
     */
    public void appendOrEditParam(Map<String, String> params) {
    }

    /**
     * The hook that header aspects attach to (pointcut execution(* ...BaseHeader.appendHeadAspectMethod(..))).
     * Its body is the woven form: the config library's ConfigXXTeaHeaderAspect runs as after-advice
     * with the map as the join point's argument.
     */
    public void appendHeadAspectMethod(Map<String, String> params) {
        JoinPoint joinPoint = Factory.makeJP(AJC_APPEND_HEAD, this, this, params);
        if (ConfigXXTeaHeaderAspect.hasAspect()) {
            ConfigXXTeaHeaderAspect.aspectOf().afterMethodCall(joinPoint);
        }
    }

    /**
     * The common entries every dynamic header carries.
     */
    public Map<String, String> getHeaderMap() {
        Map<String, String> map = new HashMap<>();
        map.put("ProductID", getProductID());
        map.put("ProjectID", String.valueOf(ProjectHelper.getProjectID()));
        map.put("CHCode", ProjectHelper.getChCode());
        map.put("OSVer", Build.VERSION.RELEASE);
        map.put("Model", Build.MODEL);
        map.put("Language", Locale.getDefault().getLanguage());
        map.put("Country", Locale.getDefault().getCountry());
        map.put("TimeZone", String.valueOf(TimeZone.getDefault().getRawOffset() / 1000));
        return map;
    }

    public Map<String, String> getMergeHeaderMap() {
        Map<String, String> map = getHeaderMap();
        appendOrEditParam(map);
        appendHeadAspectMethod(map);
        return map;
    }

    /**
     * The request with ClientHeaderInfo (the merged map as JSON, encrypted) and its signature.
     */
    public Request getHeaderStr(Request request) throws IOException {
        String headerString = EncryptHelper.encryptWith(getEncryptType(), getXXteaKey(),
                new Gson().toJson(getMergeHeaderMap()));
        Request.Builder builder = request.newBuilder();
        if (headerString != null && !headerString.isEmpty()) {
            builder.header(CLIENT_HEADER_INFO, headerString);
        }
        return appendedParamsRequest(headerString, getEncryptType().type(), builder.build());
    }

    /**
     * Signs the request: ProductID, EncryptType, SignatureStamp (seconds) and SignatureMD5, the MD5
     * of the secret key, the stamp and the header string.
     */
    protected Request appendedParamsRequest(String headerString, int encryptType, Request request) {
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        String secret = getSecretKey() == null ? "" : getSecretKey();
        return request.newBuilder()
                .header("ProductID", String.valueOf(getProductID()))
                .header("EncryptType", String.valueOf(encryptType))
                .header("SignatureStamp", stamp)
                .header("SignatureMD5", MD5.md5(secret + stamp + (headerString == null ? "" : headerString)))
                .build();
    }
}
