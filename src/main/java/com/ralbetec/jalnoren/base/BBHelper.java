/*
 * Holds process-wide static state: the Application, process and package names, the app's version
 * info, and debug flags read from system properties. It also offers foreground checks, writable
 * storage paths and a persisted user-grant flag. setAppContext has to come first, because
 * initialization reads the context. It starts a background thread that runs ensureInit, and most
 * getters call ensureInit too. That uses a volatile hasInit flag plus a lock, so the work runs
 * once, and callers on other threads wait on the lock until it ends.
 */
package com.ralbetec.jalnoren.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.baseproxy.BaseModuleManager;
import com.ralbetec.jalnoren.base.manager.AppForegroundHelper;
import com.ralbetec.jalnoren.base.manager.ProcessForegroundHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;
import com.ralbetec.jalnoren.base.utils.ProcessHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 提供一些Module无法提供的工具方法
 */
public class BBHelper {

    public static final String TAG = "BBHelper";

    /**
     * Null until setAppContext runs; initialization and the storage helpers read it through
     * getAppContext.
     */
    private static Application APP_CONTEXT; // ApplicationContext

    /**
     * Flag indicates whether is "Regular Debug"
     * Could be set or get in application
     */
    private static boolean mDebug = false;

    /**
     * Flag indicates whether module's debug model is ON or not
     * read from "System Properties"
     */
    private static boolean isDebugMode = false;

    /**
     * Flag indicates whether module's debug model is ON or not
     * read from "System Properties"
     */
    private static boolean isAutoDebugMode = false;

    /**
     * Filled during init only when still empty, so a value from setProcessName before init is
     * kept.
     */
    private static String mProcessName;

    private static String mPackageName;

    // the app's version info
    private static BBAppInfo mAppInfo = new BBAppInfo();

    // record debug package name
    private static String mDebugPackageName;
    // record auto package name
    private static String mAutoPackageName;

    // 用户是否授权的标志 init from SP
    private static int mUserGranted = 0;

    /**
     * Persisted grant values; the in-memory field uses 0 to mean the stored value has not been
     * read yet.
     */
    private static final int USER_GRANTED_RESULT_SUCCESS = 1;
    private static final int USER_GRANTED_RESULT_FAILED = -1;

    /**
     * Returns the same object as getApplication.
     */
    public static Context getAppContext() {
        return APP_CONTEXT;
    }

    /**
     * 当前显示的Activity
     */
    public static android.app.Activity getCurActivity() {
        return ProcessForegroundHelper.getInstance().getCurActivity();
    }

    public static Application getApplication() {
        return APP_CONTEXT;
    }

