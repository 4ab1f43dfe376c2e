/*
 * Turns requests on the business channel into one encoded JSON string and turns the matching
 * responses back into JSON that callers can read. intercept checks the dynamic-header value once
 * per call to decide whether a request is on that channel. Only then does it run both halves:
 * encodeRequestBody, which uses formBodyToJson for form posts, before the chain proceeds, and
 * decodeResponse after it returns. Requests off the channel pass through unchanged in both
 * directions.
 */
package com.ralbetec.jalnoren.bbnetwork.interceptor;

import android.text.TextUtils;

import com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader;
import com.ralbetec.jalnoren.bbnetwork.util.BodyUtils;
import com.ralbetec.jalnoren.bbnetwork.util.CodeUtils;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkLog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessHeaderInterceptor implements Interceptor {

    private static final String ARRAY_SUFFIX = "[]";
    private static final String KEY_STATUS = "status";
    private static final String KEY_RESULT_CODE = "resultCode";
    private static final String KEY_INFO = "info";
    private static final String KEY_RESULT_MESSAGE = "resultMessage";

    /**
     * Form fields become one JSON object. A name ending in [] collects its values into an array
     * under the name without the suffix, and a repeated plain name keeps its last value. Example:
     * a[]=1, a[]=2, b=3 gives {"a":["1","2"],"b":"3"}. A field that throws JSONException is
     * printed and skipped. For example, b=3 followed by b[]=4 fails because getJSONArray finds a
     * string under b.
     */
    private String formBodyToJson(FormBody formBody) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = null;
        String key, value;
        int size = formBody.size();
        for (int i = 0; i < size; i++) {
            key = formBody.name(i);
            value = formBody.value(i);
            try {
                if (key.endsWith(ARRAY_SUFFIX)) {
                    key = key.replace(ARRAY_SUFFIX, "");
                    if (jsonObject.has(key)) {
                        jsonArray = jsonObject.getJSONArray(key);
                    } else {
                        jsonArray = new JSONArray();
                        jsonObject.putOpt(key, jsonArray);
                    }
                    jsonArray.put(value);
                } else {
                    jsonObject.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    /**
     * Only a successful response whose body length is not zero gets rewritten; an unknown length
     * (-1) is still read. The decoded JSON gains status, copied from resultCode except that "0"
     * becomes "1", and info, copied from resultMessage. So {"resultCode":"0","resultMessage":"ok"}
     * also gains "status":"1" and "info":"ok". Any failure is logged and the original response is
     * returned.
     */
    private Response decodeResponse(Response response) {
        if (!response.isSuccessful() || response.body() == null) {
            return response;
        }
        ResponseBody oldResponseBody = response.body();
        if (oldResponseBody.contentLength() == 0) {
            return response;
        }
        String responseBody = BodyUtils.readResponseBody(oldResponseBody);
        NetworkLog.log("ResponseBody:" + responseBody);
        if (TextUtils.isEmpty(responseBody)) {
            return response;
        }
        try {
            responseBody = CodeUtils.decodeByAES(responseBody);
            NetworkLog.log("Decode ResponseBody:" + responseBody);
            JSONObject jsObject = new JSONObject(responseBody);
            if (jsObject.has(KEY_RESULT_CODE)) {
                String status = jsObject.getString(KEY_RESULT_CODE);
                jsObject.put(KEY_STATUS, TextUtils.equals(status, "0") ? "1" : status);
            }
            if (jsObject.has(KEY_RESULT_MESSAGE)) {
                jsObject.put(KEY_INFO, jsObject.getString(KEY_RESULT_MESSAGE));
            }
            responseBody = jsObject.toString();
            ResponseBody newResponseBody = ResponseBody.create(oldResponseBody.contentType(), responseBody);
            return response.newBuilder().body(newResponseBody).build();
        } catch (Throwable e) {
            NetworkLog.logError(e);
        }
        return response;
    }

    private void setJsonContentType(Request.Builder requestBuilder) {
        requestBuilder.header("Content-Type", "application/json");
    }

    /**
     * The body is replaced by the encoded text of its JSON form, and the HTTP method is kept. A
     * null body, a multipart body or a body that reads as empty leaves the builder's body as it
     * was.
     */
    private void encodeRequestBody(Request oldRequest, Request.Builder requestBuilder, RequestBody body) {
        if (body == null) {
            return;
        }
        if (body instanceof MultipartBody) { //文件上传通道
            return;
        }
        String requestBody = null;
        if (body instanceof FormBody) {
            requestBody = formBodyToJson((FormBody) body);
        } else {
            requestBody = BodyUtils.readRequestBody(body);
        }
        if (TextUtils.isEmpty(requestBody)) {
            return;
        }
        requestBody = CodeUtils.encodeByAES(requestBody);
        NetworkLog.log("requestBody:" + requestBody);
        RequestBody newRequestBody = RequestBody.create(MediaType.parse("application/json"), requestBody);
        requestBuilder.method(oldRequest.method(), newRequestBody);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder requestBuilder = oldRequest.newBuilder();
        String dynamicHeader = oldRequest.header("dynamic-header");
        // A missing or empty header counts as business, and so does the exact class name of
        // BusinessXXTeaHeader; any other value skips both encoding and decoding.
        boolean isBusiness = TextUtils.isEmpty(dynamicHeader) || TextUtils.equals(dynamicHeader, "com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader");
        if (isBusiness) {
            // The JSON content type is set even when the body is later left unencoded.
            setJsonContentType(requestBuilder);
            encodeRequestBody(oldRequest, requestBuilder, oldRequest.body());
            // Removing the header before adding it leaves exactly one dynamic-header, naming
            // BusinessXXTeaHeader, on the outgoing request.
            requestBuilder.removeHeader("dynamic-header");
            requestBuilder.addHeader("dynamic-header", BusinessXXTeaHeader.class.getName());
        }
        Response response = chain.proceed(requestBuilder.build());
        if (isBusiness) {
            response = decodeResponse(response);
        }
        return response;
    }
}
