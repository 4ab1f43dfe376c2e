/*
 * Gives the function-data API a single eager manager whose domain sets only debug and release
 * hosts. createService delegates to the shared instance's inherited create method.
 */
package com.jalnoren.base.net;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.baseservice.template.BaseApiManager;

/**
 * Описание：借口配置类
 * <br>
 */

public class FunctionApiManager extends BaseApiManager {

    /**
     * Not final. Reassigning it later would not change functionDomain's tag, because that tag was
     * copied once when the domain was built.
     */
    public static String TAG = "function";
    /**
     * This builder is never given dev or pre hosts.
     */
    private static final BBDomain functionDomain = new BBDomain.Builder()
            .setTag(TAG)
            .setDebugDomain("http://pagedata.development.platform.appvendor.example")
            .setReleaseDomain("http://pagedataapi.appvendor.example")
            .build();

    private static FunctionApiManager INSTANCE = new FunctionApiManager();


    @Override
    protected BBDomain createDomain() {
        return functionDomain;
    }

    public static <T> T createService(Class<T> clazz) {
        return FunctionApiManager.getInstance().create(clazz);
    }

    public static FunctionApiManager getInstance() {
        return INSTANCE;
    }

    public interface URL {

        String GET_FUNCTION = "Function/GetCollectData";
    }
}
