/*
 * Turns OkHttp request and response bodies into strings, as InterfaceCache does with response
 * bodies. readRequestBody copies the body into an Okio buffer and returns multipart bodies as raw
 * bytes. Other bodies are decoded directly, or through a gzip reader when a short prefix looks
 * binary. readResponseBody loads the whole response into the source's buffer and decodes a clone
 * of it.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public class BodyUtils {
    /**
     * 读取Body内容
     */
    public static String readRequestBody(RequestBody requestBody) {
        if (requestBody == null) {
            return null;
        }
        try {
            // 没有内容，直接返回null
            if (requestBody.contentLength() == 0) {
                return null;
            }
            // 上传的文件，直接返回
            final Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            if (requestBody instanceof MultipartBody) {
                // new String without a charset uses the platform default.
                return new String(buffer.readByteArray());
            }
            if (isPlainText(buffer)) {
                return new String(buffer.readByteArray());
            } else {
                // 被GZIP压缩了！！！
                BufferedSource source = Okio.buffer(new GzipSource(buffer));
                byte[] content = source.readByteArray();
                source.close();
                return new String(content);
            }
        } catch (Throwable e) {
            NetworkLog.logError(e);
        }
        return null;
    }
    private static boolean isPlainText(final Buffer buffer) {
        try {
            final Buffer prefix = new Buffer();
            // Checks at most the first 64 bytes and at most 16 code points of them, so a 10-byte
            // body is copied whole. Copying leaves the original buffer unread.
            final long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Control characters other than whitespace, such as NUL, mark the body as binary,
                // while tabs and newlines pass.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            // Any failure while reading the prefix counts as binary.
            return false;
        }
    }

    /**
     * 读取服务器响应消息的Body
     */
    public static String readResponseBody(ResponseBody responseBody) {
        if (responseBody == null) {
            return null;
        }
        // 没有 body 直接返回
        if (responseBody.contentLength() == 0) {
            return null;
        }
        BufferedSource source = responseBody.source();
        try {
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
        } catch (Throwable e) {
            NetworkLog.logError(e);
        }
        Buffer buffer = source.buffer();

        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // A charset named in Content-Type is used, and UTF-8 is used otherwise.
            charset = contentType.charset();
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
            }
        }
        // Reading a clone leaves the source buffer full, so the response body can still be
        // consumed afterwards.
        return buffer.clone().readString(charset);
    }
}
