/*
 * Connects this module's lifecycle to InAppUpdate, which does the update work. After SDK init, the
 * main process registers it. Each home page resume checks for a downloaded or in-progress update,
 * and the IUpdate queries read their answers from it. The home page's window chain calls
 * launchJalnorenUpdate. When no update flow starts, the update-window-finished event goes out on
 * the RxBus windows-links channel at once. Otherwise it goes out only when onActivityResult sees
 * REQUEST_CODE_UPDATE.
 */
package com.jalnoren.plugin.googleupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugin.googleupdate.update.InAppUpdate;
import com.jalnoren.plugin.magicview.startwindowslinks.StartWindowsLinksManager;
import com.jalnoren.plugins.interfaces.IUpdate;
import com.jalnoren.utils.BBLogUtil;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.utils.RxBus;

/**
 * The app update module: Google Play's in-app update, forced when the server's update data says
 * so (InAppUpdate). The home page's update window waits for the update flow's result.
 */
public class PluginGoogleUpdate extends AppModule<IUpdate> implements IUpdate {

    /**
     * Only a result carrying this request code ends the update window in onActivityResult; results
     * for other codes pass through untouched.
     */
    private static final int REQUEST_CODE_UPDATE = 9008;
    /**
     * The update type that means no update applies; startUpdateFlow counts a flow as started only
     * when getUpdateType differs from it.
     */
    private static final int NO_UPDATE_TYPE = -1;

    public PluginGoogleUpdate(Context context) {
        super(context);
    }

    @Override
    protected IUpdate getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "应用更新组件";
    }

    @Override
    public String getModuleName() {
        return AppModuleName.JalnorenUpdate;
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // Registration happens only in the main process, so InAppUpdate stays unregistered in
        // other processes.
        if (AppContext.isMainProcess()) {
            InAppUpdate.INSTANCE.register();
        }
    }

    @Override
    public void onHomePageResume(Activity activity) {
        super.onHomePageResume(activity);
        InAppUpdate.INSTANCE.checkDownloadedOnResume();
        InAppUpdate.INSTANCE.checkInProgressOnResume();
    }

    @Override
    public int getUpdateDownloadStatus() {
        return InAppUpdate.INSTANCE.getInstallStatus();
    }

    @Override
    public boolean isUpdate() {
        return InAppUpdate.INSTANCE.isUpdate();
    }

    @Override
    public boolean isForceUpdate() {
        return InAppUpdate.INSTANCE.isForceUpdate();
    }

    @Override
    public void handleAppUpdate() {
        startUpdateFlow();
    }

    /**
     * The home page's update window: the update flow, or at once the next window when none
     * is shown.
     */
    @Override
    public void launchJalnorenUpdate() {
        // A false result means no flow screen will report back through onActivityResult, so the
        // window is finished here to keep the chain moving.
        if (!startUpdateFlow()) {
            finishUpdateWindow();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE) {
            BBLogUtil.i("PluginGoogleUpdate", "update flow result " + resultCode);
            // Any result code, whether accepted or cancelled, finishes the window; the code is
            // only logged.
            finishUpdateWindow();
        }
    }

    /**
     * @return true when an update flow was started
     */
    private boolean startUpdateFlow() {
        try {
            InAppUpdate.INSTANCE.startUpdateFlow();
            // Judged after the flow call: with isUpdate true but update type -1 this gives false,
            // and launchJalnorenUpdate then finishes the window itself.
            return InAppUpdate.INSTANCE.isUpdate() && InAppUpdate.INSTANCE.getUpdateType() != NO_UPDATE_TYPE;
        } catch (Exception e) {
            e.printStackTrace();
            // A thrown start counts as no flow; handleAppUpdate ignores this value, but
            // launchJalnorenUpdate finishes the window on it.
            return false;
        }
    }

    private void finishUpdateWindow() {
        RxBus.get().post(StartWindowsLinksManager.windowsLinksChannelName, StartWindowsLinksManager.eventUpdateWindowFinished);
    }
}
