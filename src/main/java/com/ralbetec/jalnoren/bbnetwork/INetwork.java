/*
 * Contract for a configurable network client. The setter-style methods return INetwork, so
 * configuration calls can be chained. The other methods read settings back, expose header maps,
 * logging control and server time, and create service interfaces from a class, optionally with a
 * caller-supplied OkHttpClient.
 */
package com.ralbetec.jalnoren.bbnetwork;

import android.content.SharedPreferences;

import com.ralbetec.jalnoren.bbnetwork.logging.ILoggingController;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * Describe:网络请求基类
 */
public interface INetwork {

    INetwork setWriteTimeout(long writeTimeout);

    INetwork setReadTimeout(long readTimeout);

    INetwork setConnectTimeout(long connectTimeout);

    INetwork setCacheVersion(int cacheVersion);

    INetwork setCacheDirectory(File cacheDirectory);

    INetwork setCacheMaxSize(long cacheMaxSize);

    INetwork setCacheTime(long cacheTime);

    INetwork setCookie(boolean cookie);

    INetwork setCookie(boolean cookie, SharedPreferences sharedPreferences);

    INetwork setBaseUrl(String baseUrl);

    INetwork setHeaders(Map<String,String> headers);

    INetwork addInterceptor(Interceptor interceptor);

    INetwork addNetworkInterceptor(Interceptor interceptor);

    INetwork addCallAdapterFactory(CallAdapter.Factory factory);

    INetwork addConverterFactory(Converter.Factory factory);

    INetwork setLog(boolean needShowLog);

    INetwork setDebug(boolean isDebug);

    INetwork useCache();

    INetwork useCommonHeader();

    INetwork useDefaultConfig();

    INetwork useUrlValidation();

    /**
     * Three overloads: a client key store with its password plus trusted certificate streams,
     * certificate streams only, or no arguments.
     */
    INetwork setSslSocketFactory(InputStream keyStore, String password, InputStream... certificates);

    INetwork setSslSocketFactory(InputStream... certificates);

    INetwork setSslSocketFactory();

    /**
     * Two overloads: one takes a javax.net.ssl HostnameVerifier from the caller, and this one
     * takes none.
     */
    INetwork hostnameVerifier();

    INetwork hostnameVerifier(HostnameVerifier hostnameVerifier);


    INetwork shieldedInformationAcquisition(boolean shieldedInformationAcquisition);

    /**
     * These getters return the same types that setCacheMaxSize, setCacheDirectory and setCacheTime
     * accept.
     */
    long getCacheMaxSize();

    File getCacheDirectory();

    long getCacheTime();

    void initWebData(WebData webData);


    boolean isDebug();

    Map<String, String> getBaseHeadInfo(String[] baseHeadInfo);

    Map<String, String> getHeadInfo();

    <T> T create(Class<T> serviceClass);

    <T> T create(Class<T> service, OkHttpClient client);

    ILoggingController getLoggingController();

    /**
     * The time now by the servers' clock, from the Date of the last response (the device's time
     * before any).
     */
    long currentTimeMillis();

}
