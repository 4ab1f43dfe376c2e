/*
 * Downloads a URL into a file with OkHttp on a two-thread pool and keeps each URL's last status in
 * memory for the life of the process. startDownload marks the URL PENDING and queues a worker, and
 * the worker moves it to RUNNING and then COMPLETED or FAILED, reporting each step to the optional
 * listener. A URL that is PENDING or RUNNING is refused, while one that ended in any other state
 * can be started again and overwrites its file.
 */
package com.ralbetec.jalnoren.download.okhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file with OkHttp, one task per URL, and keeps each URL's state for the
 * process. A URL whose download is pending or running is not started twice.
 */
public class OkHttpDownloadManager {
    private static final OkHttpDownloadManager INSTANCE = new OkHttpDownloadManager();

    private final OkHttpClient client = new OkHttpClient();
    /**
     * At most two downloads transfer at once; further ones wait in the pool's queue with status
     * PENDING.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Concurrent because worker threads write statuses while callers read them; entries are never
     * removed.
     */
    private final Map<String, DownloadStatus> statusMap = new ConcurrentHashMap<>();

    public static OkHttpDownloadManager getInstance() {
        return INSTANCE;
    }

    /** NOT_FOUND for a URL this manager never started. */
    public DownloadStatus getDownloadStatus(String url) {
        // ConcurrentHashMap rejects null keys, so a null URL is answered without a lookup.
        DownloadStatus status = url == null ? null : statusMap.get(url);
        return status == null ? DownloadStatus.NOT_FOUND : status;
    }

    /**
     * Locking makes the check and the PENDING write one step against other startDownload calls.
     */
    public synchronized void startDownload(String url, String savePath, OkHttpDownloadListener listener) {
        DownloadStatus status = getDownloadStatus(url);
        if (status == DownloadStatus.PENDING || status == DownloadStatus.RUNNING) return;
        // Set before queueing, so a second call made before the worker starts is already refused.
        statusMap.put(url, DownloadStatus.PENDING);
        executor.execute(() -> run(url, savePath, listener));
    }

    private void run(String url, String savePath, OkHttpDownloadListener listener) {
        // Every listener callback runs on the pool thread, not the caller's.
        statusMap.put(url, DownloadStatus.RUNNING);
        if (listener != null) listener.onDownloadStarted(url);
        File file = new File(savePath);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // A non-2xx reply or missing body fails with the HTTP code, e.g. 404 gives error
                // 404 and "HTTP 404".
                fail(url, file, response.code(), "HTTP " + response.code(), listener);
                return;
            }
            // -1 when the server sends no length; it is passed to the listener as is.
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            // The save file is truncated or created; a missing parent directory makes this throw,
            // which ends in fail with code -1.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Reported after each read of up to 8192 bytes, with the running byte count.
                    if (listener != null) listener.onProgressUpdate(url, total, done);
                }
            }
            // Marked complete only after both streams are closed.
            statusMap.put(url, DownloadStatus.COMPLETED);
            if (listener != null) listener.onDownloadCompleted(url, file.getName());
        } catch (Exception e) {
            // Any exception fails with code -1; a null exception message becomes the text "null".
            fail(url, file, -1, String.valueOf(e.getMessage()), listener);
        }
    }

    private void fail(String url, File file, int error, String msg, OkHttpDownloadListener listener) {
        // A partly written file is removed so a failed download leaves no file at the save path.
        if (file.exists()) file.delete();
        statusMap.put(url, DownloadStatus.FAILED);
        if (listener != null) listener.onDownloadFailed(url, error, msg);
    }
}
