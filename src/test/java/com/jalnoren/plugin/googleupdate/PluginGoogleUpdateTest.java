/*
 * Tests the Google update plugin against a FakeAppUpdateManager that ShadowPlayStore returns from
 * AppUpdateManagerFactory.create, so each test sets ShadowPlayStore.playStore before anything asks
 * the factory. The first test adds a local HTTP server for the force-update endpoint, points
 * domain_base_url at it, starts the SDK and polls until JalnorenUpdatePao reports a forced update.
 * Only then does it query the status and start the flow through PlatformSystem.openProtocol. The
 * second test drives InAppUpdate directly through a flexible update: register, start, accept,
 * download, then the resume check that installs it.
 */
package com.jalnoren.plugin.googleupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugin.googleupdate.update.InAppUpdate;
import com.jalnoren.plugins.pao.JalnorenUpdatePao;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.template.BaseActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The game asks for the update state: Google Play (its own FakeAppUpdateManager, as there is no
 * Play Store here) offers version 99, and the app's update server (this machine's, set by
 * "domain_base_url") marks it forced, so the answer is 2 and the update flow opens immediate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PluginGoogleUpdateTest.ShadowPlayStore.class,
        instrumentedPackages = "com.google.android.play.core.appupdate")
public class PluginGoogleUpdateTest {

    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowPlayStore {
        /**
         * Static so the shadow's static create can reach it. It keeps its value between tests, so
         * each test assigns its own fake before use.
         */
        static FakeAppUpdateManager playStore;

        /**
         * Ignores the context and returns whatever playStore holds at call time, which is null if
         * no test has set it yet.
         */
        @Implementation
        protected static AppUpdateManager create(Context context) {
            return playStore;
        }
    }

    @Test
    public void forcedUpdateFromPlayAndTheServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v4/get_force_update", exchange -> {
            // Answers with resultCode "0" and one data entry whose is_update and is_force are both
            // 1, the reply that makes the update forced.
            byte[] bytes = "{\"resultCode\":\"0\",\"data\":[{\"is_update\":1,\"is_force\":1}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The port is read after start, so the property names the port actually bound. It is set
        // before initSDK so the update request goes to this server.
        System.setProperty("domain_base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            BaseActivity game = Robolectric.buildActivity(BaseActivity.class).setup().get();
            ShadowPlayStore.playStore = new FakeAppUpdateManager(game);
            ShadowPlayStore.playStore.setUpdateAvailable(99);
            PrivacyManager.setAgreed(true);
            AppModuleManager.get().initSDK();
            // Polls at most 300 times, each time idling the main looper and then sleeping 10 ms,
            // about 3 s in all, because the server reply arrives off the main thread. The loop
            // ends early once the force flag is set; if it never is, the assertions below still
            // run and fail.
            for (int i = 0; i < 300 && !JalnorenUpdatePao.INSTANCE.isForceUpdate(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            // The protocol reply is JSON whose data field holds the status as a string. The
            // assertion's message is the whole reply, so a failure shows what came back.
            JSONObject reply = new JSONObject(PlatformSystem.openProtocol("jalnoren://business/getAppUpdateStatus"));
            assertEquals(reply.toString(), "\"2\"", reply.getString("data"));
            PlatformSystem.openProtocol("jalnoren://business/handleAppUpdate");
            // True only if the fake received a request to start an immediate-type update flow.
            assertTrue(ShadowPlayStore.playStore.isImmediateFlowVisible());
        } finally {
            // Runs even when an assertion fails, so neither the property nor the server outlives
            // this test.
            System.clearProperty("domain_base_url");
            server.stop(0);
        }
    }

    @Test
    public void flexibleUpdateDownloadedIsInstalledOnResume() throws Exception {
        BaseActivity game = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ShadowPlayStore.playStore = new FakeAppUpdateManager(game);
        // Offers version 99 for the flexible update type only.
        ShadowPlayStore.playStore.setUpdateAvailable(99, AppUpdateType.FLEXIBLE);
        InAppUpdate.INSTANCE.register();
        // Idling between register and start lets anything register posted to the main looper run
        // before the flow starts.
        shadowOf(Looper.getMainLooper()).idle();
        InAppUpdate.INSTANCE.startUpdateFlow();
        assertTrue(ShadowPlayStore.playStore.isConfirmationDialogVisible());

        // Steps the fake through the user accepting, the download starting and the download
        // completing, so the update is downloaded before the resume check.
        ShadowPlayStore.playStore.userAcceptsUpdate();
        ShadowPlayStore.playStore.downloadStarts();
        ShadowPlayStore.playStore.downloadCompletes();
        // the home page comes back
        InAppUpdate.INSTANCE.checkDownloadedOnResume();
        shadowOf(Looper.getMainLooper()).idle();
        // The fake shows its install splash once it is asked to complete the update, so this shows
        // that checkDownloadedOnResume found the download and installed it.
        assertTrue(ShadowPlayStore.playStore.isInstallSplashScreenVisible());
    }
}
