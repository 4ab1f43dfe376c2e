/*
 * Exposes parent-center interstitial operations as an app module, passing each call to the
 * ParentCenterInsertManager singleton. The module is its own implementation, as getModuleImpl
 * returns this. Loading begins when the home page is created. Showing needs a current activity
 * from App and reports whether the manager showed the interstitial.
 */
package com.jalnoren.plugin.parentcenterinsert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IParentCenterInsert;

/**
 * 家长中心插屏管控
 */
public class PluginParentCenterInsert extends AppModule<IParentCenterInsert> implements IParentCenterInsert {

    public static final String TAG = "【ParentCenterInsert】:";

    public PluginParentCenterInsert(Context context) {
        super(context);
    }

    @Override
    protected IParentCenterInsert getModuleImpl() {
        // Returns itself, so callers reaching the module through its interface get this same
        // object.
        return this;
    }

    @Override
    public String getModuleName() {
        return AppModuleName.ParentCenterInsert;
    }


    public boolean isParentCenterInsertLoad() {
        return ParentCenterInsertManager.getInstance().isLoaded();
    }

    public void loadParentCenterInsert() {
        ParentCenterInsertManager.getInstance().load();
    }

    @Override
    public boolean showParentCenterInsert() {
        // With no current activity, it returns false without asking the manager.
        Activity wmActivity = App.get().getCurrentAct();
        if (wmActivity == null) {
            return false;
        }
        return ParentCenterInsertManager.getInstance().show(wmActivity);
    }

    /**
     * 进入主页时预加载家长中心插屏，游戏调用 showParentCenterInfixPage 时展示
     */
    @Override
    public void onHomePageCreate(Activity activity) {
        super.onHomePageCreate(activity);
        // The base handling runs first, then the interstitial is preloaded.
        loadParentCenterInsert();
    }

    public void onPauseParentCenterInsert(Activity activity) {
        ParentCenterInsertManager.getInstance().onPause(activity);
    }

    public void onResumeParentCenterInsert(Activity activity) {
        ParentCenterInsertManager.getInstance().onResume(activity);
    }

    public void parentCenterInsertReleaseAudio() {
        ParentCenterInsertManager.getInstance().releaseAudio();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Adds nothing beyond the base behaviour.
        super.onActivityDestroyed(activity);
    }

    @Override
    public Dialog getAdMediaDialog(Activity activity) {
        return ParentCenterInsertManager.getInstance().getAdMediaDialog(activity);
    }

    @Override
    public String desc() {
        return "家长中心插屏组件";
    }
}
