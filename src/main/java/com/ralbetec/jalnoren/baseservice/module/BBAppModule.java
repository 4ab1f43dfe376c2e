/*
 * Base class for an app module that receives process, app and SDK lifecycle hooks, all empty by
 * default, so subclasses override only what they need. Version info and UI-thread callback
 * preference come from BBAppHelper, so by default every module reports the app's own values.
 * Subclasses can also declare dependencies, force SDK init onto the UI thread, and tag themselves
 * as analysis or bug SDKs.
 */
package com.ralbetec.jalnoren.baseservice.module;

import android.content.Context;

import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BBAppModule<T> extends com.ralbetec.jalnoren.baseservice.template.BaseAppModule<T> {
    private boolean hasInit = false;

    protected boolean autoRegister() {
        return true;
    }

    /**
     * 创建模块。若autoRegister返回true，则自动注册到AppModuleManager
     */
    public BBAppModule(Context context) {
        super(context);
    }

    /**
     * 模块注册成功后执行
     */
    public void onModuleRegistered() {

    }

    /**
     * Application创建结束后执行
     */
    public void onApplicationCreate() {

    }

    /**
     * 进程前台
     */
    public void onProcessForeground() {

    }

    /**
     * 进程在后台
     */
    public void onProcessBackground() {

    }

    /**
     * 应用前台
     */
    public void onAppForeground() {

    }

    /**
     * 应用在后台
     */
    public void onAppBackground() {

    }

    /**
     * 退出应用
     */
    public void onExit() {

    }

    /**
     * BaseModuleLifecycleManager reads this once, at registration, to choose whether callbacks for
     * this module are posted to the main thread or to the callback thread.
     */
    public boolean callbackOnUIThread() {
        return BBAppHelper.callbackOnUIThread();
    }


    @Override
    public int getVersionCode() {
        // Delegates to the app helper, so modules report the host app's version rather than one of
        // their own.
        return BBAppHelper.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return BBAppHelper.getVersionName();
    }

    @Override
    public String[] listDependencies() {
        // An empty array, not null, so callers can iterate it without a null check.
        return new String[0];
    }

    @Override
    public void release() {

    }

    /**
     * 第一个activity创建
     */
    public void onFirstActivityCreate() {
    }

    /**
     * 初始化SDK
     */
    public void initSDK() {

    }

    /**
     * 若需要初始化SDK的逻辑回到主线程，可复写，返回true
     */
    public boolean forceInitSDKOnUIThread() {
        // By default initSDK may run off the main thread.
        return false;
    }

    /**
     * initSDK之后的回调
     */
    public void afterSDKInit() {

    }

    /**
     * 注册所有的SDK回调
     */
    public void afterSDKRegister() {

    }

    /**
     * 当前模块初始化完成之后的调用
     */
    public void afterInitModule() {

    }

    /**
     * 第一个Activity被创建且SDK初始化之后回调
     */
    public void onFirstActivityCreateAfterSDKInit() {
    }

    /**
     * SOURCE retention drops this annotation after compilation, so it only lets tools check the
     * int values returned from getModuleType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModuleType {
        int Normal = 0;                // SDK默认
        int Analysis = 1;        // 分析SDK
        int Bug = 2;                 // Bug SDK
    }

    /**
     * 类型，主要是区分对待Analysis和Bug的类型
     *
     * @return 当前SDK的类型
     * <table>
     * <tr>
     * <td>{@link ModuleType#Analysis}
     * <td>分析SDK
     * <tr>
     * <td>{@link ModuleType#Bug}
     * <td>Bug日志SDK
     * </table>
     * 其余为普通SDK，默认。@see {@link ModuleType#Normal}
     */
    @ModuleType
    public int getModuleType() {
        // Modules that don't override this are treated as normal SDKs, not analysis or bug SDKs.
        return ModuleType.Normal;
    }

}
