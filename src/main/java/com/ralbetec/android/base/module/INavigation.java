package com.ralbetec.android.base.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * flags are passed as strings; see Intent#setFlags.
 */
public interface INavigation {

    /**
     * 打开指定页面
     *
     * @param className 页面类名
     * @param bundle    页面内传递数据
     * @param flags     启动方式  {@link Intent#setFlags(int)}
     * @see Intent#setFlags(int)
     */
    void openPage(String className, Bundle bundle, String... flags);


    /**
     * 打开指定页面
     *
     * @param className 页面类名
     * @param bundle    页面内传递数据
     */
    void openPageClassName(String className, Bundle bundle);


    /**
     * 打开指定页面
     *
     * @param intent 启动intent
     */
    void openPage(Intent intent);

    /**
     * 打开指定页面
     * 支持多种格式
     * 1 uri scheme
     * 2 className
     *
     * @param uri    页面类名
     * @param bundle 页面内传递数据
     */
    void openPageUri(String uri, Bundle bundle);

    /**
     * 打开指定页面
     * 支持多种格式
     * 1 uri scheme
     * 2 className
     *
     * @param url 协议字符串
     */
    void openPageIntentUrl(String url);


    /**
     * 要求返回值的打开页面
     *
     * @param activity    启动页面
     * @param uri         页面类名
     * @param bundle      页面内传递数据
     * @param requestCode 请求码，用于区分
     */
    void openPageUriForResult(Activity activity, String uri, Bundle bundle, int requestCode);


    /**
     * 要求返回值的打开页面
     * 支持多种格式
     * 1 uri scheme
     * 2 className
     *
     * @param activity    启动页面
     * @param intentUrl   页面类名
     * @param requestCode 请求码，用于区分
     */
    void openPageIntentUrlForResult(Activity activity, String intentUrl, int requestCode);

    /**
     * 要求返回值的打开页面
     *
     * @param activity    启动页面
     * @param classname   页面类名
     * @param bundle      页面内传递数据
     * @param requestCode 请求码，用于区分
     */
    void openPageClassNameForResult(Activity activity, String classname, Bundle bundle, int requestCode);

    /**
     * 要求返回值的打开页面
     *
     * @param activity    启动页面
     * @param classname   页面类名
     * @param bundle      页面内传递数据
     * @param requestCode 请求码，用于区分
     */
    void openPageForResult(Activity activity, String classname, Bundle bundle, int requestCode, String... flags);

    /**
     * 要求返回值的打开页面
     *
     * @param activity    启动页面
     * @param intent      启动intent
     * @param requestCode 请求码，用于区分
     */
    void openPageForResult(Activity activity, Intent intent, int requestCode);

    /**
     * 打开指定页面
     *
     * @param cls    页面类
     * @param bundle 页面内传递数据
     */
    void openPage(Class cls, Bundle bundle);


    /**
     * 要求返回值的打开页面
     *
     * @param activity    启动页面
     * @param cls         页面类名
     * @param bundle      页面内传递数据
     * @param requestCode 请求码，用于区分
     */
    void openPageForResult(Activity activity, Class cls, Bundle bundle, int requestCode);

}
