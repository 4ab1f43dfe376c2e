/*
 * Downloads a 20 KiB body from a local HTTPS server using the video helper's config, then checks
 * three things. The file must be at the helper's path for the key "clip42", ending in
 * mp4/clip42.mp4, and its bytes must equal the body. isDownloadOrDownloaded must be false before
 * the download and true after it. Completion is signalled through a latch while the main looper is
 * idled in a loop.
 */
package com.jalnoren.plugin.downloadmanager.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnoren.bbmodule.LocalHttpsServer;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.okdownload.BBOkDownload;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.DownloadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * A video downloaded with the video helper's config (as the online-video plugin does) is kept in
 * the video folder under its cache key, and the helper then reports it downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VideoDownloadHelperTest {

    @Test
    public void videoGoesToVideoFolderUnderItsKey() throws Exception {
        byte[] body = new byte[20 * 1024];
        // Each byte holds its index cast to byte, so the pattern repeats every 256 bytes and a
        // truncated or reordered file fails the byte comparison.
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        // free disk space, as on a device: the download library checks it before writing a file of known length
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        // try-with-resources closes the server even when an assertion fails.
        try (LocalHttpsServer server = new LocalHttpsServer()) {
            server.put("/v/clip.mp4", body);
            // The client uses the server's socket factory and trust manager, so the TLS handshake
            // with the local certificate succeeds. It is set up before any download starts.
            BBOkDownload.init().setOkHttpClientBuilder(new OkHttpClient.Builder()
                    .sslSocketFactory(server.socketFactory(), server.trustManager())).commit();
            String url = server.url("/v/clip.mp4");
            assertFalse(VideoDownloadHelper.isDownloadOrDownloaded(url, "clip42"));

            CountDownLatch done = new CountDownLatch(1);
            // Only onCompleted is overridden, so a failed download leaves the latch at 1 and the
            // test fails when the deadline runs out.
            DownloadManager.download(VideoDownloadHelper.createDownloadConfig(url, "clip42"), new DownloadListener() {
                @Override
                public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                    done.countDown();
                }
            });
            // Each pass idles the main looper, in case listener calls are posted there, then waits
            // up to 50 ms. The loop ends when the latch is done or after 20 seconds.
            for (long end = System.currentTimeMillis() + 20000; done.getCount() > 0 && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                done.await(50, TimeUnit.MILLISECONDS);
            }
            assertEquals(0, done.getCount());
            // The path comes from the key alone, with null as the first argument, which is the
            // same lookup the helper uses to report a download.
            File file = new File(VideoDownloadHelper.getFilePath(null, "clip42"));
            assertTrue(file.getPath().endsWith("mp4/clip42.mp4"));
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));
            assertTrue(VideoDownloadHelper.isDownloadOrDownloaded(url, "clip42"));
        }
    }
}
