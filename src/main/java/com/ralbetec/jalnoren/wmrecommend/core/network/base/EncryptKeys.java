package com.ralbetec.jalnoren.wmrecommend.core.network.base;

import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.ReportDataBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The engine's server: its address, its client (the WMRHeader header on every call) and the
 * report call.
 * SECRET_KEY and XXTEA_KEY are hidden keys of the product (kept out of the sources) and are not
 * recreated here: they stay null, so the header goes out as the plain JSON the header code makes
 * without a key (EncryptHelper leaves the text as it is).
 * The server is on this machine in runs and tests: the system property "wmr_base_url" names it.
 */
public class EncryptKeys {

    public static final String SECRET_KEY = null;
    public static final String XXTEA_KEY = null;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final EncryptKeys INSTANCE = new EncryptKeys();

    public final OkHttpClient client;

    private EncryptKeys() {
        final WMRHeader header = new WMRHeader();
        client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                return chain.proceed(header.getHeaderStr(chain.request()));
            }
        }).build();
    }

    public static EncryptKeys getInstance() {
        return INSTANCE;
    }

    public static String getBaseUrl() {
        return System.getProperty("wmr_base_url", "https://wmr.example/");
    }

    public static String getRequestUrl() {
        return getBaseUrl() + "Recommend/Request";
    }

    public static String getReportUrl() {
        return getBaseUrl() + "Recommend/Report";
    }

    public Call post(String url, Object body) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, WMRGsonUtil.getGson().toJson(body))).build();
        return client.newCall(request);
    }

    public Call report(String url, List<ReportDataBean> reports) {
        return post(url, reports);
    }
}
