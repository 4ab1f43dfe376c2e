package com.ralbetec.jalnoren.download;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnoren.bbmodule.LocalHttpsServer;
import com.ralbetec.jalnoren.download.okdownload.BBOkDownload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;

/**
 * Downloads started one after another without a listener each end in their own file, also once
 * more of them have finished than may run at the same time.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DownloadManagerTest {

    @Test
    public void downloadsWithoutListenerEachEndInTheirFile() throws Exception {
        // free disk space, as on a device: the download library checks it before writing a file of known length
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl-test");
        try (LocalHttpsServer server = new LocalHttpsServer()) {
            BBOkDownload.init().setOkHttpClientBuilder(new OkHttpClient.Builder()
                    .sslSocketFactory(server.socketFactory(), server.trustManager())).commit();
            for (int n = 0; n < 4; n++) {
                byte[] body = new byte[4 * 1024 + n];
                Arrays.fill(body, (byte) n);
                server.put("/f/" + n, body);
                File file = new File(dir, "f" + n + ".bin");

                DownloadManager.download(server.url("/f/" + n), file.getPath());

                for (long end = System.currentTimeMillis() + 20000;
                     !(file.length() == body.length && Arrays.equals(body, Files.readAllBytes(file.toPath())))
                             && System.currentTimeMillis() < end; ) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                assertArrayEquals("download " + n, body, file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            }
        }
    }
}
