/*
 * Describes one network setup: a caller configures it through chained setters, then asks it for
 * Retrofit service objects with create. Each setter returns an IBBNetwork so the calls can be
 * chained, and the getters read the settings back. The setSslSocketFactory overloads take the same
 * inputs as SSLUtils.getSslSocketFactory: either nothing, or trusted certificates, or a client key
 * store with its password plus certificates.
 */
package com.ralbetec.jalnoren.network;

import android.content.SharedPreferences;

import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * One configured network (OkHttp client and Retrofit): settings, then create(service).
 */
public interface IBBNetwork {
    /**
     * This timeout and the two below take seconds, as the parameter name states.
     */
    IBBNetwork setWriteTimeout(long seconds);

    IBBNetwork setReadTimeout(long seconds);

    IBBNetwork setConnectTimeout(long seconds);

    IBBNetwork setCacheVersion(int cacheVersion);

    IBBNetwork setCacheDirectory(File directory);

    IBBNetwork setCacheMaxSize(long maxSize);

    IBBNetwork setCacheTime(long cacheTime);

    IBBNetwork setCookie(boolean cookie);

    /**
     * This form also names the preferences that the cookies are kept in.
     */
    IBBNetwork setCookie(boolean cookie, SharedPreferences sharedPreferences);

    IBBNetwork setBaseUrl(String baseUrl);

    IBBNetwork setHeaders(Map<String, String> headers);

    IBBNetwork addInterceptor(Interceptor interceptor);

    IBBNetwork addNetworkInterceptor(Interceptor interceptor);

    IBBNetwork addCallAdapterFactory(CallAdapter.Factory factory);

    IBBNetwork addConverterFactory(Converter.Factory factory);

    IBBNetwork setLog(boolean log);

    IBBNetwork setDebug(boolean debug);

    IBBNetwork setSslSocketFactory();

    IBBNetwork setSslSocketFactory(InputStream... certificates);

    IBBNetwork setSslSocketFactory(InputStream keyStore, String password, InputStream... certificates);

    IBBNetwork hostnameVerifier(HostnameVerifier hostnameVerifier);

    IBBNetwork shieldedInformationAcquisition(boolean shielded);

    /**
     * Takes NONE, XXTEA or AES; getEncryptTypeEnum reads it back.
     */
    IBBNetwork setEncryptType(EncryptTypeEnum encryptType);

    EncryptTypeEnum getEncryptTypeEnum();

    String getBaseUrl();

    File getCacheDirectory();

    long getCacheMaxSize();

    long getCacheTime();

    int getCacheVersion();

    boolean isDebug();

    /** Now by the servers' clock (Date of the last response); the device clock before any. */
    long currentTimeMillis();

    boolean isShieldedInformationAcquisition();

    <T> T create(Class<T> service);

    <T> T create(Class<T> service, OkHttpClient client);
}
