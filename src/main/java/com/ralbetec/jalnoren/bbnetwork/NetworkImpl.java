/*
 * Presents one named IBBNetwork from BBNetwork through the INetwork interface, taking the default
 * instance when the name is empty. The chained setters forward to that instance and return this,
 * so calls can be strung together. create() first adds the logging interceptor in debug builds,
 * then builds the service from a fresh lookup by the stored name. useDefaultConfig() applies a
 * fixed preset of interceptors, cookies, cache, timeouts, base URL and SSL. The header helpers
 * build a new BusinessXXTeaHeader on each call.
 */
package com.ralbetec.jalnoren.bbnetwork;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.bbnetwork.interceptor.BusinessHeaderInterceptor;
import com.ralbetec.jalnoren.bbnetwork.interceptor.CacheInterceptor;
import com.ralbetec.jalnoren.bbnetwork.interceptor.HttpsRedirectInterceptor;
import com.ralbetec.jalnoren.bbnetwork.logging.ILoggingController;
import com.ralbetec.jalnoren.bbnetwork.logging.NetLoggingInterceptor;
import com.ralbetec.jalnoren.bbnetwork.util.InitCallbackHolder;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.IBBNetwork;
import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

class NetworkImpl implements INetwork {
    /**
     * Resolved once in the constructor; every setter and getter below acts on this instance.
     */
    private final IBBNetwork network;
    /**
     * Stays null until useCommonHeader() runs, and then acts as the marker that the business
     * header interceptor has already been added to this wrapper.
     */
    private BusinessHeaderInterceptor commonHeaderInterceptor;
    private final String networkName;

    public NetworkImpl(String networkName) {
        this.network = createNetwork(networkName);
        this.networkName = networkName;
    }

    private IBBNetwork createNetwork(String networkName) {
        // A null or empty name maps to the default BBNetwork instance, so NetworkImpl("") and
        // NetworkImpl(null) both configure that instance.
        if (TextUtils.isEmpty(networkName)) {
            return BBNetwork.getInstance();
        }
        return BBNetwork.getInstance(networkName);
    }

    @Override
    public INetwork addCallAdapterFactory(CallAdapter.Factory factory) {
        network.addCallAdapterFactory(factory);
        return this;
    }

    @Override
    public INetwork addConverterFactory(Converter.Factory factory) {
        network.addConverterFactory(factory);
        return this;
    }

    @Override
    public INetwork addInterceptor(Interceptor interceptor) {
        network.addInterceptor(interceptor);
        return this;
    }

    @Override
    public INetwork addNetworkInterceptor(Interceptor interceptor) {
        network.addNetworkInterceptor(interceptor);
        return this;
    }

    /**
     * In debug builds the logging interceptor is added before building the service; BBNetwork
     * keeps a single copy of it, however often it is added.
     */
    @Override
    public <T> T create(Class<T> service) {
        if (BBHelper.isDebug()) {
            addInterceptor(NetLoggingInterceptor.getInstance());
        }
        // Looks the network up again by the stored name instead of reading the field, and builds
        // the service from whatever that lookup returns.
        IBBNetwork bbnetwork = createNetwork(networkName);
        return bbnetwork.create(service);
    }

    @Override
    public <T> T create(Class<T> service, OkHttpClient okHttpClient) {
        if (BBHelper.isDebug()) {
            addInterceptor(NetLoggingInterceptor.getInstance());
        }
        IBBNetwork bbnetwork = createNetwork(networkName);
        return bbnetwork.create(service, okHttpClient);
    }

    @Override
    public Map<String, String> getBaseHeadInfo(String[] keyArray) {
        // Takes only the requested keys from the merged header map and skips null or empty values.
        // For example, keys {"a","b"} with a→"1" and b→"" give {"a":"1"}. A repeated key is stored
        // once, and a null keyArray throws NullPointerException in the loop.
        Map<String, String> headersMap = new BusinessXXTeaHeader().getWebMergeHeaderMap();
        HashMap<String, String> useHeaders = new HashMap<>(8);
        for (String key : keyArray) {
            Object headerValue = headersMap.get(key);
            if (headerValue != null) {
                String headerValueStr = String.valueOf(headerValue);
                if (!TextUtils.isEmpty(headerValueStr)) {
                    useHeaders.put(key, headerValueStr);
                }
            }
        }
        return useHeaders;
    }

    @Override
    public File getCacheDirectory() {
        return network.getCacheDirectory();
    }

    @Override
    public long getCacheMaxSize() {
        return network.getCacheMaxSize();
    }

    @Override
    public long getCacheTime() {
        return network.getCacheTime();
    }

    @Override
    public Map<String, String> getHeadInfo() {
        // A new header object is built for each call, so the map reflects the header state at that
        // moment.
        return new BusinessXXTeaHeader().getWebHeaderMap();
    }

    @Override
    public long currentTimeMillis() {
        return network.currentTimeMillis();
    }

    @Override
    public ILoggingController getLoggingController() {
        return NetLoggingInterceptor.getInstance();
    }

    @Override
    public INetwork hostnameVerifier() {
        // Uses the JVM's default HTTPS hostname verifier, through verifyHostname, as this
        // network's verifier.
        hostnameVerifier((s, sslSession) -> verifyHostname(s, sslSession));
        return this;
    }

