/*
 * Starts a JDK HttpServer on a free loopback port, builds a Retrofit service through BBNetwork and
 * calls it once. The handler records every request header and replies with a fixed BaseResponse
 * JSON. The asserts check that the dynamic-header marker never reaches the wire and that
 * clientheaderinfo carries XXTEA-encrypted JSON with the product ID and SDK version. They also
 * check that signaturemd5 equals the MD5 of the secret key, then signaturestamp, then the
 * encrypted header.
 */
package com.ralbetec.jalnoren.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;
import com.ralbetec.jalnoren.network.encrypt.MD5;
import com.ralbetec.jalnoren.network.util.EncryptHelper;
import com.ralbetec.jalnoren.network.util.ProjectHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * A config service call through BBNetwork to a server on this machine: the method's dynamic header
 * (the config library's ConfigXXTeaHeader, with its aspect) becomes the encrypted, signed common
 * header, and the reply is the common BaseResponse.
 */
@RunWith(RobolectricTestRunner.class)
public class BBNetworkTest {

    /**
     * The dynamic-header value names a class; the test expects BBNetwork to consume this header
     * and send the common headers instead.
     */
    interface ConfigService {
        @Headers("dynamic-header:com.ralbetec.android.config.library.head.ConfigXXTeaHeader")
        @GET("AppConfig/Ping")
        Call<BaseResponse<String>> ping();
    }

    @Test
    public void dynamicHeaderIsSignedAndReplyParsed() throws Exception {
        Map<String, String> seen = new HashMap<>();
        // Port 0 lets the system pick a free port, which is read back from getAddress() when the
        // base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Names are lower-cased because the JDK server changes their case, so lookups below
            // use plain lower-case keys; only the first value of each header is kept.
            exchange.getRequestHeaders().forEach((k, v) -> seen.put(k.toLowerCase(), v.get(0)));
            byte[] body = "{\"status\":\"1\",\"info\":\"ok\",\"data\":\"pong\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // These keys are set before the service is built, and the asserts reuse the same
            // values to decrypt the header and recompute the signature.
            ProjectHelper.setBusinessProductID(7);
            ProjectHelper.setBusinessSecretKey("secret");
            ProjectHelper.setBusinessXxteaKey("xxtea-key");
            ConfigService service = BBNetwork.getInstance("network-test")
                    .setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort())
                    .addConverterFactory(GsonConverterFactory.create())
                    .create(ConfigService.class);

            Response<BaseResponse<String>> response = service.ping().execute();

            assertTrue(response.body().isSuccess());
            assertEquals("pong", response.body().getData());
            assertNull(seen.get("dynamic-header"));
            String header = seen.get("clientheaderinfo");
            JsonObject info = JsonParser.parseString(
                    EncryptHelper.decryptWith(EncryptTypeEnum.XXTEA, "xxtea-key", header)).getAsJsonObject();
            assertEquals("7", info.get("ProductID").getAsString());
            assertEquals("1.3.0.0", info.get("SdkVer").getAsString());
            assertEquals(MD5.md5("secret" + seen.get("signaturestamp") + header), seen.get("signaturemd5"));
        } finally {
            server.stop(0);
        }
    }
}
