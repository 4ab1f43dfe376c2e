/*
 * Keeps one shared registry of app modules and passes Android activity lifecycle, home-page,
 * foreground/background and SDK-init events on to the registered modules. Modules come from
 * manifest meta-data entries whose keys start with "plugin_". Each is built by reflection with the
 * application Context and filed by module type into bug, analysis and normal lists, which are
 * walked in that order. Delivery goes through forEachModule, which skips modules needing user
 * agreement until isAgreement is true, and either calls each module inline or hands the call to
 * AppCallbackThreadManager. SDK init is gated on agreement and runs once. Its follow-up work is
 * posted as tasks in a fixed order, and static flags shared between the lifecycle callbacks and
 * those tasks track foreground state and first-activity events.
 */
package com.ralbetec.jalnoren.baseservice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.manager.NetChangeManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.core.AppCallbackThreadManager;
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowInterceptor;
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowManager;
import com.ralbetec.jalnoren.baseservice.homepage.OnHomePageShowListener;
import com.ralbetec.jalnoren.baseservice.manager.PreLoadManager;
import com.ralbetec.jalnoren.baseservice.module.BBAppModule;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.baseservice.template.IAgreementCallback;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.baseservice.utils.LanguageUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * description：应用的组件管理类
 */
public class AppModuleManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Log tag for most logging here; addModule and the process check in initModules log under
     * "BBHelper" instead.
     */
    public static final String TAG = "AppHelper";
    /**
     * Created eagerly and returned by get(); the state flags below are static, so they are shared
     * per process whatever instance is used.
     */
    private static AppModuleManager instance = new AppModuleManager();
    /**
     * Process-level flag: set in onActivityStarted, then re-queried from BBHelper in the delayed
     * check posted by onActivityStopped.
     */
    private static boolean isProcessOnForeground;
    /**
     * App-level flag, changed only through checkAppForeground and checkAppBackground.
     */
    private static boolean isAppOnForeground;
    /**
     * Set at the end of initModules inside the class lock; once true, initModules returns at once.
     */
    private static boolean hasInitModules;
    /**
     * Becomes true only inside the first task posted by initSDKImpl, not when initSDKImpl returns,
     * so addInitSDKCallback keeps queueing callbacks until that task runs.
     */
    private static boolean hasInitSDK;
    /**
     * Covers the window between initSDKImpl starting and hasInitSDK becoming true; initSDK and
     * initSDKImpl check both flags, so neither re-enters during that window.
     */
    private static boolean initSDKBeenDone;
    /**
     * Main-process flag that lets onActivityCreated fire onFirstActivityCreate a single time.
     */
    private static boolean hasActivityCreate;
    /**
     * Read and written under initSDKObject together with hasInitSDK, so onActivityCreated and the
     * posted init task agree on which of them sends onFirstActivityCreateAfterSDKInit.
     */
    private static boolean hasActivityCreateAfterSDKInit;
    private static Object initSDKObject = new Object();
    /**
     * Set when the process reached the foreground before the user agreed; the last task posted by
     * initSDKImpl replays the foreground events, and going to the background clears it.
     */
    private static boolean onProcessForegroundPending;
    /**
     * When null, isAgreement treats the agreement as given.
     */
    private IAgreementCallback agreementCallback;
    /**
     * 当前应用中的所有组件类名
     */
    private final List<String> allAppModuleList = new ArrayList<>();
    /**
     * 当前注册完成的组件类名
     */
    private final List<String> moduleList = new ArrayList<>();
    /**
     * Modules whose getModuleType is Bug; forEachModule and someModule visit this list first.
     */
    private final List<String> analysisModuleList = new ArrayList<>();
    /**
     * Never filled in this class; it is still passed to forEachModule and someModule, after the
     * analysis list.
     */
    private final List<String> bugModuleList = new ArrayList<>();
    /**
     * Modules of any type other than Bug or Analysis; visited last.
     */
    private final List<String> normalModuleList = new ArrayList<>();
    /**
     * 生效的进程名，如果为空则所有进程都生效
     */
    private final List<String> availableProcessList = new ArrayList<>();
    /**
     * A CopyOnWriteArrayList, so iteration runs over a snapshot and callbacks can be added or
     * removed while the lists are being walked.
     */
    private List<InitSDKCallback> initSDKCallbackList = new CopyOnWriteArrayList<>();

    /**
     * SDK初始化后回调
     */
    private void afterSDKInit() {
        // Refreshed before the modules' afterSDKInit calls, as the other entry points do before
        // starting module work.
        LanguageUtil.refreshLanguage();
        LogUtil.printBorder().d(TAG, BBHelper.getProcessName(), "afterSDKInit");
        // Runs inline on the thread of the posted task, with the agreement check applied.
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.afterSDKInit();
            }
        });

        // Network-change registration happens only after every module has had afterSDKInit.
        NetChangeManager.getInstance().register();
    }

    /**
     * SDK初始化后的所有回调
     */
    private void afterSDKInitCallback() {
        // Each callback has its own try, so one throwing callback does not stop the others.
        if (initSDKCallbackList != null && initSDKCallbackList.size() > 0) {
            for (InitSDKCallback callback : initSDKCallbackList) {
                try {
                    callback.afterSDKInit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared after the single pass; callbacks added once hasInitSDK is true are invoked
        // directly by addInitSDKCallback instead of being stored.
        initSDKCallbackList.clear();
    }

    /**
     * SDK初始化前的所有回调
     */
    private void beforeSDKInitCallback() {
        // Not cleared here; the same list is walked again by afterSDKInitCallback.
        if (initSDKCallbackList != null && initSDKCallbackList.size() > 0) {
            for (InitSDKCallback callback : initSDKCallbackList) {
                try {
                    callback.beforeSDKInit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 检测应用是否切到后台
     */
    @IPCAnnotation
    public static void checkAppBackground() {
        // Re-checks only when marked foreground; the fresh BBHelper result becomes the new state,
        // and onAppBackground fires only on a true-to-false change.
        if (isAppOnForeground()) {
            setAppOnForeground(BBHelper.isAppOnForeground(true));
            if (!isAppOnForeground()) {
                AppModuleManager.get().onAppBackground();
            }
        }
    }

    /**
     * 检测应用是否切到前台
     */
    @IPCAnnotation
    public static void checkAppForeground() {
        // No query is made here: the caller's claim of foreground is taken as-is, and
        // onAppForeground fires only on a false-to-true change.
        if (!isAppOnForeground()) {
            setAppOnForeground(true);
            AppModuleManager.get().onAppForeground();
        }
    }

    /**
     * 当前进程是否自动注册组件
     *
     * @return
     */
    private boolean enable() {
        // True when no process list was set, when the process name equals the package name, or
        // when the process is listed. Example: list {"a:push"}, package "a": process "a:web" gives
        // false, while "a" or "a:push" gives true.
        return availableProcessList == null || availableProcessList.size() <= 0
                || TextUtils.equals(BBHelper.getProcessName(), BBHelper.getPackageName())
                || availableProcessList.contains(BBHelper.getProcessName());
    }

    /**
     * 遍历所有组件并回调【主线程，受用户协议控制】
     *
     * @param callback
     */
    private void forEachModule(ForeachModuleCallback callback) {
        // Runs inline on the caller's thread with the agreement check, over the bug, analysis and
        // normal lists in turn.
        forEachModule(false, true, callback, bugModuleList, analysisModuleList, normalModuleList);
    }

    /**
     * 遍历所有组件并回调【是否在子线程中回调，受用户协议控制】
     *
     * @param inThread
     * @param callback
     */
    private void forEachModule(ForeachModuleCallback callback, boolean inThread) {
        // Same walk, but inThread true hands each module call to AppCallbackThreadManager.
        forEachModule(inThread, true, callback, bugModuleList, analysisModuleList, normalModuleList);
    }

    /**
     * 遍历所有组件并回调 【是否在子线程中回调，是否受用户协议控制】
     *
     * @param inThread
     * @param checkAgreement
     * @param callback
     */
    private void forEachModule(boolean inThread, boolean checkAgreement, ForeachModuleCallback callback, List<String>... list) {
        // A null or empty varargs array, or a null callback, means nothing is delivered.
        if (list == null || list.length == 0 || callback == null) {
            return;
        }
        for (List<String> moduleList : list) {
            forEachModule(inThread, checkAgreement, moduleList, callback);
        }
    }

    /**
     * 遍历指定组件并回调
     *
     * @param inThread
     * @param checkAgreement
     * @param moduleList
     * @param listModuleCallback
     */
    private void forEachModule(boolean inThread, boolean checkAgreement, List<String> moduleList, ForeachModuleCallback listModuleCallback) {
        if (moduleList == null || moduleList.size() == 0 || listModuleCallback == null) {
            return;
        }
        // Agreement is read once per list, so a change during the walk does not affect the rest of
        // that list.
        boolean agreement = isAgreement();
        for (String moduleName : moduleList) {
            // Names without a registered BaseAppModule instance are skipped silently.
            final BaseAppModule module = ModuleManager.getModule(moduleName, BaseAppModule.class);
            if (module == null) {
                continue;
            }
            try {
                // Only modules that report needUserAgreement are held back; others receive events
                // before agreement.
                if (checkAgreement && module.needUserAgreement() && !agreement) {
                    continue;
                }
                if (inThread) {
                    // The module is passed along with the task; when and on which thread it runs
                    // is decided by AppCallbackThreadManager.
                    AppCallbackThreadManager.getInstance().safeCallback(module, new Runnable() {
                        @Override
                        public void run() {
                            listModuleCallback.callback(module);
                        }
                    });
                } else {
                    listModuleCallback.callback(module);
                }

            } catch (Throwable e) {
                // Debug builds rethrow, which aborts the rest of the walk; other builds log and go
                // on to the next module.
                if (BBHelper.isDebug()) {
                    throw e;
                } else {
                    LogUtil.e(e);
                }
            }
        }
    }

    /**
     * 遍历所有组件并回调【主线程，不受用户协议控制】
     *
     * @param callback
     */
    private void forEachModuleIgnoreAgreement(ForeachModuleCallback callback) {
        // Despite the method name, it applies no agreement check and calls every registered module
        // inline.
        forEachModule(false, false, callback, bugModuleList, analysisModuleList, normalModuleList);
    }

    /**
     * 遍历所有组件并回调【主线程，是否受用户协议控制】
     *
     * @param callback
     */
    private void forEachModuleIgnoreAgreement(ForeachModuleCallback callback, boolean checkAgreement) {
        // The checkAgreement argument decides whether the agreement check applies, even though the
        // method name says it is ignored.
        forEachModule(false, checkAgreement, callback, bugModuleList, analysisModuleList, normalModuleList);
    }

    /**
     * 遍历所有组件并回调【是否在子线程中回调，是否受用户协议控制】
     *
     * @param inThread
     * @param checkAgreement
     * @param callback
     */
    private void forEachModuleIgnoreAgreement(ForeachModuleCallback callback, boolean checkAgreement, boolean inThread) {
        // Full form: agreement check and threading are both chosen by the caller.
        forEachModule(inThread, checkAgreement, callback, bugModuleList, analysisModuleList, normalModuleList);
    }


    /**
     * @return 得到组件管理器
     */
    public static AppModuleManager get() {
        return instance;
    }

    /**
     * 读取配置项
     * @return
     */
    private static Bundle getAppMetaData() {
        // Returns null when the PackageManager is missing or the lookup throws; initModules then
        // registers nothing.
        ApplicationInfo ai = null;
        try {
            PackageManager pm = BBHelper.getAppContext().getPackageManager();
            if (pm == null) {
                return null;
            }
            ai = pm.getApplicationInfo(BBHelper.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ai == null) {
            return null;
        }
        return ai.metaData;
    }

    /**
     * 得到组件类的全名（后续进行动态反射调用）
     *
     * @param clsName
     * @return
     */
    private static String getFullName(String clsName) {
        // A value that is already a full class name (it has a '.') names a module outside the
        // com.jalnoren.plugin.<name> scheme, e.g. com.ralbetec.jalnoren.plugin.adunity.PluginAdUnity.
        if (clsName.indexOf('.') >= 0) {
            return clsName;
        }
        // Builds the class name from the short name. For example "Ad" gives
        // "com.jalnoren.plugin.ad.PluginAd".
        return "com.jalnoren.plugin." + clsName.toLowerCase(Locale.ENGLISH) + ".Plugin" + clsName;
    }

    /**
     * 实际上初始化第三方SDK
     */
    private synchronized void initSDKImpl() {
        // Checked again because initSDK tests the flags outside this lock.
        if (hasInitSDK || initSDKBeenDone) {
            return;
        }
        // Set before any module runs, so a nested initSDK call made from a module callback returns
        // at the check above.
        initSDKBeenDone = true;
        if (BBHelper.isMainProcess()) {
            // User-granted state is set only in the main process.
            BBHelper.setUserGranted(true);
        }
        try {
            // Each before-callback is already caught on its own; this outer try also keeps an
            // unexpected failure from stopping init.
            beforeSDKInitCallback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.printBorder().d(TAG, BBHelper.getProcessName(), "initSDK");
        // Applies no agreement check, because initSDK has already confirmed agreement. Every
        // module gets initSDK through safeInitSDK.
        forEachModuleIgnoreAgreement(new ForeachModuleCallback() {
            @Override
            public void callback(final BaseAppModule module) {
                AppCallbackThreadManager.getInstance().safeInitSDK(module, new Runnable() {
                    @Override
                    public void run() {
                        module.initSDK();
                    }
                });
            }
        });

        // Three follow-up tasks are posted in this order: the hasInitSDK flip with the
        // first-activity replay, then preload and the after-init callbacks, then the pending
        // foreground replay.
        AppCallbackThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                boolean sendFirstCreate;
                // Pairs with the block in onActivityCreated: if an activity was created before
                // this point, it skipped the event, so it is sent here.
                synchronized (initSDKObject) {
                    hasInitSDK = true;
                    sendFirstCreate = hasActivityCreateAfterSDKInit;
                }
                // Cleared once hasInitSDK is true, because that flag alone now blocks further
                // init.
                initSDKBeenDone = false;
                try {
                    if (BBHelper.isMainProcess() && sendFirstCreate) {
                        onFirstActivityCreateAfterSDKInit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        AppCallbackThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                //预加载组件
                PreLoadManager.getInstance().preLoad();
                // Callbacks registered through addInitSDKCallback run before the modules' own
                // afterSDKInit.
                afterSDKInitCallback();
                afterSDKInit();
            }
        });

        AppCallbackThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Double-checked under the class lock. It replays the onProcessForeground and
                // checkAppForeground calls that onActivityStarted skipped for lack of agreement.
                if (onProcessForegroundPending) {//进程已在前台但尚未同意协议时，补发前台回调
                    synchronized (AppModuleManager.class) {
                        if (onProcessForegroundPending) {
                            AppModuleManager.this.onProcessForeground();
                            AppModuleManager.checkAppForeground();
                        }
                    }
                }
                // Cleared whether or not a replay happened.
                onProcessForegroundPending = false;
            }
        });
    }

    /**
     * 判断当前APP是否在前台
     *
     * @return
     */
    @IPCAnnotation
    private static boolean isAppOnForeground() {
        return isAppOnForeground;
    }

    /**
     * 判断当前进程是否在前台
     *
     * @return
     */
    private static boolean isProcessOnForeground() {
        return isProcessOnForeground;
    }

    /**
     * 反射创建类的实例
     *
     * @param className      类名
     * @param params         参数值
     * @param parameterTypes 参数类型
     */
    private static Object reflectNewInstance(String className, Object[] params, Class[] parameterTypes) throws
            ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        // The class needs a public constructor whose parameter types exactly match parameterTypes;
        // any failure reaches the caller as one of the declared exceptions.
        return Class.forName(className).getConstructor(parameterTypes).newInstance(params);
    }

    /**
     * 设置当前APP是否在前台
     *
     * @param value
     */
    private static void setAppOnForeground(boolean value) {
        isAppOnForeground = value;
    }

    /**
     * 设置当前进程是否在前台
     *
     * @param value
     */
    private static void setProcessOnForeground(boolean value) {
        isProcessOnForeground = value;
        // Going to the background drops any pending replay, so a foreground event is not sent
        // later for a process that is no longer in front.
        if (!value) {
            onProcessForegroundPending = false;
        }
    }

    /**
     * 遍历满足条件的组件
     *
     * @param callback
     * @return
     */
    private boolean someModule(SomeModuleCallback callback) {
        // Applies no agreement check, so any registered module may answer.
        return someModule(false, callback, bugModuleList, analysisModuleList, normalModuleList);
    }

    /**
     * 遍历满足条件的组件
     *
     * @param checkAgreement 是否检测同意协议
     * @param callback
     * @return
     */
    private boolean someModule(boolean checkAgreement, SomeModuleCallback callback, List<String>... list) {
        if (list == null || list.length == 0 || callback == null) {
            return false;
        }
        for (List<String> moduleList : list) {
            // Stops at the first list whose walk returns true.
            if (someModule(checkAgreement, moduleList, callback)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 遍历满足条件的组件
     *
     * @param checkAgreement 是否检测同意协议
     * @param list
     * @param callback
     * @return
     */
    private boolean someModule(boolean checkAgreement, List<String> list, SomeModuleCallback callback) {
        if (list == null || list.size() == 0 || callback == null) {
            return false;
        }
        // Agreement is read once for the whole list, as in forEachModule.
        boolean agreement = isAgreement();
        for (String moduleName : list) {
            BaseAppModule module = ModuleManager.getModule(moduleName, BaseAppModule.class);
            if (module == null) {
                continue;
            }
            try {
                if (checkAgreement && module.needUserAgreement() && !agreement) {
                    continue;
                }
                // The first module that returns true ends the search; later modules are not asked.
                if (callback.callback(module)) {
                    return true;
                }
            } catch (Throwable e) {
                // Debug builds rethrow and end the search; other builds log and ask the next
                // module.
                if (BBHelper.isDebug()) {
                    throw e;
                } else {
                    LogUtil.e(e);
                }
            }
        }
        return false;
    }

    /**
     * 添加首页显示拦截器
     *
     * @param interceptor
     */
    public void addHomePageShowInterceptor(HomePageShowInterceptor interceptor) {
        // Delegates to HomePageShowManager, which owns the interceptors.
        HomePageShowManager.addInterceptor(interceptor);
    }

    /**
     * 增加初始化方法回调
     *
     * @param callback
     */
    public void addInitSDKCallback(InitSDKCallback callback) {
        // After init, the callback runs at once on the caller's thread and is never stored, so its
        // beforeSDKInit is not called.
        if (hasInitSDK()) {
            callback.afterSDKInit();
        } else {
            initSDKCallbackList.add(callback);
        }
    }

    /**
     * 添加组件
     *
     * @param key    键
     * @param module 值
     */
    public void addModule(String key, BaseAppModule module) {
        try {
            LogUtil.initialize().printBorder().log("BBHelper", BBHelper.getProcessName(), "应用组件注入：" + key);
            // If this throws ModuleExistException, the list bookkeeping and onModuleRegistered
            // below are skipped and the exception is printed.
            ModuleManager.addModule(key, module);
            if (!allAppModuleList.contains(key)) {
                allAppModuleList.add(key);
            }
            // Bucket placement and the home-page listener happen only the first time a key is
            // seen. Type Bug goes to the bug list, Analysis to the analysis list, anything else to
            // the normal list.
            if (!moduleList.contains(key)) {
                moduleList.add(key);
                int type = module.getModuleType();
                (type == BaseAppModule.ModuleType.Bug ? bugModuleList : (type == BaseAppModule.ModuleType.Analysis ? analysisModuleList : normalModuleList)).add(key);
                // The home page's activity-form callbacks (onHomePageResume(Activity)...) reach it there.
                BBHomePageLifecycleManager.getInstance().addListener(module);
            }
            try {
                // Called on every successful addModule, even for a key already in moduleList.
                module.onModuleRegistered();
            } catch (Throwable e) {
                if (BBHelper.isDebug()) {
                    throw e;
                } else {
                    e.printStackTrace();
                }
            }

        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否包含组件
     *
     * @param key
     * @return
     */
    public boolean contain(String key) {
        // Checks ModuleManager, so it also covers modules that did not come through addModule.
        return ModuleManager.contain(key);
    }

    /**
     * 当前应用是否包含对应的组件
     *
     * @param key
     * @return
     */
    public boolean containModuleInApp(String key) {
        // Also holds meta-data class names recorded before construction, so a module whose
        // construction failed still counts here.
        if (allAppModuleList == null || allAppModuleList.size() == 0) {
            return false;
        }
        return allAppModuleList.contains(key);
    }

    /**
     * 得到组件实例
     *
     * @param key 键
     * @return
     */
    public Object getModule(String key) {
        // Untyped lookup passed straight to ModuleManager.
        return ModuleManager.getModule(key);
    }

    /**
     * 得到组件实例（带泛型）
     *
     * @param key
     * @param clazz
     * @return
     */
    public <T> T getModule(String key, Class<T> clazz) {
        // Typed lookup passed straight to ModuleManager; this is the form the walkers use with
        // BaseAppModule.
        return ModuleManager.getModule(key, clazz);
    }

    /**
     * 组件是否初始化完成
     *
     * @return
     */
    public boolean hasInitModules() {
        // True only after registerSDK has been sent to every module.
        return hasInitModules;
    }

    /**
     * 是否初始化SDK
     */
    public boolean hasInitSDK() {
        // Lags the call to initSDK until the first posted init task has run.
        return hasInitSDK;
    }

    /**
     * 初始化组件
     */
    public void initModules() {
        // Unsynchronized fast path; checked again under the class lock.
        if (hasInitModules) {
            return;
        }
        // Leaves hasInitModules false, so a later call evaluates the process rules again.
        if (!enable()) {
            LogUtil.initialize().printBorder().log("BBHelper", BBHelper.getProcessName(), "当前进程不自动注册组件");
            return;
        }
        Bundle metaData = getAppMetaData();
        // With no meta-data, nothing is registered and the flag stays false.
        if (metaData == null) {
            return;
        }
        synchronized (AppModuleManager.class) {
            if (hasInitModules) {
                return;
            }
            for (Iterator<String> iterator = metaData.keySet().iterator(); iterator.hasNext(); ) {
                String key = iterator.next();
                // Only keys with the "plugin_" prefix count; the value is a short or full class
                // name that getFullName resolves.
                if (!key.startsWith("plugin_")) {
                    continue;
                }
                try {
                    // Recorded in allAppModuleList before construction, so the name is listed even
                    // if reflection fails.
                    String clsName = metaData.getString(key);
                    if (!allAppModuleList.contains(clsName)) {
                        allAppModuleList.add(clsName);
                    }
                    // Built through its single-Context constructor with the application context;
                    // any failure is printed and the loop moves to the next key.
                    BaseAppModule module = (BaseAppModule) reflectNewInstance(getFullName(clsName), new Object[]{BBHelper.getAppContext()}, new Class[]{Context.class});
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            LogUtil.printBorder().d(TAG, BBHelper.getProcessName(), "registerSDK");
            // Every registered module gets registerSDK inline on the caller's thread, with no
            // agreement check, while the class lock is held.
            forEachModuleIgnoreAgreement(new ForeachModuleCallback() {
                @Override
                public void callback(BaseAppModule module) {
                    module.registerSDK();
                    // The module is set up once it is registered: BBAppModule's afterInitModule.
                    if (module instanceof BBAppModule) {
                        ((BBAppModule) module).afterInitModule();
                    }
                }
            }, false);
            // Set only after all registerSDK calls; a rethrow in debug builds leaves it false.
            hasInitModules = true;
        }
    }

    /**
     * 初始化SDK
     */
    public void initSDK() {
        // Unsynchronized pre-check; initSDKImpl repeats it under its lock.
        if (hasInitSDK || initSDKBeenDone) {
            return;
        }
        LanguageUtil.refreshLanguage();
        boolean agreement = isAgreement();
        LogUtil.printBorder().d(TAG, BBHelper.getProcessName(), "initSDK_Check", agreement);
        // Without agreement it returns quietly; onApplicationCreate, onHomePageCreate and
        // onRequestPermissionsResult each try initSDK again later.
        if (!agreement) {
            return;
        }
        initSDKImpl();
    }

    /**
     * 是否同意协议
     *
     * @return
     */
    public boolean isAgreement() {
        // A missing callback means agreed.
        return agreementCallback == null ? true : agreementCallback.isAgreement();
    }

    /**
     * 列出全部应用中的组件
     *
     * @return
     */
    public List<String> listAllAppModules() {
        // Returns the internal list itself, so changes made by a caller change the manager's
        // state.
        return allAppModuleList;
    }

    /**
     * 列出当前注册完成的组件
     *
     * @return
     */
    public List<String> listModules() {
        // Also the live internal list; it holds the keys in the order addModule first saw them.
        return moduleList;
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        if (activity != null) {
            LogUtil.printBorder().d(TAG, "onActivityCreated", activity.getClass().getName());
        }
        // The first activity in the main process fires onFirstActivityCreate, with no agreement
        // check.
        if (BBHelper.isMainProcess() && !hasActivityCreate) {
            hasActivityCreate = true;
            onFirstActivityCreate();
        }
        boolean sendFirstCreate = false;
        // Example: activity created before init, so the flag is set and hasInitSDK is false, and
        // nothing is sent; the init task later sees the flag and sends it. In the opposite order,
        // the task sees no flag and this block sends it, so the event is sent once either way.
        synchronized (initSDKObject) {
            if (BBHelper.isMainProcess() && !hasActivityCreateAfterSDKInit) {
                hasActivityCreateAfterSDKInit = true;
                sendFirstCreate = hasInitSDK();
            }
        }
        if (sendFirstCreate) {
            onFirstActivityCreateAfterSDKInit();
        }

        // Most activity events go through the thread manager; destroy and result events below run
        // inline.
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onActivityCreated(activity, savedInstanceState);
            }
        }, true);
    }

    @Override
    public void onActivityDestroyed(final Activity activity) {
        if (activity != null) {
            LogUtil.printBorder().d(TAG, "onActivityDestroyed", activity.getClass().getName());
        }
        // Delivered inline on the calling thread.
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onActivityDestroyed(activity);
            }
        });
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        if (activity != null) {
            LogUtil.printBorder().d(TAG, "onActivityPaused", activity.getClass().getName());
        }
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onActivityPaused(activity);
            }
        }, true);
    }

    /**
     * Not an ActivityLifecycleCallbacks method; the host activity has to forward it.
     */
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        if (activity != null) {
            LogUtil.printBorder().d(TAG, "onActivityResult", activity.getClass().getName(), "requestCode = " + requestCode, "resultCode = " + resultCode);
        }
        // Delivered inline, with the agreement check.
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onActivityResult(activity, requestCode, resultCode, data);
            }
        });
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != null) {
            LogUtil.printBorder().d(TAG, "onActivityResumed", activity.getClass().getName());
        }
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onActivityResumed(activity);
            }
        }, true);
    }

    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        if (activity != null) {
            LogUtil.printBorder().d(TAG, "onActivitySaveInstanceState", activity.getClass().getName(), outState);
        }
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onActivitySaveInstanceState(activity, outState);
            }
        }, true);
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        if (activity != null) {
            LogUtil.printBorder().d(TAG, "onActivityStarted", activity.getClass().getName());
        }
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onActivityStarted(activity);
            }
        }, true);
        // Only the first start after the process left the foreground goes past this point.
        if (isProcessOnForeground()) {
            return;
        }
        setProcessOnForeground(true);
        // The process flag is set first even without agreement, so later starts do not retry; the
        // replay then comes from initSDKImpl through onProcessForegroundPending.
        if (isAgreement()) {
            onProcessForegroundPending = false;
            AppModuleManager.get().onProcessForeground();
            // onAppForeground fires only if the app-level flag was false.
            AppModuleManager.checkAppForeground();
        } else {
            onProcessForegroundPending = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity != null) {
            LogUtil.printBorder().d(TAG, "onActivityStopped", activity.getClass().getName());
        }
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onActivityStopped(activity);
            }
        }, true);
        //延迟检测进程和应用是否已切到后台
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                setProcessOnForeground(BBHelper.isProcessOnForeground(true));
                if (isAgreement()) {
                    if (!isProcessOnForeground()) {
                        AppModuleManager.get().onProcessBackground();
                    }
                    AppModuleManager.checkAppBackground();
                }
            }
        }, 10);
    }

    /**
     * 当应用进入后台时回调
     */
    public void onAppBackground() {
        LogUtil.printBorder().d(TAG, BBHelper.getProcessName(), "onAppBackground");
        // Asynchronous delivery with the agreement check.
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onAppBackground();
            }
        }, true);
    }

    /**
     * 当应用进入前台时回调
     */
    public void onAppForeground() {
        LanguageUtil.refreshLanguage();
        LogUtil.printBorder().d(TAG, BBHelper.getProcessName(), "onAppForeground");
        // Refreshes the language first, then delivers asynchronously with the agreement check.
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onAppForeground();
            }
        }, true);
    }

    /**
     * 当应用onApplicationCreate时回调
     */
    public void onApplicationCreate() {
        // Synchronous by default: modules receive onApplicationCreate inline.
        onApplicationCreate(true);
    }

    /**
     * 当应用onApplicationCreate时回调
     *
     * @param sync 是否同步执行回调函数
     */
    public void onApplicationCreate(boolean sync) {
        LogUtil.printBorder().d(TAG, BBHelper.getProcessName(), "onApplicationCreate");
        List<String> list;
        LogUtil.initialize().printBorder().log(TAG, BBHelper.getProcessName(), "当前应用已包含的组件：", JsonUtil.toJson(allAppModuleList));
        // All ModuleManager modules minus app modules leaves the base SDK modules; it is used only
        // for the log below.
        list = new ArrayList<>(Arrays.asList(ModuleManager.listModules()));
        list.removeAll(moduleList);
        LogUtil.initialize().printBorder().log(TAG, BBHelper.getProcessName(), "当前进程已注入的基础SDK：", JsonUtil.toJson(list));
        LogUtil.initialize().printBorder().log(TAG, BBHelper.getProcessName(), "当前进程已注入的应用组件：", JsonUtil.toJson(moduleList));
        // Applies no agreement check; when sync is false, delivery goes through the thread
        // manager.
        forEachModuleIgnoreAgreement(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onApplicationCreate();
            }
        }, false, !sync);

        //自动初始化第三方SDK
        if (BBAppHelper.autoInitSDK()) {
            initSDK();
        }
    }

    /**
     * 当APP退出时回调
     */
    public void onExit() {
        // Applies no agreement check and runs inline, so every registered module sees onExit.
        forEachModuleIgnoreAgreement(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onExit();
            }
        }, false);
    }

    /**
     * 回调首次激活SDK
     */
    public void onFirstActivityCreate() {
        LanguageUtil.refreshLanguage();
        LogUtil.printBorder().d(TAG, BBHelper.getProcessName(), "onFirstActivityCreate");
        // Applies no agreement check and delivers asynchronously, so it reaches modules before
        // agreement too.
        forEachModuleIgnoreAgreement(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onFirstActivityCreate();
            }
        }, false, true);
    }

    /**
     * 回调首次激活SDK
     */
    public void onFirstActivityCreateAfterSDKInit() {
        LogUtil.printBorder().d(TAG, BBHelper.getProcessName(), "onFirstActivityCreateAfterAgreement");
        // Unlike onFirstActivityCreate, this one applies the agreement check.
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onFirstActivityCreateAfterSDKInit();
            }
        }, true);
    }

    /**
     * 当首页显示出来（window显示时回调）
     */
    public void onHomePageAttachedToWindow() {
        LogUtil.printBorder().d(TAG, "onHomePageAttachedToWindow");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onHomePageAttachedToWindow();
            }
        }, true);
    }

    /**
     * 当首页接收到返回事件
     *
     * @return 是否拦截当前事件
     */
    public boolean onHomePageBackPressed() {
        LogUtil.printBorder().d(TAG, "onHomePageBackPressed");
        // Applies no agreement check; the first module returning true consumes the back press, and
        // its name is logged.
        return someModule(new SomeModuleCallback() {
            @Override
            public boolean callback(BaseAppModule module) {
                boolean ret = module.onHomePageBackPressed();
                if (ret) {
                    LogUtil.printBorder().d(TAG, "onHomePageBackPressed", "首页返回键事件被拦截", module.getModuleName());
                }
                return ret;
            }
        });
    }

    /**
     * 当首页创建时回调
     *
     * @param activity 注意内存泄露问题
     */
    public void onHomePageCreate(final Activity activity) {
        // Passes a null saved state to the full overload.
        onHomePageCreate(activity, null);
    }

    /**
     * 当首页创建时回调
     *
     * @param activity 注意内存泄露问题
     * @param savedInstanceState 首页保存的状态
     */
    public void onHomePageCreate(final Activity activity, final Bundle savedInstanceState) {
        // Tries SDK init first, so after agreement the modules are initialized before they see the
        // home-page create events.
        initSDK();
        LanguageUtil.refreshLanguage();
        LogUtil.printBorder().d(TAG, "onHomePageCreate");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                // All three overloads are called on each module, in this order, within one
                // callback.
                module.onHomePageCreate();
                module.onHomePageCreate(activity);
                module.onHomePageCreate(activity, savedInstanceState);
            }
        }, true);
    }

    /**
     * 当首页被销毁时回调
     */
    public void onHomePageDestroy() {
        LogUtil.printBorder().d(TAG, "onHomePageDestroy");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onHomePageDestroy();
            }
        }, true);
    }

    /**
     * 当首页被销毁时回调（window已经销毁）
     */
    public void onHomePageDetachedFromWindow() {
        LogUtil.printBorder().d(TAG, "onHomePageDetachedFromWindow");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onHomePageDetachedFromWindow();
            }
        }, true);
    }

    /**
     * 当首页首次显示出来时回调
     */
    public void onHomePageFirstShow() {
        LogUtil.printBorder().d(TAG, "onHomePageFirstShow");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onHomePageFirstShow();
            }
        }, true);
    }

    /**
     * 当首页onPause时回调
     */
    public void onHomePagePause() {
        LogUtil.printBorder().d(TAG, "onHomePagePause");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onHomePagePause();
            }
        }, true);
    }

    /**
     * 当首页onResume时回调
     */
    public void onHomePageResume() {
        LogUtil.printBorder().d(TAG, "onHomePageResume");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onHomePageResume();
            }
        }, true);
    }

    /**
     * 当首页显示时回调
     */
    public void onHomePageShow() {
        // Delegates to HomePageShowManager; the boolean overload below is a separate path that
        // talks to the modules directly.
        HomePageShowManager.onHomePageShow();
    }

    /**
     * 当首页显示时回调
     *
     * @param isFirst 是否首次显示
     */
    public void onHomePageShow(final boolean isFirst) {
        LogUtil.printBorder().d(TAG, "onHomePageFirstShow");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                // Passes isFirst through unchanged to every module that passes the agreement
                // check.
                module.onHomePageShow(isFirst);
            }
        }, true);
    }

    /**
     * 当首页onStart时回调
     */
    public void onHomePageStart() {
        LogUtil.printBorder().d(TAG, "onHomePageStart");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onHomePageStart();
            }
        }, true);
    }

    /**
     * 当首页onStop时回调
     */
    public void onHomePageStop() {
        LogUtil.printBorder().d(TAG, "onHomePageStop");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onHomePageStop();
            }
        }, true);
    }

    /**
     * 当进程进入后台时回调
     */
    public void onProcessBackground() {
        LogUtil.printBorder().d(TAG, BBHelper.getProcessName(), "onProcessBackground");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onProcessBackground();
            }
        }, true);
    }

    /**
     * 当进程切到前台时回调
     */
    public void onProcessForeground() {
        LanguageUtil.refreshLanguage();
        LogUtil.printBorder().d(TAG, BBHelper.getProcessName(), "onProcessForeground");
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onProcessForeground();
            }
        }, true);
    }

    /**
     * 接收Android原生onRequestPermissionsResult方法的调用
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        LogUtil.printBorder().d(TAG, "onRequestPermissionsResult");
        // A permission result is another point that retries initSDK; the result itself is
        // delivered inline.
        initSDK();
        forEachModule(new ForeachModuleCallback() {
            @Override
            public void callback(BaseAppModule module) {
                module.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        });
    }

    /**
     * 移除初始化方法回调
     *
     * @param callback
     */
    public void removeInitSDKCallback(InitSDKCallback callback) {
        // Only has an effect before init; afterwards the list is already cleared.
        initSDKCallbackList.remove(callback);
    }

    /**
     * 设置APP协议相关接口
     *
     * @param callback
     */
    public void setAgreementCallback(IAgreementCallback callback) {
        // Only changes what isAgreement returns; it does not start initSDK, so the caller must
        // call initSDK once the user agrees.
        this.agreementCallback = callback;
    }

    /**
     * 设置生效的进程名，如果不设置的话，表示所有进程生效
     *
     * @param pro
     */
    public void setAvailableProcess(String... pro) {
        // Adds to the list and never removes; null or empty names are skipped. Only initModules
        // reads it, so it must be called first to have an effect.
        if (pro == null || pro.length == 0) {
            return;
        }
        for (String processName : pro) {
            if (!TextUtils.isEmpty(processName)) {
                availableProcessList.add(processName);
            }
        }
    }

    /**
     * 设置首页
     *
     * @param pageName 首页name，一个应用就一个首页
     * @param listener 首页显示监听
     */
    public void setHomePage(String pageName, OnHomePageShowListener listener) {
        // Delegates to HomePageShowManager, which holds the single home page and its listener.
        HomePageShowManager.setHomePage(pageName, listener);
    }

    /**
     * Callback used by the forEachModule walks; its return is ignored.
     */
    private interface ForeachModuleCallback {
        void callback(BaseAppModule module);
    }

    /**
     * 初始化回调
     */
    public interface InitSDKCallback {
        /**
         * Through the stored list it runs once at most, because the list is cleared after that
         * pass; callbacks added after init are called here directly.
         */
        void afterSDKInit();

        void beforeSDKInit();
    }

    /**
     * Callback used by someModule; a true return stops the search.
     */
    private interface SomeModuleCallback {
        boolean callback(BaseAppModule module);
    }
}
