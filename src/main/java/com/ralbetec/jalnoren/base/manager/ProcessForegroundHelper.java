package com.ralbetec.jalnoren.base.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks this process's live activities through Application lifecycle callbacks, keyed by each
 * activity's toString, and keeps a weak reference to the latest created or resumed one. Start and
 * stop events drive ForegroundStateManager's process checks. Every add and remove is also mirrored
 * to AppForegroundHelper, which feeds the app-level state. Nothing is tracked until init has run
 * with the Application.
 */
public class ProcessForegroundHelper implements Application.ActivityLifecycleCallbacks {
    private static ProcessForegroundHelper INSTANCE = new ProcessForegroundHelper();

    public static ProcessForegroundHelper getInstance() {
        return INSTANCE;
    }

    private List<String> activityList = new ArrayList<>();

    private boolean hasInit = false;

    /**
     * Weak, so a finished activity can still be garbage-collected while referenced here.
     */
    private WeakReference<Activity> curActivity;

    /**
     * Registers at most once. Setting hasInit also switches isProcessOnForeground from its default
     * of true to counting entries.
     */
    public void init(Application application) {
        if (hasInit || application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(this);
        hasInit = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        addActivity(activity);
        curActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        addActivity(activity);
        ForegroundStateManager.getInstance().checkProcessForeground();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        addActivity(activity);
        curActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    /**
     * A stopped activity leaves the list even though it is not destroyed; a later start or resume
     * adds it again. If A and B are started and then A stops, only B remains, and
     * checkProcessBackground asks BBHelper before notifying.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        removeActivity(activity);
        ForegroundStateManager.getInstance().checkProcessBackground();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
        // curActivity is cleared only when it points at the destroyed activity.
        if (getCurActivity() == activity) {
            curActivity = null;
        }
    }

    /**
     * Entries are deduplicated by string, so the create, start and resume of one activity leave a
     * single entry.
     */
    private void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        hasInit = true;
        try {
            String str = activity.toString();
            if (!activityList.contains(str)) {
                activityList.add(str);
            }
            AppForegroundHelper.getInstance().addActivity(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            String str = activity.toString();
            activityList.remove(str);
            AppForegroundHelper.getInstance().removeActivity(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity last created or resumed in this process, or null.
     */
    public Activity getCurActivity() {
        return curActivity == null ? null : curActivity.get();
    }

    public boolean isProcessOnForeground() {
        if (!hasInit) {
            return true;
        }
        return activityList.size() > 0;
    }


}
