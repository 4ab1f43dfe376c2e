/*
 * Looks up the device's external IP address and, where available, its country, time zone and
 * coordinates, trying three public services in turn: the ipinfo service, then the ip.sb service,
 * then the Cloudflare trace endpoint, which gives only the IP and a country code. Each request
 * runs on the RxJava io scheduler and delivers its result on the Android main thread. The first
 * good result is stored in a single cache that later calls reuse when both IP and geo are present.
 * Concurrent getIp calls are merged: only the first triggers a lookup, and every queued callback
 * receives the same result or failure message.
 */
package com.ralbetec.jalnoren.ad.apibase.util;

import com.google.gson.annotations.SerializedName;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

/**
 * External ip address and geo info, from ipinfo.io, falling back to ip.sb and cloudflare.
 */
public class ClientIpInfo {
    private static final String TAG = "ClientIpInfo";
    private static final String IPINFO_GEO_API = "https://ipinfo.io/";
    private static final String IPSB_GEO_API = "https://api.ip.sb/geoip";
    private static final String CLOUDFLARE_NO_GEO_API =
            "https://cloudflare.com/cdn-cgi/trace"; //no GEO
    /**
     * Written and read on the main thread only: results arrive through observeOn(mainThread) and
     * getIp posts its lookup to the UI thread.
     */
    private Cache mCache;
    /**
     * Callbacks waiting for the lookup in progress; a non-empty list means a request is already
     * running.
     */
    private final ArrayList<GetIpCallback> mExternalListeners = new ArrayList<>();
    /**
     * Gson-backed service used for the two JSON endpoints.
     */
    private final GetIpService mJsonService;
    /**
     * Scalars-backed service, so the Cloudflare response body arrives as raw text.
     */
    private final GetIpService mStringService;

    private static final class ClientIpInfoHolder {
        public static final ClientIpInfo mInstance = new ClientIpInfo();
    }

