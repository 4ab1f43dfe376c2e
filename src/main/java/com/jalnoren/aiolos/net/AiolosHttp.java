/*
 * Wraps the shared request client and turns raw OkHttp responses into JSON. postFormWithHeader
 * hands the form straight to RequestClient's singleton. parseResponse reads the body, AES-decrypts
 * it with KeyUtil's key only when the config flag for encoded request data is set, and parses the
 * result. createTrustManagers builds the platform's default trust managers from the system key
 * store.
 */
package com.jalnoren.aiolos.net;

import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.crypto.AesCipher;
import com.jalnoren.aiolos.util.KeyUtil;
import com.jalnoren.aiolos.util.Logger;

import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class AiolosHttp {
    private static final AiolosHttp INSTANCE = new AiolosHttp();

    private AiolosHttp() {
        OkHttpClient client = new OkHttpClient();
    }

    public static synchronized AiolosHttp getInstance() {
        return INSTANCE;
    }

    public void postFormWithHeader(String url, Map<String, String> map, Callback requestCallback, String sve) {
        RequestClient.getInstance().postFormWithHeader(url, map, requestCallback, sve);
    }

    /**
     * 处理返回数据
     */
    public JSONObject parseResponse(String tag, Response response) {
        // The body can be read only once, so the raw string is kept and logged before decryption.
        // Any failure is rethrown unchanged rather than wrapped, whether it comes from I/O,
        // decryption or a body that is not JSON.
        try {
            String str = response.body().string();
            Logger.info(tag + "responseData：" + str);
            String decodeStr = str;
            if (AiolosConfig.getConfig().isEnCodeRequestData()){
                decodeStr = AesCipher.decrypt(str, KeyUtil.getKey());
            }
            Logger.info(tag + "decodeStr：" + decodeStr);
            JSONObject responseJson = new JSONObject(decodeStr);
            Logger.info(tag + "jsonObject：" + responseJson.toString());
            return responseJson;
        } catch (Throwable ex) {
            throw rethrowUnchecked(ex);
        }
    }

    public TrustManager[] createTrustManagers() {
        Logger.info("SDK内部获取TrustManager");
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the system's installed CA
            // certificates.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the erased type parameter is unchecked, so any Throwable, checked ones
        // included, escapes without being declared. The RuntimeException return type only lets
        // callers write "throw rethrowUnchecked(ex)" so the compiler sees the branch end.
        throw (T) thrown;
    }
}
