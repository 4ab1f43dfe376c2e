/*
 * Deprecated abstract base for app modules built on BBModule, supplying defaults for every module
 * hook. Version data and the callback-thread choice are delegated to BBAppHelper. autoRegister and
 * needUserAgreement return true, forceInitSDKOnUIThread returns false, and getModuleType returns
 * Normal. The SDK and lifecycle callbacks are empty methods for subclasses to override. The
 * constructor ignores its context.
 */
package com.ralbetec.jalnoren.baseservice.module;

import android.content.Context;

import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 模块基类
 */
@Deprecated
public abstract class BaseAppModule<T> extends BBModule<T> {
    private boolean hasInit = false;

    public BaseAppModule(Context appContext) {
    }
    protected boolean autoRegister() {
        return true;
    }
    public boolean callbackOnUIThread() {
        return BBAppHelper.callbackOnUIThread();
    }

    @Override
    public int getVersionCode() {
        return BBAppHelper.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return BBAppHelper.getVersionName();
    }

    @Override
    public void release() {

    }

    /**
     * 是否强制在主线程初始化SDK
     *
     * @return
     */
    public boolean forceInitSDKOnUIThread() {
        return false;
    }


    /**
     * 是否需要等到用户同意协议后才注册
     * 默认true，即等用户同意协议后注册
     *
     * @return
     */
    public boolean needUserAgreement() {
        return true;
    }

    /**
     * 初始化SDK
     * 如果forceInitSDKOnUIThread为false，且callbackOnUIThread也为false时
     * initSDK可能运行在异步线程
     */
    public void initSDK() {

    }

    /**
     * 注册SDK到模块管理器
     */
    public void registerSDK() {

    }

    /**
     * 在注册模块结束回调
     */
    public void onModuleRegistered() {

    }

    /**
     * 在初始化SDK之后回调
     */
    public void afterSDKInit() {

    }

    /**
     * 在注册SDK到模块管理器之后回调
     */
    public void afterSDKRegister() {

    }
    /**
     * 获取依赖模块名称
     */
    @Override
    public String[] listDependencies() {
        // Returns a fresh empty array rather than null, so callers can iterate over the
        // dependencies without a null check.
        return new String[0];
    }

    /**
     * 初次应用Activity创建
     */
    public void onFirstActivityCreate() {

    }

    /**
     * 初次应用Activity创建后，用户同意协议回调后
     */
    public void onFirstActivityCreateAfterAgreement() {

    }

    /**
     * 应用Application创建
     */
    public void onApplicationCreate() {

    }

    /**
     * 应用在后台
     */
    public void onAppBackground() {

    }

    /**
     * 应用在前台
     */
    public void onAppForeground() {

    }

    /**
     * 当前进程切换到后台
     */
    public void onProcessBackground() {

    }

    /**
     * 当前进程切换到前台
     */
    public void onProcessForeground() {

    }

    /**
     * 应用退出
     */
    public void onExit() {

    }

    /**
     * @return 模块类型
     */
    public int getModuleType() {
        return ModuleType.Normal;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * This annotation is kept only in source, so at runtime only its int constants 0, 1 and 2
     * matter, as the values getModuleType can return.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModuleType {
        int Normal = 0;
        int Analysis = 1;
        int Bug = 2;
    }
}
