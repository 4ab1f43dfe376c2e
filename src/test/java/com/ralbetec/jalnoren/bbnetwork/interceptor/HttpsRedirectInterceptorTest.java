package com.ralbetec.jalnoren.bbnetwork.interceptor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The interceptor merges repeated slashes in the path, while a URL passed as a query value reaches
 * the server as sent.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpsRedirectInterceptorTest {

    @Test
    public void urlInQueryIsKeptWhilePathSlashesMerge() throws Exception {
        List<String> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpsRedirectInterceptor())
                .addInterceptor(chain -> {
                    // Application interceptors run in the order they were added, so this one sees
                    // the request after HttpsRedirectInterceptor has rewritten it.
                    sent.add(chain.request().url().toString());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();

        // The response is closed at once, since only the recorded URL matters.
        client.newCall(new Request.Builder().url("http://127.0.0.1/a//b?back=http://x.example/c").build())
                .execute().close();

        // Exactly one request reached the end of the chain, and only its path changed.
        assertEquals(List.of("http://127.0.0.1/a/b?back=http://x.example/c"), sent);
    }
}
