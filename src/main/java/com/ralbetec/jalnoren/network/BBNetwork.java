/*
 * Keeps network settings per name and turns them into an OkHttp client and a Retrofit service on
 * demand. Instances live in a static map keyed by name and are made on first request; the setters
 * are synchronized and return this for chaining. Each create(service) builds a new client from the
 * current settings: fixed headers, the caller's interceptors, the dynamic-header step, a network
 * interceptor that tracks the server clock, the caller's network interceptors, then the cache,
 * cookies and TLS. Settings changed later do not reach services already made, while the server
 * time offset is shared by every instance.
 */
package com.ralbetec.jalnoren.network;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.persistentcookiejar.PersistentCookieJar;
import com.ralbetec.jalnoren.network.persistentcookiejar.cache.SetCookieCache;
import com.ralbetec.jalnoren.network.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.ralbetec.jalnoren.network.util.SSLUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The networks of the app, one per name (getInstance() is the default one). Each keeps its
 * settings; create(service) builds the OkHttp client and the Retrofit service from them. A request
 * that names a header class in "dynamic-header" gets that class's signed header.
 */
public class BBNetwork implements IBBNetwork {
    private static final String DEFAULT_NAME = "default";
    /**
     * Guarded by the class lock of getInstance(name); entries are never removed.
     */
    private static final Map<String, BBNetwork> INSTANCES = new HashMap<>();

    private String baseUrl = "https://api.example/";
    /**
     * Timeouts are in seconds and are read only when a client is built.
     */
    private long writeTimeout = 30;
    private long readTimeout = 30;
    private long connectTimeout = 15;
    private int cacheVersion;
    private File cacheDirectory;
    private long cacheMaxSize;
    private long cacheTime;
    /**
     * Reused across clients while the cache directory and size stay the same, so those clients
     * share one disk cache.
     */
    private Cache httpCache;
    /**
     * Null means requests neither send nor keep cookies.
     */
    private CookieJar cookieJar;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final List<Interceptor> networkInterceptors = new ArrayList<>();
    private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
    private final List<Converter.Factory> converterFactories = new ArrayList<>();
    private boolean log;
    private boolean debug;
    private SSLUtils.SSLParams sslParams;
    private HostnameVerifier hostnameVerifier;
    private boolean shielded;
    private EncryptTypeEnum encryptType = EncryptTypeEnum.XXTEA;
    /**
     * Static and volatile: any instance's client writes it from a response, and every instance's
     * currentTimeMillis reads the latest value.
     */
    private static volatile long serverTimeOffset;

    public static BBNetwork getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * Synchronized on the class, so two threads asking for a new name receive the same instance.
     */
    public static synchronized BBNetwork getInstance(String name) {
        BBNetwork network = INSTANCES.get(name);
        if (network == null) {
            network = new BBNetwork();
            INSTANCES.put(name, network);
        }
        return network;
    }

    @Override
    public synchronized IBBNetwork setWriteTimeout(long seconds) {
        writeTimeout = seconds;
        return this;
    }

    @Override
    public synchronized IBBNetwork setReadTimeout(long seconds) {
        readTimeout = seconds;
        return this;
    }

    @Override
    public synchronized IBBNetwork setConnectTimeout(long seconds) {
        connectTimeout = seconds;
        return this;
    }

    @Override
    public synchronized IBBNetwork setCacheVersion(int cacheVersion) {
        this.cacheVersion = cacheVersion;
        return this;
    }

    @Override
    public synchronized IBBNetwork setCacheDirectory(File directory) {
        cacheDirectory = directory;
        return this;
    }

    @Override
    public synchronized IBBNetwork setCacheMaxSize(long maxSize) {
        cacheMaxSize = maxSize;
        return this;
    }

    @Override
    public synchronized IBBNetwork setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    @Override
    public synchronized IBBNetwork setCookie(boolean cookie) {
        // Turning cookies off drops the jar; turning them on keeps any jar already set, memory or
        // persistent, and adds a memory jar only when there is none.
        if (!cookie) {
            cookieJar = null;
        } else if (cookieJar == null) {
            cookieJar = new MemoryCookieJar();
        }
        return this;
    }

