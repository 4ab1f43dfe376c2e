/*
 * Executes a cross-process call on the provider side. insert reads the JSON stored under KEY_IPC,
 * decodes it into a MethodItem and coerces its arguments with fix. It then invokes the named
 * static or instance method through ReflectCacheManager and serialises a non-null return value to
 * JSON inside a result URI. Failures are logged and become a null result instead of an exception
 * for the caller.
 */
package com.ralbetec.jalnoren.ipc.core;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.ralbetec.jalnoren.ipc.IPCHelper;
import com.ralbetec.jalnoren.ipc.utils.ReflectCacheManager;

/**
 * 跨进程通信实现类
 */
public class BBIPCImpl implements IPCInterface {
    private static final BBIPCImpl instance = new BBIPCImpl();

    public static BBIPCImpl getInstance() {
        return instance;
    }

    @Override
    public Uri insert(Context appContext, ContentValues contentValues) {
        if (contentValues == null) {
            return null;
        }
        try {
            String methodJson = contentValues.getAsString(BBIPCHelper.KEY_IPC);
            MethodItem methodItem = IPCHelper.fromJson(methodJson, MethodItem.class);
            // A null result still produces a URI, only without the result parameter, so the caller
            // reads null.
            return IPCUtil.getCommonResultUri(dealMethod(methodItem));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * 处理调用请求
     */
    private String dealMethod(MethodItem item) {
        try {
            if (item == null) {
                return null;
            }
            // Arguments arrive from Gson as generic types, such as Double for every number. fix
            // converts them before the reflective lookup.
            item.fix();
            Object object = reflectMethod(item);
            // A void or null return gives null, which the caller cannot tell apart from a failure.
            if (object != null) {
                return IPCHelper.toJson(object);
            }
        } catch (Throwable throwable) {
            IPCHelper.log(BBIPCHelper.TAG, "反射异常 ：" + item.toString() + "\nmsg:" + throwable.getMessage());
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * 反射执行某个方法
     */
    private Object reflectMethod(MethodItem item) {
        try {
            if (item == null) {
                return null;
            }
            if (item.isStaticMethod()) {
                return ReflectCacheManager.invokeStaticMethod(item.className, item.methodName, item.paramTypes, item.args);
            } else {
                return ReflectCacheManager.invokeInstanceMethod(item.className, item.instanceName, item.methodName, item.paramTypes, item.args);
            }
        } catch (Throwable throwable) {
            // Rethrowing lets dealMethod's catch log the item together with the message.
            throw new RuntimeException(throwable);
        }
    }
}
