package com.ralbetec.jalnoren.eshop;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The shop's server on this machine for tests: GET or POST /eshop/page, /eshop/goods and the account
 * server's V2/Feedback/vip_feedback_add answer with the test data's eshop/page.json, eshop/goods.json
 * and eshop/vip_feedback_add.json; every request body posted is recorded.
 */
public final class LocalShopServer implements AutoCloseable {
    private final HttpServer server;
    /**
     * A CopyOnWriteArrayList lets the handler add bodies on the server's thread while the test
     * reads the list on its own thread.
     */
    public final List<String> posted = new CopyOnWriteArrayList<>();

    public LocalShopServer() throws IOException {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = readAll(exchange.getRequestBody());
            if (body.length > 0) {
                posted.add(new String(body, StandardCharsets.UTF_8));
            }
            String path = exchange.getRequestURI().getPath();
            // Only the text after the last slash counts, so /eshop/page and
            // /V2/Feedback/vip_feedback_add resolve to page.json and vip_feedback_add.json.
            String name = path.substring(path.lastIndexOf('/') + 1);
            InputStream in = LocalShopServer.class.getResourceAsStream("/eshop/" + name + ".json");
            if (in == null) {
                // A length of -1 means the response has no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] out = readAll(in);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The exact byte length is declared up front, so the body written below must match it.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    /** The base address to give the shop's setting, e.g. http://127.0.0.1:41234/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 only at end of stream; a short read just appends its n bytes.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
