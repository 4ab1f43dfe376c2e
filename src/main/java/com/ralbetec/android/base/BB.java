/*
 * Static access point to optional feature modules: each getter looks up a fixed name from Constant
 * through BBModuleManager.checkModule and casts the registered IModule to the feature interface.
 * Because BB extends BaseBB, base getters such as getLog can also be called as BB.getLog. A getter
 * returns null when nothing is registered under its name. The unchecked ModuleUnRegisterException
 * propagates when the module's declared dependencies are not all registered.
 */
package com.ralbetec.android.base;

import com.ralbetec.android.base.module.IAppDetail;
import com.ralbetec.android.base.module.IAppManager;
import com.ralbetec.android.base.module.IBrowser;
import com.ralbetec.android.base.module.IBug;
import com.ralbetec.android.base.module.IDeveloper;
import com.ralbetec.android.base.module.IDevice;
import com.ralbetec.android.base.module.IDomain;
import com.ralbetec.android.base.module.INavigation;
import com.ralbetec.android.base.module.INetWorkStateChange;
import com.ralbetec.android.base.module.IPrivacy;
import com.ralbetec.android.base.module.IShare;

public class BB extends BaseBB {

    /**
     * Throwing here also blocks reflective instantiation, not only normal construction.
     */
    private BB() {
        throw new UnsupportedOperationException("can't instantiate ...");
    }

    /**
     * @Desc 获取崩溃模块
     */
    public static IBug getBug() {
        // The registered IModule object itself is cast to IBug, unlike BaseBB's getters, which
        // unwrap getIModuleImpl. A module under this name that does not implement IBug causes
        // ClassCastException.
        return (IBug) BBModuleManager.checkModule(Constant.MODULE_BUGLY);
    }

    /**
     * @Desc 获取设备模块
     */
    public static IDevice getDevice() {
        return (IDevice) BBModuleManager.checkModule(Constant.MODULE_DEVICE);
    }

    /**
     * @Desc 获取导航模块
     */
    public static INavigation getNavigation() {
        return (INavigation) BBModuleManager.checkModule(Constant.MODULE_NAVIGATION);
    }

    /**
     * @return 网络状态改变监听模块
     */
    public static INetWorkStateChange getNetworkChange() {
        return (INetWorkStateChange) BBModuleManager.checkModule(Constant.MODULE_NETWORK_CHANGE);
    }

    /**
     * @Desc 获取浏览器模块
     */
    public static IBrowser getBrowser() {
        return (IBrowser) BBModuleManager.checkModule(Constant.MODULE_BROWSER);
    }

    /**
     * @Desc 获取开发者模块
     */
    public static IDeveloper getDeveloper() {
        return (IDeveloper) BBModuleManager.checkModule(Constant.MODULE_DEVELOPER);
    }

    /**
     * @Desc 获取分享模块
     */
    public static IShare getShare() {
        return (IShare) BBModuleManager.checkModule(Constant.MODULE_SHARE);
    }

    /**
     * @return 应用详情接口
     */
    public static IAppDetail getAppDetail() {
        return (IAppDetail) BBModuleManager.checkModule(Constant.MODULE_APP_DETAIL);
    }

    /**
     * @return 应用管理接口
     */
    public static IAppManager getAppManager() {
        return (IAppManager) BBModuleManager.checkModule(Constant.MODULE_APP_MANAGER);
    }

    /**
     * Same lookup-and-cast pattern; casting a null lookup result yields null rather than throwing.
     */
    public static IPrivacy getPrivacy() {
        return (IPrivacy) BBModuleManager.checkModule(Constant.MODULE_PRIVACY);
    }

    /**
     * @Desc 获取域名模块
     */
    public static IDomain getDomain() {
        return (IDomain) BBModuleManager.checkModule(Constant.MODULE_DOMAIN);
    }
}
