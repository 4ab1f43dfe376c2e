/*
 * Downloads a URL on the calling thread with the engine's shared OkHttp client. The body is
 * written to a .tmp file beside the target, which is renamed into place only after the whole body
 * is copied. A non-empty target file is therefore treated as a finished earlier download and
 * reported as success without any request.
 */
package com.ralbetec.jalnoren.wmrecommend.core.download;

import com.ralbetec.jalnoren.wmrecommend.core.network.base.EncryptKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a file (picture, audio, APK) to a path, on the calling thread; a file already there is
 * not fetched again.
 */
public class DownloadManager {

    public static final DownloadManager INSTANCE = new DownloadManager();

    public void download(String url, String filePath, DownloadListener listener) {
        File file = new File(filePath);
        if (file.exists() && file.length() > 0) {
            listener.onSuccess();
            return;
        }
        File temp = new File(filePath + ".tmp");
        try (Response response = EncryptKeys.getInstance().client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or a missing body fails with initiative "server" and the status,
            // e.g. "http 404"; local failures use "local".
            if (!response.isSuccessful() || response.body() == null) {
                listener.onFail("server", "http " + response.code());
                return;
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            if (!temp.renameTo(file)) {
                listener.onFail("local", "rename failed");
                return;
            }
            listener.onSuccess();
        } catch (Exception e) {
            // Removes the partial file after any error. The listener gets the exception message,
            // or "null" when the exception has none.
            temp.delete();
            listener.onFail("local", String.valueOf(e.getMessage()));
        }
    }
}
