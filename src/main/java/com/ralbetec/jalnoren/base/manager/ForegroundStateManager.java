package com.ralbetec.jalnoren.base.manager;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.utils.LanguageUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the process-level and app-level foreground flags and turns check calls into transition
 * notifications for registered listeners. ProcessForegroundHelper drives the process checks from
 * activity lifecycle events, and AppForegroundHelper drives the app checks. A foreground check
 * flips its flag at once. A background check re-queries BBHelper and notifies only when that call
 * reports background. Each notification logs the change and calls every listener in the order it
 * was added.
 */
public class ForegroundStateManager {
    public static String TAG = ForegroundStateManager.class.getSimpleName();
    private static ForegroundStateManager INSTANCE = new ForegroundStateManager();

    public static ForegroundStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Both flags start false, so the first foreground check of each kind always notifies.
     */
    private boolean isProcessOnForeground = false;
    private boolean isAppOnForeground = false;

    private void setAppOnForeground(boolean appOnForeground) {
        isAppOnForeground = appOnForeground;
    }

    private boolean isProcessOnForeground() {
        return isProcessOnForeground;
    }

    private void setProcessOnForeground(boolean processOnForeground) {
        isProcessOnForeground = processOnForeground;
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners during a notification while the
     * loop walks a snapshot. There is no duplicate check, so a listener added twice is called
     * twice.
     */
    private List<ForegroundStateChangeListener> mForegroundStateChangeListenerList = new CopyOnWriteArrayList<>();

    public void addForegroundStateChangeListener(ForegroundStateChangeListener listener) {
        mForegroundStateChangeListenerList.add(listener);
    }

    public void removeForegroundStateChangeListener(ForegroundStateChangeListener listener) {
        mForegroundStateChangeListenerList.remove(listener);
    }

    private void onProcessForeground() {
        LogUtil.printBorder().d("BBHelper", BBHelper.getProcessName(), "onProcessForeground");
        if (mForegroundStateChangeListenerList != null && mForegroundStateChangeListenerList.size() > 0) {
            for (ForegroundStateChangeListener listener : mForegroundStateChangeListenerList) {
                // Each listener call has its own try, so an exception from one listener does not
                // stop the others.
                try {
                    listener.onProcessForegroundStateChange(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void onProcessBackground() {
        LogUtil.printBorder().d("BBHelper", BBHelper.getProcessName(), "onProcessBackground");
        if (mForegroundStateChangeListenerList != null && mForegroundStateChangeListenerList.size() > 0) {
            for (ForegroundStateChangeListener listener : mForegroundStateChangeListenerList) {
                try {
                    listener.onProcessForegroundStateChange(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * LanguageUtil.refreshLanguage runs before logging and notifying, and only on the app-level
     * transition, not on the process-level one.
     */
    private void onAppForeground() {
        LanguageUtil.refreshLanguage();
        LogUtil.printBorder().d("BBHelper", BBHelper.getProcessName(), "onAppForeground");
        if (mForegroundStateChangeListenerList != null && mForegroundStateChangeListenerList.size() > 0) {
            for (ForegroundStateChangeListener listener : mForegroundStateChangeListenerList) {
                try {
                    listener.onAppForegroundStateChange(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void onAppBackground() {
        LogUtil.printBorder().d("BBHelper", BBHelper.getProcessName(), "onAppBackground");
        if (mForegroundStateChangeListenerList != null && mForegroundStateChangeListenerList.size() > 0) {
            for (ForegroundStateChangeListener listener : mForegroundStateChangeListenerList) {
                try {
                    listener.onAppForegroundStateChange(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Notifies only when the flag was false, so repeated activity starts produce a single
     * onProcessForeground.
     */
    protected void checkProcessForeground() {
        if (!isProcessOnForeground()) {
            setProcessOnForeground(true);
            onProcessForeground();
            LogUtil.printBorder().e(TAG, "进程切到前台", BBHelper.getProcessName());
        }
    }

    /**
     * The flag takes the value of BBHelper.isProcessOnForeground(true) rather than simply becoming
     * false. If that call returns true, the flag stays true and no listener is called; only a
     * false result notifies.
     */
    protected void checkProcessBackground() {
        if (isProcessOnForeground()) {
            setProcessOnForeground(BBHelper.isProcessOnForeground(true));
            if (!isProcessOnForeground()) {
                onProcessBackground();
                LogUtil.printBorder().e(TAG, "进程切到后台", BBHelper.getProcessName());
            }
        }
    }

    protected void checkAppForeground() {
        if (!isAppOnForeground) {
            setAppOnForeground(true);
            onAppForeground();
            LogUtil.printBorder().e(TAG, "应用切到前台", BBHelper.getProcessName());
        }
    }

    /**
     * Same pattern at app level. If the flag is true and BBHelper.isAppOnForeground(true) returns
     * false, the flag becomes false and onAppBackground runs once; a true result leaves everything
     * unchanged.
     */
    protected void checkAppBackground() {
        if (isAppOnForeground) {
            setAppOnForeground(BBHelper.isAppOnForeground(true));
            if (!isAppOnForeground) {
                onAppBackground();
                LogUtil.printBorder().e(TAG, "应用切到后台", BBHelper.getProcessName());
            }
        }
    }


    /**
     * Each callback receives true on entering the foreground and false on leaving, separately for
     * the process and for the app.
     */
    public interface ForegroundStateChangeListener {
        void onProcessForegroundStateChange(boolean isForeground);

        void onAppForegroundStateChange(boolean isForeground);
    }

}
