package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.jalnoren.bbmodule.LocalHttpsServer;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.plugin.downloadmanager.DownloadNotificationManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.okdownload.BBOkDownload;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The game downloads a file through the download table; the file comes over HTTPS from a server
 * on 127.0.0.1 that this test starts (the download library turns http links into https).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DownloadManagerTableTest {

    @Test
    public void gameDownloadsFileAndReadsItsState() throws Exception {
        byte[] body = new byte[64 * 1024];
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 31);
        // free disk space, as on a device: the download library checks it before writing a file of known length
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        try (LocalHttpsServer server = new LocalHttpsServer()) {
            server.put("/res/pack.bin", body);
            BBOkDownload.init().setOkHttpClientBuilder(new OkHttpClient.Builder()
                    .sslSocketFactory(server.socketFactory(), server.trustManager())).commit();
            String url = server.url("/res/pack.bin");
            File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "game/pack.bin");

            JSONObject reply = new JSONObject(PlatformSystem.openProtocol("jalnoren://download/startSimpleDownload?"
                    + new JSONObject().put("url", url).put("filePath", target.getAbsolutePath())));
            assertEquals(1, reply.getInt("status"));

            JSONObject info = null;
            for (long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20); System.currentTimeMillis() < end; ) {
                String data = new JSONObject(PlatformSystem.openProtocol("jalnoren://download/getDownloadInfoByUrl?"
                        + new JSONObject().put("url", url))).getString("data");
                info = new JSONObject((String) new JSONTokener(data).nextValue());
                if (info.optInt("downloadState") == 5) break;
                // the download manager hands work to the main thread (ThreadManager.run)
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(String.valueOf(info), 5, info.getInt("downloadState"));
            assertEquals(target.getAbsolutePath(), info.getString("filePath"));
            assertTrue(target.exists());
            assertArrayEquals(body, Files.readAllBytes(target.toPath()));
            assertTrue(server.requests.get(0).startsWith("GET /res/pack.bin"));
        }
    }

    @Test
    public void zipDownloadProgressShowsANotification() {
        // as the zip download's progress does; this app's icon is the system's adaptive one
        Context app = RuntimeEnvironment.getApplication();
        DownloadNotificationManager.getInstance().sendNotification(app, 1, new DownloadInfo());
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
