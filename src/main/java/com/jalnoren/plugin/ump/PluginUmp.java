/*
 * Exposes the Google UMP consent module to the app and delegates the work to the UmpManager
 * singleton. Most entry points first check RegionHelper.isUmpSupported and log and return early
 * when it is false. canRequestAds does not check, so it answers from UmpManager in every region.
 * initSDK initializes UmpManager and then registers a startup step that shows the consent form
 * when one is due. App background and foreground events reach AdLifecycleHelper only while
 * UmpManager reports that consent is needed.
 */
package com.jalnoren.plugin.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.StartPriority;
import com.jalnoren.helper.RegionHelper;
import com.jalnoren.plugin.ump.manager.UmpDebugManager;
import com.jalnoren.plugin.ump.manager.UmpManager;
import com.jalnoren.plugins.interfaces.UmpModule;
import com.jalnoren.utils.AdLifecycleHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.baseservice.template.IStartProcess;

/**
 * 谷歌UMP功能模块
 *
 */
public class PluginUmp extends AppModule<UmpModule> implements UmpModule {

    public PluginUmp(Context context) {
        super(context);
    }

    @Override
    protected UmpModule getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "Ump";
    }

    @Override
    public String desc() {
        return "谷歌UMP";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // In unsupported regions both UmpManager.init and the startup step are skipped, so
        // startProcess is never registered there.
        if (!RegionHelper.isUmpSupported()) {
            showLog("不支持UMP功能的国家");
            return;
        }
        UmpManager.getInstance().init();
        StartProcessManager.getInstance().addProcess(new IStartProcess() {
            @Override
            public int getPriority() {
                return StartPriority.UMP;
            }

            @Override
            public String getTag() {
                return "UmpManager";
            }

            @Override
            public boolean startProcess(Activity activity, Bundle savedInstanceState) {
                // Returns true only when it actually showed the form, and false otherwise;
                // stopProcess has nothing to undo.
                if (RegionHelper.isUmpSupported() && UmpManager.getInstance().shouldShowForm()) {
                    UmpManager.getInstance().showForm();
                    showLog("展示UMP");
                    return true;
                }
                return false;
            }

            @Override
            public void stopProcess() {

            }
        });
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        super.onHomePageCreate(activity, savedInstanceState);
        // Registers the UMP debug widgets once the home page exists, after the base class has
        // handled the event.
        UmpDebugManager.addDebugItems();
    }

    @Override
    public void requestConsentInfoUpdate() {
        if (!RegionHelper.isUmpSupported()) {
            showLog("不支持UMP功能的国家");
            return;
        }
        UmpManager.getInstance().requestUpdate();
    }

    @Override
    public boolean canRequestAds() {
        return UmpManager.getInstance().canRequestAds();
    }

    @Override
    public boolean isPrivacySettingsButtonEnabled() {
        if (!RegionHelper.isUmpSupported()) {
            showLog("不支持UMP功能的国家");
            return false;
        }
        // The privacy settings button is enabled only where the region is supported and UmpManager
        // says privacy options are required.
        return UmpManager.getInstance().isPrivacyOptionsRequired();
    }

    @Override
    public void showPrivacyOptionsForm() {
        if (!RegionHelper.isUmpSupported()) {
            showLog("不支持UMP功能的国家");
            return;
        }
        UmpManager.getInstance().showPrivacyOptionsForm();
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        if (!RegionHelper.isUmpSupported()) {
            showLog("不支持UMP功能的国家");
            return;
        }
        // Ad lifecycle tracking is forwarded only while consent is still needed; the super call
        // above runs whatever the region.
        if (UmpManager.getInstance().needsConsent()) {
            AdLifecycleHelper.getInstance().onBackground();
        }
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        if (!RegionHelper.isUmpSupported()) {
            showLog("不支持UMP功能的国家");
            return;
        }
        if (UmpManager.getInstance().needsConsent()) {
            AdLifecycleHelper.getInstance().onForeground();
        }
    }

    /**
     * Logs at debug level under the "UmpManager" tag.
     */
    public static void showLog(String msg) {
        LogUtil.d("UmpManager", msg);
    }
}
