/*
 * Registers the Sharjah analytics module with the shared analysis framework and decides whether it
 * registers on its own. initSDK first builds a module description and a config bean from app
 * settings, then sets the project and product IDs, registers the module and installs a fetcher
 * that reads session and device data from AiolosAnalysisManager. SharjahAnalysis.init() runs last.
 * The home-page hook passes through to SharjahHelper after the base class has run.
 */
package com.jalnoren.plugin.sharjah;

import android.content.Context;
import android.os.Build;

import com.jalnoren.base.AppModule;
import com.jalnoren.channel.ChannelUtil;
import com.jalnoren.utils.deviceutils.DeviceUtils;
import com.ralbetec.android.analysis.BBAnalysis;
import com.ralbetec.android.analysis.bean.AnalysisModuleInfo;
import com.ralbetec.android.analysis.helper.BaseSharjahAssistHelper;
import com.ralbetec.android.analysis.interfaces.IAiolosParamFetcher;
import com.ralbetec.android.analysis.sharjah.bean.SharjahAnalysisModuleConfigBuildBean;
import com.ralbetec.android.analysis.sharjah.util.SharjahProjectHelper;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.sharjah.SharjahAnalysis;
import com.ralbetec.jalnoren.base.AppContext;

/**
 * Description：Sharjah统计组件
 */
public class PluginSharjah extends AppModule {
    public PluginSharjah(Context context) {
        super(context);
    }
    public static final String TAG = "sharjah";
    @Override
    public String getModuleName() {
        return "Sharjah";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        AnalysisModuleInfo moduleInfo = new AnalysisModuleInfo();
        moduleInfo.setModuleName("analysis_sharjah");
        SharjahAnalysisModuleConfigBuildBean moduleConfigBuildBean = new SharjahAnalysisModuleConfigBuildBean();
        // An app key or ID that is not configured falls back to the default given in the call.
        moduleConfigBuildBean.setAppKey(AppContext.getString("and_aiolos_google_appkey", ""));
        moduleConfigBuildBean.setChannel(ChannelUtil.getModificationChannel());
        moduleConfigBuildBean.setDebug(AppContext.isDebug());
        moduleConfigBuildBean.setPageViewsMonitor(true);
        moduleInfo.setConfigBuildBean(moduleConfigBuildBean);
        // Any exception from the ID setup, the module registration or the fetcher install is only
        // printed, so SharjahAnalysis.init() below still runs even when registration failed part
        // way.
        try {
            SharjahProjectHelper.setProjectID(AppContext.getInt("and_aiolos_projectid", 0));
            SharjahProjectHelper.setProductID(AppContext.getInt("and_aiolos_google_productid", 0));
            BBAnalysis.getInstance().initModule(moduleInfo);
            // The fetcher is called later by the analysis library and reads the live session each
            // time rather than a value captured now.
            BaseSharjahAssistHelper.setAiolosParamFetcher(new IAiolosParamFetcher() {
                @Override
                public String getCurrentSessionId() {
                    return AiolosAnalysisManager.getInstance().getCurrentSessionId();
                }

                @Override
                public String getDeviceInitInfo() {
                    return AiolosAnalysisManager.getInstance().getDeviceInitInfo();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharjahAnalysis.init();
    }

    @Override
    public boolean autoRegister() {
        return !isOppo6Device() && AppContext.isOverseas();
    }

    public boolean isOppo6Device() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.M && DeviceUtils.isOppo();
    }

    @Override
    public String desc() {
        return "中台统计组件";
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public void onHomePageCreate() {
        super.onHomePageCreate();
        SharjahHelper.onHomePageCreate();
    }
}
