/*
 * Tests the self-promotion ad helpers on local data. The wall test saves one cached ad with a show
 * cap of 2 and reads it back for place 19 until two recorded shows remove it. The sequence test
 * feeds media data with two images and turns the sequence for place 3, checking that it wraps
 * around and leaves place 19 untouched. The landing test reads the started web page intent, and
 * the preload test serves an image over local HTTPS and waits for it to be saved.
 */
package com.jalnoren.plugins.pao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalnoren.activity.BaseUnifyWebViewActivity;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.GoogleAdDetailBean;
import com.jalnoren.bean.GoogleDataBean;
import com.jalnoren.bbmodule.LocalHttpsServer;
import com.jalnoren.plugin.googlead.cache.LogoAd;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UrlUtil;
import com.ralbetec.jalnoren.download.okdownload.BBOkDownload;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The international self-promotion ads: the wall place's cached ads with their show cap, the
 * interstitial's image sequence, the wall's image preload, and an ad's landing page.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GoogleAdPaoTest {

    @Test
    public void wallAdShowsUntilItsShowCapIsReached() throws Exception {
        // The wall state switch is set to 1 before the wall's ads are read.
        SpUtil.putString("ad_wall_state", "1");
        String image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "wall.png").getAbsolutePath();
        // Creates the empty file that the ad's local image path points to.
        new FileOutputStream(image).close();
        // The ad's window runs from one minute before now to ten minutes after, so the ad is
        // current when read.
        long now = System.currentTimeMillis();
        GoogleAdDetailBean ad = JsonUtil.fromJson("{\"id\":\"9\",\"ident\":\"w1\",\"ad_type\":\"app\","
                + "\"app_key\":\"com.example.other\",\"image\":\"wall.png\",\"show_num\":\"2\",\"updatetime\":\"5\","
                + "\"start_time\":\"" + (now - 60_000) + "\",\"end_time\":\"" + (now + 600_000) + "\"}", GoogleAdDetailBean.class);
        ad.setLocalImagePath(image);
        LogoAd.getInstance().saveAdsLocally(Collections.singletonList(ad));

        List<ADMediaBean> shown = GoogleAdPao.getADData("19");
        assertEquals(1, shown.size());
        assertEquals("com.example.other", shown.get(0).getAppKey());
        // The show-time key joins the ad type, place 19 and the ident; with ad type app and ident
        // w1 it is app_19_w1.
        String key = shown.get(0).getAdType() + "_19_" + shown.get(0).getIdent();
        // One show recorded against a cap of 2 still leaves the ad on the wall.
        GoogleAdPao.writeShowTime(key, "5", "2");
        assertEquals(1, GoogleAdPao.getADData("19").size());
        // The second show reaches the cap of 2: the ad leaves the wall.
        GoogleAdPao.writeShowTime(key, "5", "2");
        assertTrue(GoogleAdPao.getADData("19").isEmpty());
    }

    @Test
    public void interstitialSequenceTurnsThroughItsImages() {
        GoogleAdPao.onHandleGoogleData("{\"media\":[{\"app_key\":\"com.example.seq\",\"updatetime\":\"100\","
                + "\"image_list\":[{\"id\":\"1\",\"image\":\"img/a.png\"},{\"id\":\"2\",\"image\":\"img/b.png\"}]}]}");
        // The sequence cache loads its saved state in a posted task, then takes the data.
        shadowOf(Looper.getMainLooper()).idle();
        // Before any turn, the first image of the list is the current one.
        assertEquals("img/a.png", GoogleAdPao.getImage("com.example.seq", "3"));
        GoogleAdPao.updateSeq("com.example.seq", "3");
        assertEquals("img/b.png", GoogleAdPao.getImage("com.example.seq", "3"));
        // The saved file path is the app key's sequence folder joined with the image's file name,
        // b.png.
        String saved = GoogleAdPao.getSeqPath("com.example.seq") + File.separator + "b.png";
        // The saved file maps back to image id 2 for place 3.
        assertEquals("2", GoogleAdPao.getSeqId("com.example.seq", saved, "3"));
        // Past the last image the sequence starts again.
        GoogleAdPao.updateSeq("com.example.seq", "3");
        assertEquals("img/a.png", GoogleAdPao.getImage("com.example.seq", "3"));
        // The wall place keeps a sequence of its own, which this data did not touch.
        assertEquals("", GoogleAdPao.getImage("com.example.seq", "19"));
    }

    @Test
    public void adLandingPageOpensInTheAppWebPage() {
        BBAdSystemPao.openAdWebView("https://example.com/landing", "Landing", "", "", "0", true, false);
        // The main looper is idled before the started intent is read, in case the launch is
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // The landing URL reaches the web page activity under its URL_KEY extra.
        assertEquals("https://example.com/landing", started.getStringExtra(BaseUnifyWebViewActivity.URL_KEY));
    }

    @Test
    public void wallPreloadFetchesTheNextImageOfEachShownAd() throws Exception {
        // Four bytes are served as the image body; the test checks only that the file gets
        // written.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        // free disk space, as on a device: the download library checks it before writing a file of known length
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        // Try-with-resources closes the HTTPS server even when an assertion fails.
        try (LocalHttpsServer server = new LocalHttpsServer()) {
            server.put("/res/img/w2.png", png);
            // The download client must accept the local server's certificate, so its socket
            // factory and trust manager are set before any download starts.
            BBOkDownload.init().setOkHttpClientBuilder(new OkHttpClient.Builder()
                    .sslSocketFactory(server.socketFactory(), server.trustManager())).commit();
            // UrlUtil's base URL is pointed at the local server, so the image download goes there.
            UrlUtil.baseUrl = server.url("/");
            GoogleDataBean data = JsonUtil.fromJson("{\"media\":[{\"app_key\":\"com.example.wall\",\"updatetime\":\"7\","
                    + "\"image_list\":[{\"id\":\"1\",\"image\":\"img/w1.png\"},{\"id\":\"2\",\"image\":\"img/w2.png\"}]}]}",
                    GoogleDataBean.class);
            // Unlike the string overload, this overload takes the place explicitly, here the
            // wall's place 19.
            GoogleAdPao.onHandleGoogleData(data, "19");
            shadowOf(Looper.getMainLooper()).idle();
            ADMediaBean shown = new ADMediaBean();
            shown.setAppKey("com.example.wall");

            // Only the shown ad's app key is set, because it names the sequence to preload.
            WallDataHelper.preload(Collections.singletonList(shown));

            // The sequence moves on to the second image, which is fetched into the app's folder.
            assertEquals("img/w2.png", GoogleAdPao.getImage("com.example.wall", "19"));
            File saved = new File(GoogleAdPao.getSeqPath("com.example.wall"), "w2.png");
            // The download runs off the test thread, so this polls for up to 20 seconds, idling
            // the main looper every 50 ms.
            for (long end = System.currentTimeMillis() + 20000; !saved.exists() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(saved.exists());
            // The saved file maps back to image id 2 for the wall's place 19.
            assertEquals("2", GoogleAdPao.getSeqId("com.example.wall", saved.getAbsolutePath(), "19"));
        }
    }
}
