package com.jalnoren.plugin.firebaseanalytis;

import android.content.Context;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.ralbetec.jalnoren.analysis.AnalysisConfig;
import com.ralbetec.jalnoren.analysis.aiolos.AiolosConfig;
import com.ralbetec.jalnoren.analysis.firebase.FirebaseConfig;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

/**
 * The Firebase analytics plugin (manifest plugin_firebaseanalytis): once the user has agreed it
 * registers the analysis manager ("SDK_AnalysisManager", which the Firebase module depends on) and
 * the Firebase module, creates the Firebase client, then hands its instance id on, so the app's
 * AnalysisManager events reach Firebase. With them it starts the aiolos analytics SDK (module
 * "aiolosAnalysis", which AiolosAnalysisManager serves) with the app's key, channel and ids.
 */
public class PluginFirebaseAnalytis extends AppModule<Object> {

    public PluginFirebaseAnalytis(Context context) {
        super(context);
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "Firebase统计组件";
    }

    @Override
    public String getModuleName() {
        return AppModuleName.FirebaseAnalytis;
    }

    @Override
    public void initSDK() {
        super.initSDK();
        AnalysisConfig.init();
        AiolosConfig.init().setAppKey(AppContext.getAppKey()).setChannel(BBAppHelper.getChannel())
                .setProductId(String.valueOf(ProjectHelper.getBusinessProductID()))
                .setProjectId(String.valueOf(ProjectHelper.getProjectID()));
        AiolosConfig.initAiolos();
        FirebaseConfig.init();
        FirebaseConfig.initSDK();
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        FirebaseConfig.afterSDKInit();
    }
}