    @Override
    public synchronized IBBNetwork setCookie(boolean cookie, SharedPreferences sharedPreferences) {
        // Always replaces the jar, even a memory one; this jar keeps cookies through the given
        // preferences, so they outlive the process.
        cookieJar = cookie ? new PersistentCookieJar(null, new SetCookieCache(),
                new SharedPrefsCookiePersistor(sharedPreferences)) : null;
        return this;
    }

    @Override
    public synchronized IBBNetwork setBaseUrl(String baseUrl) {
        // Null or empty input is ignored; a missing trailing slash is added, since Retrofit
        // rejects a base URL that does not end in "/", so ".../api" becomes ".../api/".
        if (!TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        }
        return this;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public synchronized IBBNetwork setHeaders(Map<String, String> headers) {
        // Replaces the whole set, and null clears it; the change applies from the next
        // create(service).
        this.headers.clear();
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    @Override
    public synchronized IBBNetwork addInterceptor(Interceptor interceptor) {
        // Null and an interceptor already in the list, compared with equals, are ignored; the same
        // applies to network interceptors.
        if (interceptor != null && !interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
        return this;
    }

    @Override
    public synchronized IBBNetwork addNetworkInterceptor(Interceptor interceptor) {
        if (interceptor != null && !networkInterceptors.contains(interceptor)) {
            networkInterceptors.add(interceptor);
        }
        return this;
    }

    @Override
    public synchronized IBBNetwork addCallAdapterFactory(CallAdapter.Factory factory) {
        // Unlike interceptors, duplicate factories are kept.
        if (factory != null) {
            callAdapterFactories.add(factory);
        }
        return this;
    }

    @Override
    public synchronized IBBNetwork addConverterFactory(Converter.Factory factory) {
        if (factory != null) {
            converterFactories.add(factory);
        }
        return this;
    }

    @Override
    public synchronized IBBNetwork setLog(boolean log) {
        this.log = log;
        return this;
    }

    @Override
    public synchronized IBBNetwork setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public synchronized IBBNetwork setSslSocketFactory() {
        sslParams = SSLUtils.getSslSocketFactory();
        return this;
    }

    @Override
    public synchronized IBBNetwork setSslSocketFactory(InputStream... certificates) {
        sslParams = SSLUtils.getSslSocketFactory(null, null, certificates);
        return this;
    }

    @Override
    public synchronized IBBNetwork setSslSocketFactory(InputStream keyStore, String password, InputStream... certificates) {
        sslParams = SSLUtils.getSslSocketFactory(keyStore, password, certificates);
        return this;
    }

    @Override
    public synchronized IBBNetwork hostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
        return this;
    }

    @Override
    public synchronized IBBNetwork shieldedInformationAcquisition(boolean shielded) {
        this.shielded = shielded;
        return this;
    }

    @Override
    public boolean isShieldedInformationAcquisition() {
        return shielded;
    }

    @Override
    public synchronized IBBNetwork setEncryptType(EncryptTypeEnum encryptType) {
        this.encryptType = encryptType;
        return this;
    }

    @Override
    public EncryptTypeEnum getEncryptTypeEnum() {
        return encryptType;
    }

    @Override
    public long currentTimeMillis() {
        // The local clock plus the offset from the last response that carried a Date header, zero
        // before any; if the server reads 12:00:05 while the device reads 12:00:00, the offset is
        // +5000 ms.
        return System.currentTimeMillis() + serverTimeOffset;
    }

    @Override
    public File getCacheDirectory() {
        return cacheDirectory;
    }

    @Override
    public long getCacheMaxSize() {
        return cacheMaxSize;
    }

    @Override
    public long getCacheTime() {
        return cacheTime;
    }

    @Override
    public int getCacheVersion() {
        return cacheVersion;
    }

    @Override
    public <T> T create(Class<T> service) {
        // Builds a new OkHttpClient on every call, so each service gets its own connection pool
        // and dispatcher.
        return create(service, buildClient());
    }

    @Override
    public synchronized <T> T create(Class<T> service, OkHttpClient client) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(client);
        // Retrofit asks converter factories in the order they were added, so the registered ones
        // get first choice and the scalars factory only handles types they refuse.
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        // Plain-text replies (the ad reports' String) after the registered converters.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        // Call adapters follow the same order, so the RxJava 2 factory added last serves only
        // types the registered ones refuse.
        for (CallAdapter.Factory factory : callAdapterFactories) {
            builder.addCallAdapterFactory(factory);
        }
        // The libraries on this network (config, agreement, ad reports) return RxJava 2 Observables.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Retrofit returns a proxy of the service interface and throws when service is not an
        // interface.
        return builder.build().create(service);
    }

    /**
     * Synchronized so every setting read here comes from one consistent moment.
     */
    private synchronized OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS);
        // Copied so later setHeaders calls leave this client unchanged; pairs with a null key or
        // value are skipped, and header() replaces a same-named header already on the request.
        final Map<String, String> fixedHeaders = new LinkedHashMap<>(headers);
        if (!fixedHeaders.isEmpty()) {
            // Added first, so the caller's interceptors and the dynamic-header step see these
            // headers and may override them.
            builder.addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                for (Map.Entry<String, String> entry : fixedHeaders.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        request.header(entry.getKey(), entry.getValue());
                    }
                }
                return chain.proceed(request.build());
            });
        }
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        // Runs after the caller's interceptors, so the header class sees every header they added.
        builder.addInterceptor(BBNetwork::applyDynamicHeader);
        // The first network interceptor, so it sees each real network response, redirects
        // included, but not cache hits; the offset is the server's Date minus the local time after
        // the response arrived, so transit time and the header's one-second resolution make it
        // approximate.
        builder.addNetworkInterceptor(chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            java.util.Date date = response.headers().getDate("Date");
            if (date != null) {
                serverTimeOffset = date.getTime() - System.currentTimeMillis();
            }
            return response;
        });
        for (Interceptor interceptor : networkInterceptors) {
            builder.addNetworkInterceptor(interceptor);
        }
        // A cache is used only when a directory and a positive size are both set.
        if (cacheDirectory != null && cacheMaxSize > 0) {
            // A new Cache is made only when the directory or size changed, so successive clients
            // do not open the same directory twice.
            if (httpCache == null || !httpCache.directory().equals(cacheDirectory)
                    || httpCache.maxSize() != cacheMaxSize) {
                httpCache = new Cache(cacheDirectory, cacheMaxSize);
            }
            builder.cache(httpCache);
        }
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }
        if (sslParams != null) {
            builder.sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager);
        }
        if (hostnameVerifier != null) {
            builder.hostnameVerifier(hostnameVerifier);
        }
        return builder.build();
    }

    /**
     * Replaces "dynamic-header: &lt;class&gt;" with that header class's signed headers.
     */
    private static okhttp3.Response applyDynamicHeader(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        // A missing or empty marker leaves the request unchanged.
        String name = request.header(BaseHeader.DYNAMIC_HEADER);
        if (TextUtils.isEmpty(name)) {
            return chain.proceed(request);
        }
        // The marker is stripped before loading the class, so it is not sent, even when loading
        // fails.
        request = request.newBuilder().removeHeader(BaseHeader.DYNAMIC_HEADER).build();
        try {
            // The value, trimmed, must be a fully qualified class name with an accessible
            // no-argument constructor.
            Object header = Class.forName(name.trim()).newInstance();
            // A class that is not a BaseHeader is ignored, and the request goes on without the
            // marker and without added headers.
            if (header instanceof BaseHeader) {
                request = ((BaseHeader) header).getHeaderStr(request);
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure is only printed; the request is still sent without the class's
            // headers.
            e.printStackTrace();
        }
        return chain.proceed(request);
    }

    /**
     * Cookies kept for the life of the process.
     */
    private static final class MemoryCookieJar implements CookieJar {
        private final SetCookieCache cache = new SetCookieCache();

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Keeps cookies from every response whatever its URL; matching happens when loading.
            cache.addAll(cookies);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            // Expired cookies are skipped on load but stay in the cache, and only cookies whose
            // domain, path and secure flag match the request are returned.
            long now = System.currentTimeMillis();
            for (Cookie cookie : cache) {
                if (cookie.expiresAt() >= now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }
}
