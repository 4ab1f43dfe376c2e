/*
 * Runs the app's config start against a local HTTP server. The server records each request's path
 * and body and answers every request with the same encrypted config reply. Pointing
 * config_base_url at it routes the config library there. The test agrees to privacy, starts the
 * SDK and waits for AppGlobal.isLatestConfig. It then decrypts the recorded request that asks for
 * Matrix_Show_Rate_Dialog and checks that ConfigManager serves that key's value from the reply.
 */
package com.ralbetec.jalnoren.baseservice.business.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnoren.app.AppGlobal;
import com.jalnoren.managers.PrivacyManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.util.EncryptHelper;
import com.ralbetec.jalnoren.network.util.ProjectHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The Matrix config from the start: PluginConfig (manifest plugin_config) registers
 * PracticalConfigImpl and sets the config library up, the request for the app's Matrix keys goes
 * to the config server (on this machine by the config_base_url setting), and the reply's config is
 * what ConfigManager answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticalConfigImplTest {
    /**
     * The key both encrypts the server's reply and decrypts the recorded request bodies. The test
     * sets the same key as the business key, so both sides agree.
     */
    private static final String KEY = "xxtea-test-key";
    private static HttpServer server;
    /**
     * This list is thread-safe because the server's handler threads append to it while the test
     * thread reads it.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 makes the system choose a free port. The chosen port is read back below for the
        // base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " " + read(exchange.getRequestBody()));
            // The reply maps Matrix_Show_Rate_Dialog to a single config whose data string holds
            // times of 3. The getConfig check at the end reads that value.
            String reply = "{\"status\":\"1\",\"info\":\"ok\",\"data\":{\"configData\":{\"Matrix_Show_Rate_Dialog\":[{"
                    + "\"data\":\"{\\\"times\\\":3}\",\"configID\":11,\"configVerID\":1,\"isPercent\":0}]},"
                    + "\"verData\":{\"verID\":5},\"statData\":{\"statCodes\":[\"Matrix_Show_Rate_Dialog\"]}}}";
            // The reply is encrypted with the same type the network client uses, so the client can
            // decrypt it with the shared key.
            byte[] body = EncryptHelper.encryptWith(BBNetwork.getInstance().getEncryptTypeEnum(), KEY, reply)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The property is set only after start, because the port is known only once the server is
        // bound.
        System.setProperty("config_base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Clearing the property keeps later test classes from sending config requests to a server
        // that has stopped.
        System.clearProperty("config_base_url");
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads 4096-byte chunks until read returns no more bytes. The body is then decoded as
        // UTF-8.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void startRequestsMatrixKeysAndServesTheReply() throws Exception {
        // App.onCreate set the key from the absent native library (null); the test's key stands in.
        ProjectHelper.setBusinessXxteaKey(KEY);
        // The user agrees to the privacy policy (SplashAct's 10010 answer), then SDK init runs.
        PrivacyManager.setAgreed(true);
        // initSDK runs only after agreement is set, so the config request can be sent.
        AppModuleManager.get().initSDK();
        long end = System.currentTimeMillis() + 10000;
        // The main looper is idled for up to ten seconds, in 100 ms fake steps with 50 ms real
        // sleeps, until the config library marks the config as latest.
        while (!AppGlobal.isLatestConfig && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(AppGlobal.isLatestConfig);
        // The start's full request; PluginAboutUs asks for its own category ("Matrix_GP_PC") beside it.
        String request = requests.get(0);
        // Each recorded entry is the path, a space, then the encrypted body. The space splits them
        // below.
        assertTrue(request, request.startsWith("/AppConfig/GetConfig "));
        String body = EncryptHelper.decryptWith(BBNetwork.getInstance().getEncryptTypeEnum(), KEY,
                request.substring(request.indexOf(' ') + 1));
        // Two requests can arrive in either order. If the first one lacks the key, the second must
        // be the start's full request.
        if (!body.contains("Matrix_Show_Rate_Dialog")) {
            request = requests.get(1);
            body = EncryptHelper.decryptWith(BBNetwork.getInstance().getEncryptTypeEnum(), KEY,
                    request.substring(request.indexOf(' ') + 1));
        }
        assertTrue(body, body.contains("Matrix_Show_Rate_Dialog"));

        // 3 comes from the data string in the server reply.
        assertEquals(3, ConfigManager.getInstance().getConfig("Matrix_Show_Rate_Dialog", "times", 0));
        // A key that is absent from the reply falls back to the given default of 0.
        assertEquals(0, ConfigManager.getInstance().getConfig("Matrix_Missing", "times", 0));
    }
}
