/*
 * Starts a local HTTP server that records each request body by its path and answers every request
 * with the same fixed JSON. It points the app at that server through the domain_base_url system
 * property. The test then opens feedback through ParentCenterPao, waits until some post arrives,
 * and checks that the feedback-add path received the text under the key "discription". The server
 * and the map are static and shared by the whole class; the property is set before the test runs
 * and cleared after it.
 */
package com.jalnoren.plugins.pao;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A parent's feedback from the parent centre is posted to the app's feedback service.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentCenterPaoTest {

    /**
     * Keyed by request path, so a second post to the same path overwrites the first. It is a
     * concurrent map because the server's handler thread writes to it while the test thread reads
     * it.
     */
    private static final Map<String, String> posted = new ConcurrentHashMap<>();
    private static HttpServer server;

    /**
     * The app's networks take their server when the app starts.
     */
    @BeforeClass
    public static void feedbackServer() throws Exception {
        // Port 0 makes the system pick a free port, which is read back when the base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            in.transferTo(body);
            posted.put(exchange.getRequestURI().getPath(), body.toString("UTF-8"));
            // The reply is the same for every path: status "1", resultCode "0" and an empty data
            // array.
            byte[] reply = "{\"status\":\"1\",\"resultCode\":\"0\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.setProperty("domain_base_url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("domain_base_url");
        server.stop(0);
    }

    @Test
    public void feedbackTextReachesTheServer() throws Exception {
        ParentCenterPao.openFeedback("the songs stop after a minute");
        // Any post ends the wait, so the feedback body is looked up by its exact path afterwards.
        // The whole map goes into the failure message, which shows where requests went instead.
        AccountPaoTest.waitFor(() -> !posted.isEmpty());
        String body = posted.get("/V2/Feedback/vip_feedback_add");
        assertTrue(String.valueOf(posted), body != null && body.contains("\"discription\":\"the songs stop after a minute\""));
    }
}
