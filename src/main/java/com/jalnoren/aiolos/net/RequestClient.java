/*
 * Owns the single OkHttpClient used for SDK requests and offers three asynchronous POST forms: a
 * plain form, a form with an "sve" header, and a body that may be AES-encrypted and is sent as an
 * octet stream. The client is built once in the constructor, so timeouts, the cookie jar and TLS
 * settings are read from AiolosConfig and AiolosCore at class initialization. Those must therefore
 * be ready before getInstance is first called. Every request passes through the redirect
 * interceptor and then an inline interceptor. That interceptor adds identity headers and, for a
 * fixed set of endpoints, replaces the URL with a signed one.
 */
package com.jalnoren.aiolos.net;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.crypto.AesCipher;
import com.jalnoren.aiolos.net.interceptor.HttpsRedirectInterceptor;
import com.jalnoren.aiolos.util.IdGenerator;
import com.jalnoren.aiolos.util.KeyUtil;
import com.jalnoren.aiolos.util.Logger;
import com.jalnoren.aiolos.util.TimeUtils;
import com.jalnoren.aiolos.util.ApiUrls;
import com.ralbetec.android.base.util.LanguageUtil;
import com.ralbetec.jalnoren.network.persistentcookiejar.PersistentCookieJar;
import com.ralbetec.jalnoren.network.persistentcookiejar.cache.SetCookieCache;
import com.ralbetec.jalnoren.network.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestClient {
    /**
     * Created eagerly when the class loads, which runs init() and so reads the configuration, the
     * application and the trust managers at that moment.
     */
    private static final RequestClient INSTANCE = new RequestClient();

    private OkHttpClient client;
    private Context context;
    private String userAgent;


    /**
     * This list is empty, so the hostname check reduces to the platform default verifier; any host
     * added here would be rejected outright.
     */
    private static String[] excludedHosts = new String[]{};

    private RequestClient() {
        init();
    }

    private SSLSocketFactory createSslSocketFactory() {
        try {
            // Uses whatever trust managers AiolosCore supplies. Any setup failure becomes
            // unchecked and aborts building the client.
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, AiolosCore.getInstance().getTrustManagers(), new SecureRandom());
            return sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void initUserAgent() {

        String appName = AiolosConfig.appName;
        String appVersionName = AiolosConfig.appVersion;

        String model;
        try {
            model = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
            model = "";
        }
        if (TextUtils.isEmpty(model)) {
            model = "model";
        }

        String buildVersion = Build.VERSION.RELEASE;
        if (TextUtils.isEmpty(buildVersion)) {
            buildVersion = "buildVersion";
        }


        String country = Locale.getDefault()
                .getCountry();
        if (TextUtils.isEmpty(country)) {
            country = "country";
        }
        // Example: app "demo", version "1.2", model "Pixel", release "13" and country "US" give
        // "demo/1.2(Pixel;android 13;US)". URL-encoding then turns the space into "+" and
        // percent-escapes "/", "(", ";" and ")", so the header value stays ASCII. A null app name
        // appears as the text "null".
        String userAgent = appName + "/" + appVersionName + "(" + model + ";android " + buildVersion + ";" + country + ")";
        try {
            this.userAgent = URLEncoder.encode(userAgent, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            this.userAgent = "errorAgent";
        }

        Logger.info("【请求】:User-Agent = " + this.userAgent);
    }

    public static synchronized RequestClient getInstance() {
        return INSTANCE;
    }

    private String getUserAgent() {
        // Built lazily on the first request and then cached. An encoding failure leaves
        // "errorAgent", which is non-empty and so is never rebuilt.
        if (TextUtils.isEmpty(userAgent)) {
            initUserAgent();
        }
        return userAgent;
    }

    private HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // An empty hostname is refused before the default verifier is consulted.
                if (TextUtils.isEmpty(hostname)) {
                    return false;
                }
                return !Arrays.asList(excludedHosts).contains(hostname)
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    private PersistentCookieJar createCookieJar() {
        Logger.info("设置cookiejar");
        Application application = AiolosCore.getInstance().getApplication();
        return new PersistentCookieJar(application, new SetCookieCache(), new SharedPrefsCookiePersistor(application));
    }

    /**
     * The interceptor reads this field on every request. Until it is set it stays null, and
     * HeaderBuilder then falls back to the application.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void init() {
        client = new OkHttpClient.Builder()
                .connectTimeout(AiolosConfig.getConfig().getConnectTimeout(), TimeUnit.SECONDS)
                .writeTimeout(AiolosConfig.getConfig().getWriteTimeout(), TimeUnit.SECONDS)
                .readTimeout(AiolosConfig.getConfig().getReadTimeout(), TimeUnit.SECONDS)
                .sslSocketFactory(createSslSocketFactory())
                .cookieJar(createCookieJar())
                .hostnameVerifier(createHostnameVerifier())
                .addInterceptor(new HttpsRedirectInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // A new id is made for each request and sent as Request-ID.
                        String requestId = IdGenerator.generateId();
                        Request request = chain.request();
                        String url = request.url().toString();

                        Logger.info("【请求】:cur url = " + url);
                        String headerString;
                        // A header failure does not block the request; it goes out with an empty
                        // ClientHeaderInfo.
                        try {
                            headerString = HeaderBuilder.encodeHeaderString(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                            headerString = "";
                        }
                        // addHeader appends rather than replaces, so headers the caller already
                        // set are kept alongside these.
                        Request.Builder builder = request.newBuilder()
                                .url(url)
                                .addHeader("User-Agent", getUserAgent())
                                .addHeader("ClientHeaderInfo", headerString)
                                .addHeader("Accept-TimeZone", TimeUtils.getTimezoneOffsetSecondsString())
                                .addHeader("Request-ID", requestId);
                        String acceptAppLanguage = LanguageUtil.getAcceptAppLanguage();
                        if (!TextUtils.isEmpty(acceptAppLanguage)) {
                            builder.addHeader("Accept-Language", acceptAppLanguage);
                        }
                        // 指定接口的url需要签名
                        if (needsEncoding(url)) {
                            url = ApiUrls.signRequestUrl(headerString, request);
                            Logger.info("【请求】:end url = " + url);
                        }
                        // The URL has to be set again because the builder still holds the unsigned
                        // one.
                        builder.url(url);
                        return chain.proceed(builder.build());
                    }
                })
                .build();
    }

    public void postForm(String url, Map<String, String> map, Callback requestCallback) {
        FormBody.Builder formBody = new FormBody.Builder();
        // A null or empty map posts an empty form body.
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                formBody.add(entry.getKey(), entry.getValue());
            }
        }

        Request request = new Request.Builder()
                .url(url)
                .post(formBody.build())
                .build();

        client.newCall(request)
                .enqueue(requestCallback);
    }

    public void postEncryptedBody(String url, String data, Callback requestCallback) {
        try {
            // Encryption follows the config flag; when the flag is off, the raw string is sent
            // under the same octet-stream type. Any exception here, for example from encryption,
            // is only printed and the callback is never invoked.
            if (AiolosConfig.getConfig().isEnCodeRequestData()){
                data = AesCipher.encrypt(data, KeyUtil.getKey());
            }

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/octet-stream; charset=utf-8"),
                    data
            );

            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();

            client.newCall(request)
                    .enqueue(requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Form handling is the same as postForm, with the sve header added; the common headers still
     * come from the interceptor.
     */
    public void postFormWithHeader(String url, Map<String, String> map, Callback requestCallback, String sve) {
        FormBody.Builder formBody = new FormBody.Builder();
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                formBody.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder()
                .addHeader("sve", sve)
                .url(url)
                .post(formBody.build())
                .build();

        client.newCall(request)
                .enqueue(requestCallback);
    }


    private boolean needsEncoding(String baseUrl) {
        // These are plain substring tests, so a matching path anywhere in the URL, including its
        // query string, triggers signing.
        return baseUrl.contains("ActionData/DeviceInit")
                || baseUrl.contains("ActionData/Register")
                || baseUrl.contains("ActionData/Token")
                || baseUrl.contains("ActionData/LoginAction")
                || baseUrl.contains("ActionData/UpdateTag");
    }
}
