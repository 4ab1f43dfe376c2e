package com.ralbetec.jalnoren.base.manager;

import android.text.TextUtils;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.BBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of activity identifier strings, filled only in the main process, that decides whether
 * the app has any live activity and pushes each change into ForegroundStateManager. Each public
 * method carries IPCAnnotation with instance set to getInstance.
 */
public class AppForegroundHelper {
    private static AppForegroundHelper INSTANCE = new AppForegroundHelper();

    public static AppForegroundHelper getInstance() {
        return INSTANCE;
    }

    private List<String> activityList = new ArrayList<>();

    private boolean hasInit = false;


    /**
     * Other processes return without recording anything. Duplicate entries are ignored, and each
     * call re-runs checkAppForeground, which only notifies on a background-to-foreground
     * transition.
     */
    @IPCAnnotation(instance = "getInstance")
    public void addActivity(String activity) {
        if (TextUtils.isEmpty(activity)) {
            return;
        }
        try {
            if (!BBHelper.isMainProcess()) {
                return;
            }
            hasInit = true;
            if (!activityList.contains(activity)) {
                activityList.add(activity);
            }
            ForegroundStateManager.getInstance().checkAppForeground();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike addActivity, this method does not check for the main process.
     */
    @IPCAnnotation(instance = "getInstance")
    public void removeActivity(String activity) {
        if (TextUtils.isEmpty(activity)) {
            return;
        }
        try {
            activityList.remove(activity);
            ForegroundStateManager.getInstance().checkAppBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports true until the first addActivity in the main process; after that it is true only
     * while at least one entry remains.
     */
    @IPCAnnotation(instance = "getInstance")
    public boolean isAppOnForeground() {
        if (!hasInit) {
            return true;
        }
        return activityList.size() > 0;
    }


}
