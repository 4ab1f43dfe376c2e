/*
 * Builds the endpoint addresses for the SDK and signs outgoing OkHttp requests. Each endpoint
 * getter appends a fixed path to getBaseUrl or getRegisterBaseUrl, which pick a host from a system
 * property override first, then test mode, then the locale. signRequestUrl gathers the request's
 * query parameters into a TreeMap sorted without regard to case, adds app, product, time,
 * encryption-type and header/body hash parameters, signs them with computeSignature, and writes
 * them all back into the URL. The body hash comes from readRequestBodyHash, which uses isTextBody
 * to decide whether to hash the bytes as they are or after gzip decompression.
 */
package com.jalnoren.aiolos.util;

import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.crypto.Md5Util;

import java.io.EOFException;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

/**
 * 嵌入地址,用于网路请求
 */
public class ApiUrls {

    /**
     * 登录接口
     *
     * @return 登录地址
     */
    public static String getLoginActionUrl() {
        // The getters join the base and the path by plain concatenation, so every base, including
        // a system property override, must end with "/" for the path to land correctly.
        return getBaseUrl() + "ActionData/LoginAction";
    }

    /**
     * @return UpdateTag 接口地址
     */
    public static String getUpdateTagUrl() {
        return getBaseUrl() + "ActionData/UpdateTag";
    }


    /**
     * 设备注册接口,包括正式服务和测试服务
     *
     * @return 注册地址
     */
    public static String getRegisterBaseUrl() {
        // The system property "aiolos_register_url" points the register host elsewhere (this machine in runs and tests).
        if (System.getProperty("aiolos_register_url") != null) {
            return System.getProperty("aiolos_register_url");
        } else if (AiolosConfig.testMode) {
            // Test mode is checked only after the property, so a set property still wins when
            // testMode is true; the locale check after it only chooses between production hosts.
            return "https://init-register.staging.platform.example/";
        } else if (AppUtil.isNonChineseLocale()) {
            return "https://init-global-register.example/";
        }
        return "https://init-register.example/";
    }

    /**
     * 获取注册地址
     *
     * @return 注册地址
     */
    public static String getRegisterUrl() {
        return getRegisterBaseUrl() + "ActionData/Register";
    }

    /**
     * token 接口地址
     *
     * @return token地址
     */
    public static String getTokenUrl() {
        return getBaseUrl() + "ActionData/Token";
    }


    /**
     * 获取设备初始化信息
     *
     * @return 初始化信息接口地址
     */
    public static String getDeviceInitUrl() {
        return getBaseUrl() + "ActionData/DeviceInit";
    }


    /**
     * 获取网络请求地址
     *
     * @return 网络请求地址
     */
    public static String getBaseUrl() {
        // The system property "aiolos_base_url" points the analytics host elsewhere (this machine in runs and tests).
        if (System.getProperty("aiolos_base_url") != null) {
            return System.getProperty("aiolos_base_url");
        } else if (AiolosConfig.testMode) {
            return "https://init.staging.platform.example/";
        } else if (AppUtil.isNonChineseLocale()) {
            // Same precedence as getRegisterBaseUrl: property, then test mode, then a non-Chinese
            // locale selects the global host, else the default host.
            return "https://init-global.example/";
        } else {
            return "https://init.example/";
        }
    }

    /**
     * 签名,包括所有签名参数
     *
     * @param paramsMap           经过排序的参数列表
     * @param encryptedAesKeyOnly 签名密钥
     * @return 签名MD5
     */
    private static String computeSignature(final TreeMap<String, String> paramsMap, final String encryptedAesKeyOnly) {
        // Values are joined unencoded and empty values are dropped, so a parameter with an empty
        // value takes no part in the signature.
        String stringA = buildQueryString(paramsMap, false);
        // Lowercasing after joining affects keys and values alike, e.g. {AppKey=Ab,
        // SignatureStamp=170} becomes "appkey=ab&signaturestamp=170", so the signature ignores
        // case in both.
        stringA = stringA.toLowerCase(Locale.ENGLISH);
        // The sign key is appended directly after the whole lowercased string, with no separator,
        // and the MD5 of that concatenation is the signature.
        String stringSignTemp = stringA + encryptedAesKeyOnly;
        return Md5Util.md5(stringSignTemp);
    }

    /**
     * 将map转化成String,格式为aa=bb&cc=dd,值为空的项被跳过
     *
     * @param map    待转化的map
     * @param encode 是否对值进行URL编码
     * @return 转化后的string字符
     */
    public static String buildQueryString(Map<String, String> map, boolean encode) {
        if (map == null || map.size() == 0) {
            return "";
        }

        StringBuilder sign = new StringBuilder();
        // Pairs follow the map's own iteration order; for the TreeMap from signRequestUrl that is
        // the key order that ignores case.
        for (String key : map.keySet()) {
            String value = map.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            sign.append(key)
                    .append("=");
            // Only values are URL-encoded when encode is true; keys are written as they are.
            sign.append(encode ? URLEncoder.encode(value) : value);
            sign.append("&");
        }
        // Every value may have been empty, leaving nothing to trim.
        if (sign.length() == 0) {
            return "";
        }
        // Drops the trailing "&", e.g. {a=1, b="", c=3} gives "a=1&c=3".
        return sign.deleteCharAt(sign.length() - 1).toString();
    }


