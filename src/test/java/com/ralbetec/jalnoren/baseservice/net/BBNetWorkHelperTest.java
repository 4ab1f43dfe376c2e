package com.ralbetec.jalnoren.baseservice.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbetec.jalnoren.bbmarket.bean.OppoDynamicTokenBean;
import com.ralbetec.jalnoren.bbmarket.dl.MarketApiManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The app start (App.onCreate) sets the platform network up: a call on the common domain, pointed
 * at this machine by the "domain_base_url" setting, carries the app's common header entries and its
 * JSON reply is converted.
 */
@RunWith(RobolectricTestRunner.class)
public class BBNetWorkHelperTest {

    @Test
    public void commonDomainCallGoesToTheSetServer() throws Exception {
        Map<String, String> seen = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.put("path", exchange.getRequestURI().getPath());
            seen.put("header", exchange.getRequestHeaders().getFirst("ClientHeaderInfo"));
            byte[] body = "{\"status\":1,\"info\":\"ok\",\"data\":[{\"token\":\"t1\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("domain_base_url", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            OppoDynamicTokenBean bean = MarketApiManager.get()
                    .requestDynamicToken(BBNetWorkHelper.getCommonUrl("market/token"), "US", "en-US", "pkg")
                    .blockingFirst().body();

            assertEquals("t1", bean.getData().get(0).getToken());
            assertEquals("/market/token", seen.get("path"));
            // The network keys are absent on the JVM, so the header is sent as plain JSON.
            JsonObject header = JsonParser.parseString(seen.get("header")).getAsJsonObject();
            assertEquals(NetworkInitCallback.PLATFORM, header.get("PlatForm").getAsString());
            assertEquals(RuntimeEnvironment.getApplication().getPackageName(), header.get("PackageName").getAsString());
        } finally {
            System.clearProperty("domain_base_url");
            server.stop(0);
        }
    }
}