    private ClientIpInfo() {
        // Every call passes a full URL through @Url, which takes the place of this base URL;
        // Retrofit still requires a base URL to build.
        mJsonService = new Retrofit.Builder()
                .baseUrl(IPINFO_GEO_API)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(GetIpService.class);
        mStringService = new Retrofit.Builder()
                .baseUrl("https://cloudflare.com/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(GetIpService.class);
    }

    public static ClientIpInfo getInstance() {
        return ClientIpInfoHolder.mInstance;
    }

    /**
     * 获取不带GEO信息的IP
     */
    final void getIpFromCloudflareNoCache(GetIpCallback callback) {
        // Reads the plain-text key=value trace; the result carries geo only when a loc entry was
        // found, and no latitude, longitude or time zone.
        mStringService.cloudflare(CLOUDFLARE_NO_GEO_API)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private Disposable disposable;

                    private void dispose() {
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Any non-200 code, null body or text without an ip entry falls through to
                        // the single failure below.
                        if (response.code() == 200) {
                            String result = response.body();
                            if (result != null) {
                                //fl=85f6400
                                //ip=...
                                //ts=1684904578.397
                                //visit_scheme=http
                                //uag=ELEMENTS;okhttp/4.12.0
                                //loc=CN
                                String[] array = result.split("\n");
                                String ip = null;
                                String country = null;
                                for (String data : array) {
                                    // A line such as loc=US splits into ["loc", "US"] and sets
                                    // country to "US"; lines without '=' give one element and are
                                    // skipped.
                                    String[] pair = data.split("=");
                                    if (pair.length > 1) {
                                        if (pair[0].equals("ip")) {
                                            ip = pair[1];
                                        } else if (pair[0].equals("loc")) {
                                            country = pair[1];
                                        }
                                    }
                                }
                                if (ip != null) {
                                    IPGeo ipGeo = null;
                                    if (country != null) {
                                        ipGeo = new IPGeo();
                                        ipGeo.countryCode = country;
                                    }
                                    callback.onResult(ip, ipGeo);
                                    return;
                                }
                            }
                        }
                        // Reached only when no usable IP was found; a successful result returns
                        // before this.
                        callback.onFail("Return result is invalid");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Disposal happens on the terminal events; onNext reports the result
                        // without disposing.
                        dispose();
                        callback.onFail("Exception with: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    /**
     * Maps the ipinfo JSON into IPGeo; country and time zone are copied even when null.
     */
    private void getIpFromIpInfoIoNoCache(GetIpCallback callback) {
        mJsonService.ipInfoIo(IPINFO_GEO_API)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<IpInfoResult>>() {
                    private Disposable disposable;

                    private void dispose() {
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Response<IpInfoResult> response) {
                        if (response.code() == 200) {
                            IpInfoResult result = response.body();
                            if (result != null) {
                                IPGeo ipGeo = new IPGeo();
                                ipGeo.countryCode = result.country;
                                if (result.loc != null) {
                                    // A loc of "25.7500,-80.2333" gives latitude 25.75 and
                                    // longitude -80.2333; a value without a comma leaves both
                                    // null.
                                    String[] location = result.loc.split(",");
                                    if (location.length > 1) {
                                        ipGeo.latitude = Float.parseFloat(location[0]);
                                        ipGeo.longitude = Float.parseFloat(location[1]);
                                    }
                                }
                                ipGeo.timeZone = result.timeZone;
                                // The IP is passed on as given, so a 200 response with no ip field
                                // still counts as a result.
                                callback.onResult(result.ip, ipGeo);
                            } else {
                                callback.onFail("Return result is null");
                            }
                        } else {
                            callback.onFail("Return http code is " + response.code());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose();
                        callback.onFail("Exception with: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    /**
     * Same shape as the ipinfo request, but ip.sb returns coordinates as separate fields, parsed
     * from strings into Floats when present.
     */
    final void getIpFromIpSbNoCache(GetIpCallback callback) {
        mJsonService.ipSb(IPSB_GEO_API)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<IpSbResult>>() {
                    private Disposable disposable;

                    private void dispose() {
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Response<IpSbResult> response) {
                        if (response.code() == 200) {
                            IpSbResult result = response.body();
                            if (result != null) {
                                IPGeo ipGeo = new IPGeo();
                                ipGeo.countryCode = result.country_code;
                                if (result.latitude != null) {
                                    ipGeo.latitude = Float.parseFloat(result.latitude);
                                }
                                if (result.longitude != null) {
                                    ipGeo.longitude = Float.parseFloat(result.longitude);
                                }
                                ipGeo.timeZone = result.timeZone;
                                callback.onResult(result.ip, ipGeo);
                            } else {
                                callback.onFail("Return result is null");
                            }
                        } else {
                            callback.onFail("Return http code is " + response.code());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose();
                        callback.onFail("Exception with: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }


    private void getIpMainThread(GetIpCallback callback) {
        // A cache hit needs both IP and geo; a Cloudflare result without loc is cached with null
        // geo and so triggers a new lookup next time.
        if (mCache != null && mCache.mIp != null && mCache.mGeo != null) {
            callback.onResult(mCache.mIp, mCache.mGeo);
        } else {
            getIpWithGeoToCache(callback);
        }
    }

    /**
     * Fallback chain: each service's failure starts the next one, and the first success is cached
     * and reported.
     */
    private void getIpWithGeoToCache(GetIpCallback callback) {
        getIpFromIpInfoIoNoCache(new GetIpCallback() {
            @Override
            public void onResult(String ip, IPGeo geo) {
                cacheResultCallback(ip, geo, callback);
            }

            @Override
            public void onFail(String messageIpInfo) {
                getIpFromIpSbNoCache(new GetIpCallback() {
                    @Override
                    public void onResult(String ip, IPGeo geo) {
                        cacheResultCallback(ip, geo, callback);
                    }

                    @Override
                    public void onFail(String messageIpSb) {
                        getIpFromCloudflareNoCache(new GetIpCallback() {
                            @Override
                            public void onResult(String ip, IPGeo geo) {
                                cacheResultCallback(ip, geo, callback);
                            }

                            @Override
                            public void onFail(String message) {
                                // All three failures are reported together, one message per line
                                // in the order the services were tried.
                                callback.onFail(
                                        messageIpInfo + "\n" + messageIpSb + "\n" + message);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Replaces the whole cache with this result, whatever the previous contents were.
     */
    final void cacheResultCallback(String ip, IPGeo geo, GetIpCallback callback) {
        mCache = new Cache();
        mCache.mIp = ip;
        mCache.mGeo = geo;
        callback.onResult(ip, geo);
    }

    /**
     * get geo info can be null, don't call in the other thread.
     */
    public IPGeo getGeoCached() {
        // Returns null until a lookup has succeeded.
        return mCache != null ? mCache.mGeo : null;
    }

    /**
     * get ip can be null, don't call in the other thread.
     */
    public String getIpCached() {
        return mCache != null ? mCache.mIp : null;
    }

    /**
     * Safe to call from any thread for queuing: the list is guarded by its own lock, and the
     * lookup itself is moved to the UI thread.
     */
    public void getIp(GetIpCallback callback) {
        boolean isFirstCallBack = false;
        synchronized (mExternalListeners) {
            // Only the caller that finds the list empty starts a lookup; later callers just wait
            // to be notified.
            isFirstCallBack = mExternalListeners.isEmpty();
            mExternalListeners.add(callback);
        }
        if (isFirstCallBack) {
            // cos mCache
            ThreadHelper.postUiThread(() -> {
                // Runs on the UI thread so the cache is touched from one thread only.
                getIpMainThread(new GetIpCallback() {
                    @Override
                    public void onResult(String ip, IPGeo geo) {
                        ArrayList<GetIpCallback> listeners;
                        synchronized (mExternalListeners) {
                            // The list is copied and cleared under the lock, then callbacks run
                            // outside it, so a callback may call getIp again and start a fresh
                            // lookup.
                            listeners = new ArrayList<>(mExternalListeners);
                            mExternalListeners.clear();
                            LogUtil.i(TAG,
                                    () -> "External IP: " + ip + (geo == null ? ""
                                            : "\tCountry :" + geo.countryCode));
                        }
                        for (GetIpCallback callback : listeners) {
                            callback.onResult(ip, geo);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // Failure uses the same copy-then-clear step so that every waiting caller
                        // is notified exactly once.
                        ArrayList<GetIpCallback> listeners;
                        synchronized (mExternalListeners) {
                            listeners = new ArrayList<>(mExternalListeners);
                            mExternalListeners.clear();
                        }
                        for (GetIpCallback callback : listeners) {
                            callback.onFail(message);
                        }
                    }
                });
            });
        }
    }

    /**
     * Both methods are called on the main thread; geo may be null when only the Cloudflare trace
     * answered.
     */
    public interface GetIpCallback {
        void onResult(String ip, IPGeo geo);

        void onFail(String message);
    }

    private interface GetIpService {
        /**
         * Only the ipinfo request sends this fixed curl User-Agent header.
         */
        @Headers({"User-Agent: curl/8.4.0"})
        @GET
        Observable<Response<IpInfoResult>> ipInfoIo(@Url String url);

        @GET
        Observable<Response<IpSbResult>> ipSb(@Url String url);

        /**
         * Declared as String so the scalars converter returns the body unparsed.
         */
        @GET
        Observable<Response<String>> cloudflare(@Url String url);
    }

    public static class IPGeo {
        public String countryCode;
        public String timeZone;
        /**
         * Boxed so that missing coordinates stay null instead of becoming 0.
         */
        public Float latitude;
        public Float longitude;
    }

    /**
     * Gson target for the ipinfo response; only ip, country, loc and timezone are read.
     */
    private static class IpInfoResult {
        /**
         * {
         * "ip": "...",
         * "city": "Miami",
         * "region": "Florida",
         * "country": "US",
         * "loc": "25.7500,-80.2333",
         * "org": "AS3257 GTT Communications Inc.",
         * "postal": "33128",
         * "timezone": "America/New_York"
         * }
         */
        @SerializedName("ip")
        public String ip;
        @SerializedName("city")
        public String city;

        @SerializedName("region")
        public String region;

        @SerializedName("country")
        public String country;

        @SerializedName("loc")
        public String loc;
        @SerializedName("timezone")
        public String timeZone;
    }

    /**
     * Gson target for the ip.sb response; coordinates are kept as strings and parsed later.
     */
    private static class IpSbResult {
        /**
         * {
         *   "organization": "Cloudflare, Inc.",
         *   "longitude": -71.4307,
         *   "city": "Andover",
         *   "timezone": "America/New_York",
         *   "isp": "Cloudflare, Inc.",
         *   "offset": -14400,
         *   "ip": "1.1.1.1",
         *   "asn_organization": "Cloudflare",
         *   "asn": 13335,
         *   "latitude": 42.6527,
         *   "continent_code": "NA",
         *   "region": "Massachusetts",
         *   "accuracy": 20,
         *   "country": "United States",
         *   "country_code": "US"
         * }
         */
        @SerializedName("ip")
        public String ip;
        @SerializedName("city")
        public String city;
        @SerializedName("region")
        public String region;
        @SerializedName("country_code")
        public String country_code;
        @SerializedName("timezone")
        public String timeZone;
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("longitude")
        public String longitude;
    }

    /**
     * A single cached IP and geo pair, replaced as a whole on each successful lookup.
     */
    private static class Cache {
        private String mIp;
        private IPGeo mGeo;
    }
}
