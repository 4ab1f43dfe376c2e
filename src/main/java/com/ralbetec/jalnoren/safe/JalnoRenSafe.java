/*
 * The SDK's static entry point, holding no state of its own. Each method passes its arguments
 * straight to DebugConfig, SafeInit or DeviceChecks and returns their result unchanged. init
 * copies the debug flag into DebugConfig before SafeInit.init runs, so setup already sees that
 * flag. A separate second stage, initAfterAgreePrivacy, is called on its own once the user agrees
 * to the privacy terms.
 */
package com.ralbetec.jalnoren.safe;

import android.content.Context;

import com.ralbetec.jalnoren.safe.impl.DebugConfig;
import com.ralbetec.jalnoren.safe.impl.DeviceChecks;
import com.ralbetec.jalnoren.safe.impl.SafeInit;

public class JalnoRenSafe {
    /**
     * 初始化
     *
     * @param applicationContext
     * @param safeConfig         SDK 配置
     */
    public static void init(Context applicationContext, SafeConfig safeConfig) {
        // safeConfig must be non-null; only isDebug is read here, and disableAntiDebug reaches
        // SafeInit inside the same object.
        DebugConfig.setDebug(safeConfig.isDebug());
        SafeInit.init(applicationContext, safeConfig);
    }


    /**
     * 用户同意隐私协议后的初始化
     *
     * @param context
     */
    public static void initAfterAgreePrivacy(Context context) {
        // Nothing here ensures that init ran first; calling the two stages in order is left to the
        // caller.
        SafeInit.initAfterAgreePrivacy(context);
    }


    /**
     * 检测APP是否处于调试状态，true为处于调试状态，false为未调试
     */
    public static boolean checkIsDebug(Context mContext) {
        return DeviceChecks.checkIsDebug(mContext);
    }


    /**
     * 检测Java层是否正在被跟踪
     */
    public static boolean checkIsBeingTracedByJava() {
        return DeviceChecks.checkIsBeingTracedByJava();
    }


    /**
     * 检测指定地址的端口是否被占用
     */
    public static boolean checkIsPortUsing(String ip, int port) {
        // The address and port are passed through as given; what counts as "in use" is decided in
        // DeviceChecks.
        return DeviceChecks.checkIsPortUsing(ip, port);
    }

    /**
     * 校验指定的so是否加载
     *
     * @param soLibName
     * @return
     */
    public static boolean  checkHasLoadSO(String soLibName) {
        return DeviceChecks.checkHasLoadSO(soLibName);
    }


    /**
     * 检测是否运行在虚拟环境（多开）中
     *
     * @param applicationPackageName
     * @param checkCallback
     * @return
     */
    public static boolean checkIsRunningInVirtualApk(
            String applicationPackageName,
            VirtualCheckCallback
                    checkCallback) {
        // The callback is handed through untouched; whether and how often findSuspect fires is
        // decided in DeviceChecks.
        return DeviceChecks.checkIsRunningInVirtualApk(applicationPackageName, checkCallback);
    }

    /**
     * 通用防模拟器方法，返回boolean值
     *
     * @param applicationContext 用来获取系统服务的Context实例
     * @return true 表示为模拟器环境，false表示非模拟器环境
     */

    public static boolean checkIsRunningInEmulator(
            Context applicationContext,
            EmulatorCheckCallback checkCallback) {
        // As with the virtual check, the callback reaches DeviceChecks untouched and receives the
        // emulator description as a string.
        return DeviceChecks.checkIsRunningInEmulator(applicationContext, checkCallback);
    }

    /**
     * 校验当前安装的App的签名，返回签名字符串
     *
     * @param mContext
     * @return
     */
    public static String checkSignature(Context mContext) {
        // Returns the signature text rather than a pass or fail result, so comparing it with an
        // expected value is the caller's job.
        return DeviceChecks.checkSignature(mContext);
    }


    /**
     * 通用Root检测方法，返回boolean值
     *
     * @return true 如果检测到该手机获取了ROOT权限，否则为false
     */
    public static boolean checkIsRoot() {
        return DeviceChecks.checkIsRoot();
    }


    /**
     * 检测手机系统中是否存在SIM卡
     *
     * @param applicationContext 用来获取系统服务Context实例
     */

    public static boolean hasSimCard(Context applicationContext) {
        return DeviceChecks.hasSimCard(applicationContext);
    }

    /**
     * 检测手机是否在充电
     *
     * @param applicationContext 用来获取系统服务Context实例
     */

    public static boolean checkIsCharging(Context applicationContext) {
        return DeviceChecks.checkIsCharging(applicationContext);
    }

    /**
     * 获取微信相关目录的最后修改时间
     *
     * @param applicationContext 用来获取系统服务Context实例
     */
    public static long getWxLastModified(Context applicationContext) {
        // The three timestamp getters return a raw long from DeviceChecks, and its unit and
        // fallback are defined there.
        return DeviceChecks.getWxLastModified(applicationContext);
    }

    /**
     * 获取支付宝相关目录的最后修改时间
     *
     * @param applicationContext 用来获取系统服务Context实例
     */
    public static long getAliLastModified(Context applicationContext) {
        return DeviceChecks.getAliLastModified(applicationContext);
    }


    /**
     * 获取QQ相关目录的最后修改时间
     *
     * @param applicationContext 用来获取系统服务Context实例
     */
    public static long getQQLastModified(Context applicationContext) {
        return DeviceChecks.getQQLastModified(applicationContext);
    }


    /**
     * 检测指定权限是否被获取
     *
     * @param applicationContext 用来获取系统服务Context实例
     * @param privacy            权限名
     */
    public static boolean hasPermission(Context applicationContext, String privacy) {
        return DeviceChecks.hasPermission(applicationContext, privacy);
    }


    /**
     * 获取手机系统亮度值
     *
     * @param applicationContext 需要系统上下文获取亮度信息
     */
    public static int getBrightness(Context applicationContext) {
        return DeviceChecks.getBrightness(applicationContext);
    }


    /**
     * 获取手机电池剩余电量
     *
     * @param applicationContext 需要系统上下文获取电池信息
     */
    public static int getBatteryLevel(Context applicationContext) {
        return DeviceChecks.getBatteryLevel(applicationContext);
    }

    /**
     * 检测Xposed是否存在
     */
    public static boolean checkIsXposedExist() {
        return DeviceChecks.checkIsXposedExist();
    }

    /**
     * 检测Xposed并禁用它
     */
    public static boolean checkXposedExistAndDisableIt() {
        return DeviceChecks.checkXposedExistAndDisableIt();
    }


}
