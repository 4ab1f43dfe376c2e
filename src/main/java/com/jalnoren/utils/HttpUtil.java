/*
 * Runs HTTP requests for the game on one lazily built OkHttp client: GET with query parameters,
 * POST with a form built from a JSON string, and multipart upload. Headers arrive as a JSON object
 * string and are set one by one. Every request is enqueued asynchronously, and each outcome ends
 * at the observer: onSuccess or onFailed with the HTTP code and body, or onFailed with -1 for bad
 * input or a network error.
 */
package com.jalnoren.utils;

import android.text.TextUtils;

import com.jalnoren.utils.network.BBPlatformRequestObserver;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 平台（游戏）发起的 HTTP 请求：请求头为 JSON 对象字符串，结果交给 BBPlatformRequestObserver
 */
public class HttpUtil {
    private static OkHttpClient client;

    /**
     * Synchronized so concurrent first calls build only one client, whose connection pool all
     * requests then share; connect timeout is 15 s, read timeout 30 s.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * GET：params 拼到链接上
     */
    public static void getRequest(String url, Map<String, String> params, String headers, BBPlatformRequestObserver observer) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(observer, "url error: " + url);
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // HttpUrl encodes each name and value, so callers pass them raw.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // A header string that is not a JSON object fails the request here, before anything is
        // sent.
        Request.Builder builder = headers(new Request.Builder().url(urlBuilder.build()), headers);
        if (builder == null) {
            fail(observer, "headers error: " + headers);
            return;
        }
        execute(builder.get().build(), observer);
    }

    /**
     * POST：postParams（JSON 对象字符串）作为表单提交
     */
    public static void postRequest(String url, String headers, String postParams, BBPlatformRequestObserver observer) {
        FormBody.Builder form = new FormBody.Builder();
        // A null or empty postParams becomes an empty form; only text that is not a JSON object
        // fails, and it is checked before the URL.
        JSONObject json = toJson(postParams);
        if (json == null) {
            fail(observer, "params error: " + postParams);
            return;
        }
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // optString turns any JSON value into text, e.g. the number 5 becomes "5" and a nested
            // object its JSON.
            form.add(key, json.optString(key));
        }
        Request.Builder builder = request(url, observer);
        // request() has already reported a bad URL, so a null builder just ends here without a
        // second failure.
        if (builder != null && headers(builder, headers) == null) {
            fail(observer, "headers error: " + headers);
        } else if (builder != null) {
            execute(builder.post(form.build()).build(), observer);
        }
    }

    /**
     * 上传：params 中值为 File 的项作为文件（类型 mediaType），其余作为表单项
     */
    public static void uploadFile(String url, String headers, JSONObject params, String mediaType, BBPlatformRequestObserver observer) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // An empty mediaType falls back to application/octet-stream for every file part.
        MediaType type = MediaType.parse(TextUtils.isEmpty(mediaType) ? "application/octet-stream" : mediaType);
        if (params != null) {
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = params.opt(key);
                // Only java.io.File values become file parts, named after the file; any other
                // non-null value is sent as its string form.
                if (value instanceof File) {
                    File file = (File) value;
                    body.addFormDataPart(key, file.getName(), RequestBody.create(type, file));
                } else if (value != null) {
                    body.addFormDataPart(key, String.valueOf(value));
                }
            }
        }
        Request.Builder builder = request(url, observer);
        if (builder != null && headers(builder, headers) == null) {
            fail(observer, "headers error: " + headers);
        } else if (builder != null) {
            execute(builder.post(body.build()).build(), observer);
        }
    }

    private static Request.Builder request(String url, BBPlatformRequestObserver observer) {
        // HttpUrl.parse returns null for text that is not a well-formed http or https URL; a null
        // url is checked first.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(observer, "url error: " + url);
            return null;
        }
        return new Request.Builder().url(httpUrl);
    }

    private static JSONObject toJson(String text) {
        try {
            // Null or empty text gives an empty object, so absent headers or params are allowed;
            // malformed text gives null.
            return TextUtils.isEmpty(text) ? new JSONObject() : new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    private static Request.Builder headers(Request.Builder builder, String headers) {
        JSONObject json = toJson(headers);
        if (json == null) {
            return null;
        }
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // header() replaces an earlier value of the same name rather than adding a second one.
            builder.header(key, json.optString(key));
        }
        return builder;
    }

    private static void fail(BBPlatformRequestObserver observer, String message) {
        if (observer != null) {
            // -1 marks failures that have no HTTP status: bad input or a network error.
            observer.onFailed(-1, message);
        }
    }

    private static void execute(Request request, final BBPlatformRequestObserver observer) {
        // enqueue returns at once; both callbacks run on OkHttp's background threads, not the main
        // thread, so observers must switch threads themselves for UI work.
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(observer, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read even when there is no observer, which consumes and closes it;
                // string() can be read only once.
                String body = response.body() == null ? "" : response.body().string();
                if (observer == null) {
                    return;
                }
                // isSuccessful means a 2xx code; anything else, e.g. 404, goes to onFailed with
                // the server's code and body.
                if (response.isSuccessful()) {
                    observer.onSuccess(response.code(), body);
                } else {
                    observer.onFailed(response.code(), body);
                }
            }
        });
    }
}
