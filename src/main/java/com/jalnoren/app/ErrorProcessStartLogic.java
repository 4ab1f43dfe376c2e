/*
 * Tracks the activities alive in this process by their toString names. When the last one is
 * destroyed while exit is enabled, it kills every running app process after a delay. enable
 * registers lifecycle callbacks that add a name on create, start and resume and remove it on
 * destroy. addAct and removeAct each pass an around closure to IPCIntercept, and the real body
 * runs when that closure runs. The activityInfo list and the isEnable flag are static state shared
 * by every caller.
 */
package com.jalnoren.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.jalnoren.utils.deviceutils.DeviceUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 描述：处理异常启动逻辑
 * <p>
 * 获取当前主进程的所有Activity生命周期
 * 当启动的时候 添加到列表中
 * 退出的时候 从列表中移除
 * 当列表中的为空的时候，则进行主动
 * 退出进程的操作
 */
public class ErrorProcessStartLogic {

    /**
     * 是否可以 退出
     */
    private static boolean isEnable = true;

    /**
     * Holds each activity name at most once, because addActBody rejects duplicates.
     */
    private static List<String> activityInfo = new ArrayList<>();

    private static final String TAG = "ErrorProcessStartLogic";

    static {
        // Runs before any call can reach addAct or removeAct, so their static join-point parts
        // exist. The field declarations further down have no initializers, so they do not
        // overwrite the values set here.
        initJoinPoints();
    }

    @IPCAnnotation
    public static void addAct(String activityName) {
        // The closure carries the argument and this join point as state {activityName, joinPoint},
        // the layout that AddActClosure.run reads back.
        JoinPoint joinPoint = Factory.makeJP(addActJoinPoint, null, null, activityName);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] state = {activityName, joinPoint};
        intercept.around(new AddActClosure(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Null or empty names and names already present are ignored. For example, create, start and
     * resume of one activity add a single entry.
     */
    static final void addActBody(String activityName, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        if (activityInfo.contains(activityName)) {
            return;
        }
        activityInfo.add(activityName);
    }

    @IPCAnnotation
    public static void removeAct(String activityName) {
        // Uses the same pattern as addAct: the body runs only through RemoveActClosure.
        JoinPoint joinPoint = Factory.makeJP(removeActJoinPoint, null, null, activityName);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] state = {activityName, joinPoint};
        intercept.around(new RemoveActClosure(state).linkClosureAndJoinPoint(65536));
    }

    static final void removeActBody(String activityName, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        // Removing a name that is not listed leaves the list unchanged, but the emptiness check
        // below still runs.
        activityInfo.remove(activityName);
        if (activityInfo.isEmpty()) {
            if (isEnable) {
                //is enable 才会执行
                ThreadManager.delay(new Runnable() {
                    @Override
                    public void run() {
                        if (!activityInfo.isEmpty()) {
                            return;
                        }
                        showLog("挂载后台，操作任务管理进行杀死进程操作");
                        exitAllProcess();
                    }
                }, 2000L);
            } else {
                showLog("正常退出");
            }
        }
    }

    /**
     * 禁止 退出
     */
    public static void disable() {
        // Below Android 13 the flag is never cleared here, so exit stays enabled.
        if (DeviceUtil.isAndroidVersionBelow13()) {
            showLog("小于13系统 不执行disable");
            return;
        }
        //只有在主进程中执行
        if (BBHelper.isMainProcess()) {
            showLog("设置disable");
            isEnable = false;
        }
    }

    public static void enable(Application application) {
        if (DeviceUtil.isAndroidVersionBelow13()) {
            showLog("小于13系统 不执行enable");
            return;
        }
        // Unlike disable, this sets the flag in any process that calls it. Each call registers
        // another set of callbacks.
        isEnable = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityResumed(Activity activity) {
                // Several of these callbacks add the same name, and only the first succeeds. Only
                // onActivityDestroyed removes it.
                addAct(activity.toString());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                addAct(activity.toString());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addAct(activity.toString());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeAct(activity.toString());
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }
        });
    }

    static void exitAllProcess() {
        // Kills every other process returned by getRunningAppProcesses, then this process, and
        // System.exit(0) follows in case the kill has not ended it yet.
        ActivityManager am = (ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.pid != Process.myPid()) {
                Process.killProcess(appProcess.pid);
            }
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
    }


    /**
     * 初始化参数的埋点集合
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TbsSdkJava", ErrorProcessStartLogic.class);
        addActJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "addAct", "com.jalnoren.app.ErrorProcessStartLogic", "java.lang.String", "arg0", "", "void"), 0);
        removeActJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "removeAct", "com.jalnoren.app.ErrorProcessStartLogic", "java.lang.String", "arg0", "", "void"), 0);
    }

    private static JoinPoint.StaticPart addActJoinPoint;
    private static JoinPoint.StaticPart removeActJoinPoint;

    /**
     * Logs at error level under the class TAG.
     */
    static void showLog(String msg) {
        LogUtil.e(TAG, msg);
    }

    /**
     * 拦截器放行后执行 addAct 的实际逻辑
     */
    private static class AddActClosure extends AroundClosure {
        /**
         * State is the array built in addAct: index 0 is the name, index 1 the join point.
         */
        AddActClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            addActBody((String) state[0], (JoinPoint) state[1]);
            return null;
        }
    }

    /**
     * 拦截器放行后执行 removeAct 的实际逻辑
     */
    private static class RemoveActClosure extends AroundClosure {
        /**
         * Reads the same {activityName, joinPoint} layout that removeAct builds.
         */
        RemoveActClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            removeActBody((String) state[0], (JoinPoint) state[1]);
            return null;
        }
    }

}
