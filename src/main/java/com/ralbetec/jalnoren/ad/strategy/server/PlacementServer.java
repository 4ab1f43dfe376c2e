/*
 * Reads the ad server base address from manifest meta-data and posts the product id, package name
 * and SDK version to it. The placement list is read asynchronously and delivered to a
 * RequestCallback as a parsed AdPlacementResponse, or as an error message. The single OkHttp
 * client, with 10-second connect and read timeouts, is also handed out through getClient for other
 * uploads to the same server.
 */
package com.ralbetec.jalnoren.ad.strategy.server;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacementResponse;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the ad server for this app's placements (POST &lt;server&gt;/ad/placements with the product
 * and package). The server address is the manifest meta-data JALNOREN_AD_SERVER.
 */
public class PlacementServer {
    public static final String META_SERVER = "JALNOREN_AD_SERVER";
    private static final PlacementServer INSTANCE = new PlacementServer();
    /**
     * One client instance lets all requests share its connection pool; BatchSendManager sends its
     * stat uploads through it.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    public interface RequestCallback {
        void onSuccess(AdPlacementResponse response);

        void onFail(String errorMsg);
    }

    public static PlacementServer getInstance() {
        return INSTANCE;
    }

    /** The server address from the manifest, without a trailing slash; null when none is set. */
    public static String getServerUrl(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String url = info.metaData == null ? null : info.metaData.getString(META_SERVER);
            if (url == null || url.isEmpty()) return null;
            // Only one trailing slash is removed, so appending /ad/placements does not create a
            // double slash; an address ending in two slashes keeps one.
            return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        } catch (Exception e) {
            // Any lookup failure, such as the package not being found, counts as no server set.
            return null;
        }
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * callback must not be null. Without a context or server address, onFail is called at once on
     * the caller's thread. Otherwise the result arrives later on an OkHttp thread, so UI work must
     * be posted by the callback.
     */
    public void requestPlacements(IThirdAnalyticsEventRecorder recorder, RequestCallback callback) {
        Context context = JalnoRenAd.getInstance().getContext();
        String server = context == null ? null : getServerUrl(context);
        if (server == null) {
            callback.onFail("no ad server set");
            return;
        }
        AdConfig config = JalnoRenAd.getInstance().getAdConfig();
        JSONObject body = new JSONObject();
        // Any exception while filling the body, such as a missing config, is swallowed, and the
        // request still goes out with the fields put so far.
        try {
            body.put("productId", config.getProductId());
            body.put("packageName", context.getPackageName());
            body.put("sdkVersion", JalnoRenAd.getInstance().getVersion());
        } catch (Exception ignored) {
        }
        Request request = new Request.Builder().url(server + "/ad/placements")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Wrapping the response in try-with-resources closes it on every path, including
                // the early return and exceptions.
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        callback.onFail("http " + r.code());
                        return;
                    }
                    String text = r.body().string();
                    LogUtil.i("Config", () -> "placements: " + text);
                    // A JSON parse error lands in the catch and becomes onFail. An exception
                    // thrown by onSuccess itself also lands there, so the callback can then see
                    // onFail after onSuccess.
                    callback.onSuccess(new Gson().fromJson(text, AdPlacementResponse.class));
                } catch (Exception e) {
                    callback.onFail(String.valueOf(e.getMessage()));
                }
            }
        });
    }
}
