package com.ralbetec.jalnoren.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnoren.bbmodule.LocalHttpsServer;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.okdownload.BBOkDownload;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.DownloadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

/**
 * A download through DownloadManager (OkDownload underneath) from an HTTPS server on 127.0.0.1
 * started here: the file lands at the asked path and the stored record says finished (state 5).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DownloadManagerTest {

    @Test
    public void downloadsFileAndKeepsRecord() throws Exception {
        byte[] body = new byte[48 * 1024];
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 7);
        try (LocalHttpsServer server = new LocalHttpsServer()) {
            server.put("/video/a.mp4", body);
            BBOkDownload.init().setOkHttpClientBuilder(new OkHttpClient.Builder()
                    .sslSocketFactory(server.socketFactory(), server.trustManager())).commit();
            String url = server.url("/video/a.mp4");
            File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl/a.mp4");
            CountDownLatch done = new CountDownLatch(1);
            AtomicReference<DownloadInfo> completed = new AtomicReference<>();
            DownloadManager.download(url, target.getAbsolutePath(), new DownloadListener() {
                @Override
                public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                    completed.set(downloadInfo);
                    done.countDown();
                }

                @Override
                public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
                    done.countDown();
                }
            });
            // the download manager hands work to the main thread (ThreadManager.run)
            for (long end = System.currentTimeMillis() + 20000; done.getCount() > 0 && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                done.await(50, TimeUnit.MILLISECONDS);
            }
            assertEquals(0, done.getCount());
            assertEquals(5, completed.get().getState());
            assertArrayEquals(body, Files.readAllBytes(target.toPath()));
            assertTrue(DownloadManager.isDownloaded(url));
            assertEquals(target.getAbsolutePath(), DownloadManager.getDownloadFilePath(url));
        }
    }
}
