/*
 * Module that sets up the about-us screen once the SDK is ready and reacts to parent-center
 * activities resuming or pausing. afterSDKInit may run the two loaders, hands AboutUsUnit a
 * callback that takes most of its data from the shared defaults, and registers a config-request
 * listener that records a successful fetch in preferences. That stored flag lets the contact
 * lookup tell a fetch that found nothing from one that has not happened yet.
 */
package com.jalnoren.plugin.aboutus;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.ModuleConstants;
import com.jalnoren.plugins.pao.OverlayHelper;
import com.jalnoren.plugins.pao.PaoAccountBridge;
import com.jalnoren.utils.SpUtils;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.pc.core.interfaces.IParentCenterView;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.AboutUsUnit;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean.AgreementBean;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean.ContactBean;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean.ParentBannerBean;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.callback.AboutUsInitCallback;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.callback.AboutUsInitCallbackDefaults;

import java.util.ArrayList;
import java.util.List;

public class PluginAboutUs extends AppModule<Object> {

    private static final String TAG = "PluginAboutUs";
    /**
     * Preference key set to true after any successful config request; it persists across launches
     * and is never cleared here.
     */
    private static final String SP_IS_REQUEST = "about_us_is_request";

    public PluginAboutUs(Context context) {
        super(context);
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "关于我们组件";
    }

    @Override
    public String getModuleName() {
        return ModuleConstants.ABOUT_US;
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // The loaders run only when PaoAccountBridge is enabled; AboutUsUnit is initialized either
        // way.
        if (PaoAccountBridge.isEnabled()) {
            AboutUsConfigLoader.load();
            AboutUsContentLoader.load();
        }
        // AboutUsUnit calls this callback later, so getContactInfo sees the config and the flag as
        // they are at call time, not at init.
        AboutUsUnit.init(new AboutUsInitCallback() {
            @Override
            public int getLogoResId() {
                return AboutUsInitCallbackDefaults.getLogoResId(this);
            }

            @Override
            public ParentBannerBean getBannerData() {
                return null;
            }

            @Override
            public List<ContactBean> getContactInfo() {
                List<ContactBean> contactBeans = ConfigManager.getInstance().getAllConfig("matrix_GP_PC_contact", ContactBean.class);
                // A null from config with the flag set becomes an empty list, meaning fetched but
                // empty; a null without the flag is passed on as null, meaning not fetched yet.
                if (contactBeans == null && SpUtils.getBoolean(SP_IS_REQUEST)) {
                    // 已请求过但没有配置
                    contactBeans = new ArrayList<>();
                }
                return contactBeans;
            }

            @Override
            public String getEmailContent() {
                return AboutUsInitCallbackDefaults.getEmailContent(this);
            }

            @Override
            public AgreementBean getUserAgreementData() {
                return AboutUsInitCallbackDefaults.getUserAgreementData(this);
            }

            @Override
            public AgreementBean getPrivacyPolicyData() {
                return AboutUsInitCallbackDefaults.getPrivacyPolicyData(this);
            }
        });

        // 监听请求结果
        ConfigManager.getInstance().addRequestCallback(new IConfigManager.RequestCallback() {
            @Override
            public void onResult(boolean success) {
                // Failed requests leave the flag untouched, so an earlier success still counts.
                if (success) {
                    SpUtils.putBoolean(SP_IS_REQUEST, true);
                }
            }
        });
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);
        LogUtil.d(TAG, "onActivityResumed");
        // 展示插屏
        if (activity instanceof IParentCenterView) {
            LogUtil.d(TAG, "展示家长中心的插屏1");
            if (OverlayHelper.INSTANCE.isShowing()) {
                OverlayHelper.INSTANCE.dismiss();
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        super.onActivityPaused(activity);
        // Only parent-center activities are forwarded to the overlay helper on pause.
        if (activity instanceof IParentCenterView) {
            LogUtil.d(TAG, "暂停家长中心");
            OverlayHelper.INSTANCE.onPaused(activity);
        }
    }
}
