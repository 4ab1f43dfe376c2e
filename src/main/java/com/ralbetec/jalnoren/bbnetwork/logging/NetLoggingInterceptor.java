/*
 * Builds a NetLogging record for each call through intercept and fans it out to listeners. Request
 * details are captured and onStart fires before the chain proceeds. Timing, final URL, headers and
 * response text are then filled in, and onSuccess or onError closes the record through onEnd. The
 * same instance also listens to its own events and relays them, and its decryption can run logged
 * text through CodeUtils.decodeByAES.
 */
package com.ralbetec.jalnoren.bbnetwork.logging;

import android.text.TextUtils;

import com.ralbetec.jalnoren.bbnetwork.util.BodyUtils;
import com.ralbetec.jalnoren.bbnetwork.util.CodeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Singleton that records each request and passes the record to registered listeners; the listener
 * list is copy-on-write, so each notification iterates a snapshot.
 */
public class NetLoggingInterceptor implements Interceptor, ILoggingController, ILoggingListener {

    private final List<ILoggingListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Returns true for any Content-Encoding other than identity, e.g. gzip; bodies with such an
     * encoding are not read as text.
     */
    private boolean hasEncodedContent(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * The instance is created on the first getInstance call, and class initialization runs that
     * creation once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final NetLoggingInterceptor INSTANCE = new NetLoggingInterceptor();
    }

    public static NetLoggingInterceptor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void addListener(ILoggingListener listener) {
        listeners.add(listener);
    }

    @Override
    public String decryption(int decryptMode, String data) {
        String result = data;
        switch (decryptMode) {
            case ILoggingController.DecryptMode.AES:
                result = CodeUtils.decodeByAES(result);
                break;
        }
        return result;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        NetLogging netLogging = new NetLogging();
        netLogging.setStartTime(System.currentTimeMillis());
        netLogging.setUrl(request.url().toString());

        RequestBody requestBody = request.body();
        Connection connection = chain.connection();
        // Without a connection, as in an application interceptor, the protocol is recorded as
        // HTTP_1_1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        netLogging.setProtocol(protocol.toString());
        netLogging.setMethod(request.method());
        if (requestBody != null) {
            MediaType mediaType = requestBody.contentType();
            if (mediaType != null) {
                netLogging.setContentType(mediaType.toString());
            }
            // A length of -1 means unknown and leaves the default 0.
            if (requestBody.contentLength() != -1) {
                netLogging.setContentLength(requestBody.contentLength());
            }
            if (!hasEncodedContent(request.headers())) {
                if (requestBody instanceof MultipartBody) {
                    netLogging.setRequestParameters("MultipartBody");
                } else {
                    String bodyString = BodyUtils.readRequestBody(requestBody);
                    netLogging.setRequestParameters(bodyString);
                }
            } else {
                netLogging.addError("requestBody:bodyEncoded");
            }
        } else {
            netLogging.addError("requestBody:null");
        }

        // Listeners see the record before the network call, while its response fields are still
        // empty.
        onStart(netLogging);

        Response response;
        long startNs = System.nanoTime();
        try {
            response = chain.proceed(request);
        } catch (Throwable e) {
            netLogging.addError("chain.proceed:" + e.toString());
            onError(netLogging);
            throw e;
        }
        // Elapsed time comes from nanoTime, so wall-clock changes during the call do not affect
        // it.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        netLogging.setTimeConsuming(tookMs);

        // The URL is read again from the request the response carries, which may differ from the
        // one recorded at the start.
        netLogging.setUrl(response.request().url().toString());
        // The headers copied are those of that request, not of the response.
        Headers requestHeaders = response.request().headers();
        Map<String, String> headers = new HashMap<>();
        int count = requestHeaders.size();
        for (int i = 0; i < count; i++) {
            String key = requestHeaders.name(i);
            String value = requestHeaders.value(i);
            headers.put(key, value);
        }
        netLogging.setHeaders(headers);

        ResponseBody responseBody = response.body();
        try {
            String text = BodyUtils.readResponseBody(responseBody);
            // An empty body text counts as an error and records the status code and message
            // instead of content.
            if(TextUtils.isEmpty(text)) {
                netLogging.addError("code:" + response.code());
                netLogging.addError("msg:" + response.message());
                onError(netLogging);
            } else {
                netLogging.setResponseContent(text);
                onSuccess(netLogging);
            }
        } catch (Throwable throwable) {
            netLogging.addError("code:" + response.code());
            netLogging.addError("msg:" + response.message());
            netLogging.addError("Throwable:" + throwable.getMessage());
            onError(netLogging);
        }
        return response;
    }

    @Override
    public void onEnd(NetLogging netLogging) {
        for (ILoggingListener listener : listeners) {
            listener.onEnd(netLogging);
        }
    }

    /**
     * onError and onSuccess set the final state and endTime, then notify listeners through onEnd.
     */
    public void onError(NetLogging netLogging) {
        netLogging.setState(ILoggingController.LoggingState.ERROR);
        netLogging.setEndTime(System.currentTimeMillis());
        onEnd(netLogging);
    }

    @Override
    public void onStart(NetLogging netLogging) {
        for (ILoggingListener listener : listeners) {
            listener.onStart(netLogging);
        }
    }

    public void onSuccess(NetLogging netLogging) {
        netLogging.setState(ILoggingController.LoggingState.SUCCESS);
        netLogging.setEndTime(System.currentTimeMillis());
        onEnd(netLogging);
    }

    @Override
    public void removeListener(ILoggingListener listener) {
        listeners.remove(listener);
    }
}
