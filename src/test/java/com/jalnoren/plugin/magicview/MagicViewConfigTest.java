package com.jalnoren.plugin.magicview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnoren.app.AppGlobal;
import com.jalnoren.bean.RemoveAdEntryConfigBean;
import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.app.C;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The magic view's Matrix config from the start: the app's config request names the keys the
 * magic view reads, and the served entries reach it: the bus icon (kept for the home, whose image
 * is fetched from it) and the remove-ads entry's show type.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicViewConfigTest {

    @Test
    public void servedBusIconAndRemoveAdsEntryReachTheHome() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Map<String, String> served = new HashMap<>();
        served.put("matrix_Home_Webcar_Icon_Overseas", "[{\"data\":\"{\\\"image\\\":\\\"" + base + "bus.png\\\"}\",\"startTime\":1,\"endTime\":4102444800000,\"configID\":7,\"isPercent\":0}]");
        served.put("matrix_Remove_Ad_Entry", "[{\"data\":\"{\\\"welcomeRight\\\":{\\\"isShow\\\":true,\\\"showType\\\":200}}\",\"configID\":8,\"isPercent\":0}]");
        server.createContext("/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // the config server answers the keys the request names
            StringBuilder config = new StringBuilder();
            for (Map.Entry<String, String> entry : served.entrySet()) {
                if (request.contains(entry.getKey())) {
                    config.append(config.length() == 0 ? "" : ",").append('"').append(entry.getKey()).append("\":").append(entry.getValue());
                }
            }
            byte[] body = ("{\"status\":\"1\",\"info\":\"ok\",\"data\":{\"configData\":{" + config + "},\"verData\":{\"verID\":5}}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("config_base_url", base);
        try {
            PrivacyManager.setAgreed(true);
            AppModuleManager.get().initSDK();
            // the bus icon's saved config, from which the home takes its image once fetched
            File busIcon = new File(C.Path.SDCARD_SELF_PATH + "bus_icon/bus_icon.data");
            for (int i = 0; i < 300 && (!AppGlobal.isLatestConfig || !busIcon.exists()); i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            assertTrue(AppGlobal.isLatestConfig);
            assertEquals(200,
                    RemoveAdEntryConfigBean.Companion.create().getWelcomeRight().getShowType());
            assertTrue(new String(Files.readAllBytes(busIcon.toPath()), StandardCharsets.UTF_8).contains(base + "bus.png"));
        } finally {
            System.clearProperty("config_base_url");
            server.stop(0);
        }
    }
}