    @Override
    public INetwork hostnameVerifier(HostnameVerifier verifier) {
        network.hostnameVerifier(verifier);
        return this;
    }

    @Override
    public void initWebData(WebData webData) {
        new BusinessXXTeaHeader().initWebData(webData);
    }

    @Override
    public boolean isDebug() {
        return network.isDebug();
    }

    @Override
    public INetwork setBaseUrl(String baseUrl) {
        network.setBaseUrl(baseUrl);
        return this;
    }

    @Override
    public INetwork setCacheDirectory(File directory) {
        network.setCacheDirectory(directory);
        return this;
    }

    @Override
    public INetwork setCacheMaxSize(long maxSize) {
        network.setCacheMaxSize(maxSize);
        return this;
    }

    @Override
    public INetwork setCacheTime(long cacheTime) {
        network.setCacheTime(cacheTime);
        return this;
    }

    @Override
    public INetwork setCacheVersion(int cacheVersion) {
        network.setCacheVersion(cacheVersion);
        return this;
    }

    @Override
    public INetwork setConnectTimeout(long connectTimeout) {
        network.setConnectTimeout(connectTimeout);
        return this;
    }

    @Override
    public INetwork setCookie(boolean isCookieOn) {
        network.setCookie(isCookieOn);
        return this;
    }

    @Override
    public INetwork setCookie(boolean isCookieOn, SharedPreferences sp) {
        network.setCookie(isCookieOn,sp);
        return this;
    }

    @Override
    public INetwork setDebug(boolean isDebug) {
        network.setDebug(isDebug);
        return this;
    }

    @Override
    public INetwork setHeaders(Map<String, String> headers) {
        network.setHeaders(headers);
        return this;
    }

    @Override
    public INetwork setLog(boolean log) {
        network.setLog(log);
        return this;
    }

    @Override
    public INetwork setReadTimeout(long readTimeout) {
        network.setReadTimeout(readTimeout);
        return this;
    }

    @Override
    public INetwork setSslSocketFactory() {
        network.setSslSocketFactory();
        return this;
    }

    @Override
    public INetwork setSslSocketFactory(InputStream trustedCertificatesInputStream,
                                        String bksFileName,
                                        InputStream... bksFile) {
        network.setSslSocketFactory(trustedCertificatesInputStream, bksFileName, bksFile);
        return this;
    }

    @Override
    public INetwork setSslSocketFactory(InputStream... certificates) {
        network.setSslSocketFactory(certificates);
        return this;
    }

    @Override
    public INetwork setWriteTimeout(long writeTimeout) {
        network.setWriteTimeout(writeTimeout);
        return this;
    }

    @Override
    public INetwork shieldedInformationAcquisition(boolean useDevidInfo) {
        network.shieldedInformationAcquisition(useDevidInfo);
        return this;
    }

    @Override
    public INetwork useCache() {
        // A new CacheInterceptor is created on every call; unlike useCommonHeader, nothing here
        // stops a second call from adding another one.
        addInterceptor(new CacheInterceptor());
        return this;
    }

    @Override
    public INetwork useCommonHeader() {
        // Repeated calls return early, so the business header interceptor is added at most once
        // for this wrapper.
        if (commonHeaderInterceptor != null) {
            return this;
        }
        commonHeaderInterceptor = new BusinessHeaderInterceptor();
        return addInterceptor(commonHeaderInterceptor);
    }

    @Override
    public INetwork useDefaultConfig() {
        // The encryption type is set directly on the underlying network before the chain, because
        // INetwork offers no setter for it.
        network.setEncryptType(EncryptTypeEnum.AES);
        // Interceptors are added in the order common header, cache, then URL validation. The cache
        // directory is "HttpCache" under the app cache dir, and 100 * 1024 * 1024 = 104857600
        // bytes. Read and connect timeouts are passed on as 30 and 8, in whatever unit IBBNetwork
        // uses.
        useCommonHeader()
                .useCache()
                .useUrlValidation()
                .hostnameVerifier()
                //设置是否使用cookie
                .setCookie(true)
                //设置缓存路径
                .setCacheDirectory(new File(BBModuleManager.getContext().getCacheDir(), "HttpCache"))
                //设置缓存大小
                .setCacheMaxSize(100 * 1024 * 1024)
                //设置读取超时时间
                .setReadTimeout(30)
                .setConnectTimeout(8)
                .setBaseUrl("https://api.example");

        // Needs an init callback to be registered already; NetworkManager.init sets it before it
        // calls this method.
        InputStream[] openRawResource = InitCallbackHolder.getCallback().getTrustManager();

        // With no trust material from the callback, the no-argument SSL setup is used; otherwise
        // the returned streams are passed on as certificates.
        if (openRawResource == null) {
            setSslSocketFactory();
        } else {
            setSslSocketFactory(openRawResource);
        }

        if (BBHelper.isDebug()) {
            addInterceptor(NetLoggingInterceptor.getInstance());
        }
        return this;
    }

    @Override
    public INetwork useUrlValidation() {
        addInterceptor(new HttpsRedirectInterceptor());
        return this;
    }

    private static boolean verifyHostname(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
