/*
 * Serves test files over local HTTPS or HTTP. After construction the server is already running:
 * tests put bodies under request paths, build urls with url(), and point clients at them through
 * trustManager() or socketFactory(). The handler records every request into the public requests
 * list before answering from the files map. close() stops the server at once, and the class is
 * AutoCloseable so tests can use it in try-with-resources.
 */
package com.jalnoren.bbmodule;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Test helper: an HTTPS (or plain HTTP) server on 127.0.0.1 (random port, certificate for 127.0.0.1
 * from localhost.p12) that serves the bodies put into it and records each request line and body.
 */
public final class LocalHttpsServer implements AutoCloseable {
    /**
     * The same password opens the PKCS12 store and its key.
     */
    private static final char[] PASSWORD = "localhost".toCharArray();

    private final HttpServer server;
    private final boolean https;
    /**
     * Keyed by request path only; the query is not part of the lookup.
     */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Each entry is "METHOD URI body", e.g. "GET /a.apk " with a trailing space for an empty body.
     * The copy-on-write list lets tests read it while the handler thread adds.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final KeyStore keyStore;

    public LocalHttpsServer() throws Exception {
        this(true);
    }

    public LocalHttpsServer(boolean https) throws Exception {
        this.https = https;
        keyStore = KeyStore.getInstance("PKCS12");
        // The keystore is a resource in this class's package, read from the class path.
        try (InputStream in = LocalHttpsServer.class.getResourceAsStream("localhost.p12")) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        // Only key managers are set, so the server presents the stored key and certificate;
        // default trust and randomness are used.
        context.init(kmf.getKeyManagers(), null, null);
        // the start command may name the port (-Dserver_port), so that settings read at the app's start can name the server
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), Integer.getInteger("server_port", 0));
        // The SSL context is built even for plain HTTP; trustManager() still needs the keystore.
        if (https) {
            HttpsServer httpsServer = HttpsServer.create(address, 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(context));
            server = httpsServer;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", exchange -> {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(body, "UTF-8"));
            // Looked up by URI path, so "/a.apk?x=1" serves the body put under "/a.apk"; an
            // unknown path gets 404.
            byte[] file = files.get(exchange.getRequestURI().getPath());
            if (file == null) {
                // Length -1 sends the status with no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
                if ("HEAD".equals(exchange.getRequestMethod())) {
                    // a HEAD answer tells the length as a GET's would (the JDK server leaves it out)
                    exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length));
                    exchange.sendResponseHeaders(200, -1);
                } else {
                    // The known length is sent, so the answer has a fixed length and is not
                    // chunked.
                    exchange.sendResponseHeaders(200, file.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(file);
                    }
                }
            }
            exchange.close();
        });
        server.start();
    }

    /**
     * Can be called while the server runs; the concurrent map makes new bodies visible to the
     * handler thread.
     */
    public void put(String path, byte[] body) {
        files.put(path, body);
    }

    public String url(String path) {
        return (https ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * A trust manager that trusts this server's certificate only.
     */
    public X509TrustManager trustManager() throws Exception {
        // A fresh, empty store of the default type whose only entry is the "localhost"
        // certificate, so nothing else is trusted.
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        Certificate certificate = keyStore.getCertificate("localhost");
        trust.setCertificateEntry("localhost", certificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(trust);
        // The PKIX factory yields an X509 trust manager first, so element 0 is cast.
        return (X509TrustManager) tmf.getTrustManagers()[0];
    }

    /**
     * Client-side context with no key managers that trusts only this server's certificate; clients
     * use the factory to connect to url().
     */
    public SSLSocketFactory socketFactory() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(null, new javax.net.ssl.TrustManager[]{trustManager()}, null);
        return context.getSocketFactory();
    }

    @Override
    public void close() {
        // Delay 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }
}