    /**
     * 对当前请求重新签名,将签名参数追加到请求地址
     *
     * @param url     请求的地址,用于计算HeaderMD5
     * @param request 当前请求
     * @return 带签名参数的地址
     */
    public static String signRequestUrl(String url, Request request) {

        String packageName = AiolosConfig.appKey;

        // The hash covers the url argument, which need not equal request.url(); the returned
        // address is still built from request.url().
        String headerHashKey = Md5Util.md5(url);
        String bodyHashKey = readRequestBodyHash(request);
        String productId = String.valueOf(AiolosConfig.productId);
        //当前时间戳,秒
        String currentTimeStamp = String.valueOf(TimeUtils.currentTimeSeconds());


        TreeMap<String, String> collectParams = collectSortedQueryParams(request);
        // The map compares keys without regard to case, so putting a name the query already has
        // (e.g. "appkey") replaces its value but keeps the query's spelling of the name.
        collectParams.put("AppKey", packageName);

        // An empty hash, from a missing, empty or unreadable body, leaves ContentMD5 out of both
        // the signature and the URL.
        if (!TextUtils.isEmpty(bodyHashKey)) {
            collectParams.put("ContentMD5", bodyHashKey);
        }
        collectParams.put("HeaderMD5", headerHashKey);
        collectParams.put("ProductID", productId);
        collectParams.put("EncryptType", AiolosConfig.getSettings().getEncryptType());
        collectParams.put("SignatureStamp", currentTimeStamp);

        // Everything gathered so far, original query parameters included, is signed; SignatureMD5
        // is added afterwards, so it is not part of its own input.
        String signatureMD5 = computeSignature(collectParams, KeyUtil.getSignKey());

        collectParams.put("SignatureMD5", signatureMD5);

        Set<String> collectKeySet = collectParams.keySet();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        //替换请求中的同名参数
        for (String key : collectKeySet) {
            // Removing before adding keeps each name once in the URL, carrying the signed value,
            // instead of appending a second copy.
            urlBuilder.removeAllQueryParameters(key);
            String value = collectParams.get(key);
            urlBuilder.addQueryParameter(key, value);
        }

        return urlBuilder.build().toString();
    }

    /**
     * 将当前请求的查询参数塞入TreeMap,按名称忽略大小写排序
     *
     * @param request 当前的请求
     * @return 排序后的查询参数
     */
    private static TreeMap<String, String> collectSortedQueryParams(Request request) {
        HttpUrl url = request.url();
        Set<String> nameList = url.queryParameterNames();
        // Because the comparator ignores case, names that differ only in case collide: the later
        // one in queryParameterNames overwrites the value stored under the earlier entry.
        @SuppressWarnings("all")
        TreeMap<String, String> collectParams = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(final String a, final String b) {
                return a.toLowerCase(Locale.ENGLISH).compareTo(b.toLowerCase(Locale.ENGLISH));
            }
        });
        for (String name : nameList) {
            // queryParameter gives the first value of a repeated name, so only that value is
            // signed, and signRequestUrl later rewrites the name with that one value.
            collectParams.put(name, url.queryParameter(name));
        }
        return collectParams;
    }

    /**
     * 获取每个网络请求请求体的hash
     *
     * @param request 网络请求参数
     * @return 这个请求的hash值
     */
    public static String readRequestBodyHash(Request request) {
        if (request == null) {
            return "";
        }

        String contentString = "";
        try {
            RequestBody requestBody = request.body();
            // A contentLength of -1 (unknown) is not treated as empty, so such bodies are still
            // read.
            if (requestBody == null ||
                    requestBody.contentLength() == 0) {
                return "";
            }

            Buffer buffer = new Buffer();
            // Writing the body into a Buffer copies its bytes so they can be inspected and hashed
            // here.
            requestBody.writeTo(buffer);

            byte[] bytes;
            if (requestBody instanceof MultipartBody) {
                // Multipart bodies are hashed as written, without the text check.
                bytes = buffer.readByteArray();
            } else {
                //非文本内容按GZIP解压后再计算
                if (isTextBody(buffer)) {
                    bytes = buffer.readByteArray();
                } else {
                    // A body that fails the text check is assumed to be gzip; if it is not,
                    // reading throws, the exception is printed and "" is returned.
                    GzipSource gzipSource = new GzipSource(buffer);
                    BufferedSource gzipBuffer = Okio.buffer(gzipSource);
                    bytes = gzipBuffer.readByteArray();
                    gzipBuffer.close();
                }
            }
            // The bytes are decoded with the platform default charset, and the MD5 is taken of the
            // resulting string.
            contentString = new String(bytes);
            contentString = Md5Util.md5(contentString);
        } catch (Exception ex) {
            // Any failure before the hash is assigned leaves contentString as "", which makes
            // signRequestUrl omit ContentMD5.
            ex.printStackTrace();
        }
        return contentString;
    }

    /**
     * 检测当前buffer缓冲区是否为文本或者二进制数据
     *
     * @param buffer 请求参数的Buffer
     * @return 是否是字符流
     */
    private static boolean isTextBody(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most the first 64 bytes are copied, so the source buffer keeps all its bytes for
            // the caller to read.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            // Up to 16 code points are checked; a control character other than whitespace such as
            // tab or newline marks the body as binary.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            //字符流
            return true;
        } catch (EOFException e) {
            // readUtf8CodePoint throws EOFException when the copied prefix ends inside a
            // multi-byte character, e.g. a 64-byte cut through a three-byte character, and that
            // case counts as binary.
            return false;
        }
    }

}