    /**
     * The init thread starts only while hasInit is false; a later call replaces the context but
     * does not recompute names, version or debug flags.
     */
    public static void setAppContext(Application appContext) {
        APP_CONTEXT = appContext;
        if (!hasInit) {
            // 启动一个线程初始化
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the calling thread because init launches a getprop process; a
                    // getter called meanwhile blocks on the lock until this finishes.
                    ensureInit();
                }
            }).start();
        }
    }

    /**
     * 判断是否是调试模式
     *
     * @return true, 调试模式; false,正式模式
     */
    public static boolean isDebug() {
        ensureInit();
        // True when either the flag from setDebug is on or the debug system property matches this
        // package.
        return isDebugApp() || isDebugMode();
    }

    /**
     * 判断是否是SDK调试模式
     *
     * @return true, 调试模式; false,正式模式
     */
    public static boolean isDebugMode() {
        ensureInit();
        return isDebugMode;
    }

    /**
     * 判断是否是auto SDK调试模式
     *
     * @return true, 调试模式; false,正式模式
     */
    public static boolean isAutoDebugMode() {
        ensureInit();
        return isAutoDebugMode;
    }

    /**
     * 判断是否是APP调试模式
     *
     * @return true, 调试模式; false,正式模式
     */
    public static boolean isDebugApp() {
        ensureInit();
        return mDebug;
    }

    /**
     * 设置调试模式
     */
    public static void setDebug(boolean debug) {
        // Not touched by init, so it can be set before or after it.
        BBHelper.mDebug = debug;
    }

    /**
     * 获得本进程名称
     *
     * @return 返回本进程名
     */
    public static String getProcessName() {
        ensureInit();
        return mProcessName;
    }

    public static void setProcessName(String processName) {
        BBHelper.mProcessName = processName;
    }

    /**
     * 获得本应用包名
     *
     * @return 返回包名
     */
    public static String getPackageName() {
        ensureInit();
        return mPackageName;
    }

    /**
     * Taking effect after init changes what getPackageName returns, but the debug flags and
     * version info stay as computed for the earlier name.
     */
    public static void setPackageName(String packageName) {
        BBHelper.mPackageName = packageName;
    }

    /**
     * 获取版本信息相关
     */
    public static BBAppInfo getAppInfo() {
        ensureInit();
        return mAppInfo;
    }

    /**
     * 是否在主进程
     *
     * @return true, 主进程; false,非主进程
     */
    public static boolean isMainProcess() {
        try {
            ensureInit();
            String packageName = getPackageName();
            String processName = getProcessName();
            // Main process only when the process name equals the package name; a process named
            // with a ":" suffix after the package compares unequal.
            return TextUtils.equals(packageName, processName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 默认返回主进程
        return true;
    }

    ////////////////////////////////////////private fields/////////////////////////////////////////
    private static ReentrantLock initLock = new ReentrantLock();
    private static volatile boolean hasInit = false;

    /**
     * Either property matches when its value is "all" or exactly this package name.
     */
    private static final String PROP_KEY_DEBUG = "debug.jalnoren.app";
    private static final String PROP_KEY_AUTO = "debug.jalnoren.auto";
    private static final String USER_GRANTED_RESULT = "bb_user_granted_result";

    ////////////////////////////////////////private methods/////////////////////////////////////////

    private static void safe2Init() {
        try {
            // Re-creates the lock when the field is null.
            if (null == initLock) {
                initLock = new ReentrantLock();
            }
            initLock.lock();
            // Another thread finished init while this one waited for the lock.
            if (hasInit) {
                return;
            }

            // A name preset through its setter is kept rather than looked up.
            if (TextUtils.isEmpty(mProcessName)) {
                mProcessName = getCurrentProcessName();
            }

            if (TextUtils.isEmpty(mPackageName)) {
                // A failure here or below is caught, and hasInit is still set in finally, so init
                // is tried once and unset fields stay null or false.
                mPackageName = getAppContext().getPackageName();
            }

            // Must follow the package-name step because it looks up the package info by
            // mPackageName.
            initVersionCode();

            mDebugPackageName = getProp(PROP_KEY_DEBUG);
            mAutoPackageName = getProp(PROP_KEY_AUTO);

            // For example, with the property set to "all" every app turns debug on; with it set to
            // another package's name, this one stays off.
            isDebugMode = TextUtils.equals(mDebugPackageName, "all")
                    || TextUtils.equals(mDebugPackageName, mPackageName);

            isAutoDebugMode = TextUtils.equals(mAutoPackageName, "all")
                    || TextUtils.equals(mAutoPackageName, mPackageName);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hasInit = true;
            // Unlocks only if this thread holds the lock, since finally also runs when an
            // exception came before lock().
            if (initLock.isHeldByCurrentThread()) {
                initLock.unlock();
            }
        }
    }

    /**
     * A fast path without the lock; hasInit is volatile, so a reader that sees it true also sees
     * the fields safe2Init set before it. safe2Init checks hasInit again under the lock.
     */
    private static void ensureInit() {
        if (hasInit) {
            return;
        }
        safe2Init();
    }

    private static void initVersionCode() {
        try {
            // Flags 0 request the basic package info; on NameNotFoundException mAppInfo is left as
            // it was.
            PackageInfo packageInfo = getAppContext().getPackageManager().getPackageInfo(mPackageName,
                    0);
            mAppInfo.setVersionName(packageInfo.versionName);
            mAppInfo.setVersionCode(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本应用程序的版本号
     */
    public static int getVersionCode() {
        return getAppInfo().getVersionCode();
    }

    /**
     * 获取本应用程序的版本名字
     */
    public static String getVersionName() {
        return getAppInfo().getVersionName();
    }


    private static String getCurrentProcessName() {
        return ProcessHelper.getCurrentProcessName(getAppContext());
    }

    /**
     * Runs the getprop command and returns the first line of its output, or null when the command
     * cannot run or prints nothing.
     */
    public static String getProp(String strKey) {
        String value = null;
        BufferedReader input = null;
        Process p = null;
        try {

            p =
                    Runtime.getRuntime().exec("getprop " + strKey);
            input =
                    new BufferedReader(new InputStreamReader(p.getInputStream()),
                            1024);
            value = input.readLine();
            input.close();
        } catch (IOException e) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                // The child process is destroyed on both the success and the failure path.
                p.destroy();
            }
        }

        return value;
    }

    /**
     * 获得栈顶的ClassName, 所在类的名称, 比如: TimeUtil
     *
     * @param deepth 0> 栈顶, 数字越大, 栈越"低"
     */
    public static String getStackClassName(int deepth) {
        try {
            StackTraceElement[] stacks = new Throwable().getStackTrace();
            // The +1 skips this method's own frame, so deepth 0 is the caller; a call made from
            // TimeUtil.java at depth 0 returns "TimeUtil".
            StackTraceElement top = stacks[deepth + 1];
            String fileName = top.getFileName();
            // Cuts at the last dot, so the result is the source file's name without its extension,
            // not the class name.
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
            return fileName;
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * 当前进程是否在前台
     */
    public static boolean isProcessOnForeground() {
        return isProcessOnForeground(false);
    }

    public static boolean isProcessOnForeground(boolean checkUserGranted) {
        // The helper's answer is a first gate; false ends the check at once.
        boolean process = ProcessForegroundHelper.getInstance().isProcessOnForeground();
        if (!process) {
            return false;
        }
        try {
            // The system-level check runs only when the caller asks for it and the user has
            // granted it; otherwise the helper's answer stands.
            if (checkUserGranted && userGranted()) {
                Context context = getAppContext();
                ActivityManager am = (ActivityManager) context.getApplicationContext()
                        .getSystemService
                                (Context.ACTIVITY_SERVICE);
                if (am == null) {
                    return false;
                }
                List<ActivityManager.RunningAppProcessInfo> processInfos =
                        am.getRunningAppProcesses();
                if (processInfos == null) {
                    return false;
                }
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (pm == null) {
                    return false;
                }
                // Versions above KitKat use isInteractive; older ones fall back to isScreenOn.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    if (!pm.isInteractive()) {
                        return false;
                    }
                } else {
                    if (!pm.isScreenOn()) {
                        return false;
                    }
                }
                // Compares against the process name, so only this exact process's entry can return
                // true.
                String packageName = getProcessName();
                for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
                    if (appProcess.processName.equals(packageName)) {
                        if (appProcess.importance ==
                                ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            return true;
                        }
                    }
                }
                return false;
            } else {
              return ProcessForegroundHelper.getInstance().isProcessOnForeground();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the answer falls back to the helper.
            process = ProcessForegroundHelper.getInstance().isProcessOnForeground();
        }
        return process;
    }

    public static boolean isAppOnForeground() {
        return isAppOnForeground(false);
    }

    /**
     * 当前应用是否在前台
     */
    public static boolean isAppOnForeground(boolean checkUserGranted) {
        try {
            // The app-level helper is the first gate here.
            if (!AppForegroundHelper.getInstance().isAppOnForeground()) {
                return false;
            }
            if (checkUserGranted && userGranted()) {
                Context context = getAppContext();
                ActivityManager am = (ActivityManager) context.getApplicationContext()
                        .getSystemService
                                (Context.ACTIVITY_SERVICE);
                if (am == null) {
                    return false;
                }
                List<ActivityManager.RunningAppProcessInfo> processInfos =
                        am.getRunningAppProcesses();
                if (processInfos == null) {
                    return false;
                }
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (pm == null) {
                    return false;
                }
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    if (!pm.isInteractive()) {
                        return false;
                    }
                } else {
                    if (!pm.isScreenOn()) {
                        return false;
                    }
                }
                // Returns true for the first listed process at foreground importance, without
                // matching its name.
                for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        LogUtil.e("AppOnForeground：" + appProcess.processName);
                        return true;
                    }
                }
            } else {
                return AppForegroundHelper.getInstance().isAppOnForeground();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return AppForegroundHelper.getInstance().isAppOnForeground();
        }
        return false;

    }

    /**
     * 外部存储器可读写且canWrite返回true
     */
    public static boolean isExternalStorageDirCanWrite() {
        try {
            File externalFilesDir = Environment.getExternalStorageDirectory();
            // Both read and write access are needed.
            if (externalFilesDir != null && externalFilesDir.canRead() && externalFilesDir.canWrite()) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断手机SD卡是否可读写
     */
    public static boolean isExternalFilesDirCanWrite() {
        try {
            File externalFilesDir = getAppContext().getExternalFilesDir(null);
            if (externalFilesDir != null && externalFilesDir.canRead() && externalFilesDir.canWrite()) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获得可以使用的文件存储路径的根目录：
     * 优先使用外存，其次使用内存
     */
    public static String getCanWriteRootDir() {
        return getCanWriteRootDir(false);
    }

    /**
     * 获得可以使用的文件存储路径的根目录：
     * 优先使用外存，其次使用内存
     */
    public static String getCanWriteRootDir(boolean alwaysAttachPackage) {
        // Tries the shared external storage root first, then the app's external files dir, then
        // internal files. With alwaysAttachPackage the first path becomes
        // root/com.ralbetec.jalnoren/package/. Every result ends with a separator.
        if (isExternalStorageDirCanWrite()) {
            if (alwaysAttachPackage) {
                return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.ralbetec.jalnoren" + File.separator + getPackageName() + File.separator;
            } else {
                return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getPackageName() + File.separator;
            }
        } else if (isExternalFilesDirCanWrite()) {
            return getAppContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
        } else {
            return getAppContext().getFilesDir().getAbsolutePath() + File.separator;
        }
    }
    

    private static boolean userGranted() {
        // Reads shared preferences only while the cached value is still 0; once it is 1 or -1 the
        // cache answers.
        if (mUserGranted == 0) {
            mUserGranted = CommonSpUtil.get().getInt(USER_GRANTED_RESULT, 0);
        }
        return mUserGranted > 0;
    }

    /**
     * 设置用户是否授权
     */
    public static void setUserGranted(boolean userGranted) {
        // Updates the cache and the stored value together, so the next userGranted call needs no
        // read.
        if (userGranted) {
            mUserGranted = USER_GRANTED_RESULT_SUCCESS;
            CommonSpUtil.get().putInt(USER_GRANTED_RESULT, USER_GRANTED_RESULT_SUCCESS);
        } else {
            mUserGranted = USER_GRANTED_RESULT_FAILED;
            CommonSpUtil.get().putInt(USER_GRANTED_RESULT, USER_GRANTED_RESULT_FAILED);
        }
    }

    public static void replacePlatformLog() {
        BaseModuleManager.replacePlatformLog();
    }
}
