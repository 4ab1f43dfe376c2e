/*
 * Implements IAgreement as a thin facade over the AgreementHelper and AgreementConfigHolder
 * singletons, which hold all real state. init must run first: it stores the config, sets the
 * static initialized flag and registers an AgreementModule wrapping a fresh instance. Until then
 * getAgreementPath, isAgreementUpdate, showAgreement(Activity, Builder) and updateAgreement log an
 * error and return "", false or nothing. The Builder factories only build a Builder, and nothing
 * is displayed until the caller passes it to showAgreement(Activity, Builder).
 */
package com.ralbetec.jalnoren.agreement.core;

import android.app.Activity;

import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.agreement.core.common.AgreementConfigHolder;
import com.ralbetec.jalnoren.agreement.core.common.AgreementConstants;
import com.ralbetec.jalnoren.agreement.core.common.AgreementHelper;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager.Builder;
import com.ralbetec.jalnoren.baseservice.module.IAgreement;

import retrofit2.Retrofit;

public class AgreementManagerImpl implements IAgreement {
    /**
     * Static, so every instance, including the one registered in init, sees the same state.
     */
    private static boolean initialized = false;

    public static void init(AgreementConfig config) {
        // A repeated call is logged and ignored, so the config from the first call stays in
        // effect.
        if(initialized){
            LogUtil.e(AgreementConstants.LOG_TAG, "SDK已经初始化完毕");
            return;
        }
        // Set before the config is stored and the module registered, so a ModuleExistException
        // below still leaves the SDK marked initialized with its config applied.
        initialized = true;
        AgreementHelper.INSTANCE.initConfig(config);
        try {
            ModuleManager.addModule("SDK_AgreementManager", new AgreementModule(new AgreementManagerImpl()));
        } catch (ModuleExistException e) {
            LogUtil.e(AgreementConstants.LOG_TAG, e);
        }
    }

    /**
     * Neither this nor setRetrofitClient checks initialized; both write straight to the
     * singletons.
     */
    public static void setBaseUrl(String baseUrl) {
        AgreementConfigHolder.INSTANCE.setBaseUrl(baseUrl);
    }

    public static void setRetrofitClient(Retrofit retrofitClient) {
        AgreementHelper.INSTANCE.initApi(retrofitClient);
    }

    @Override
    public void enableUserInfo(boolean enable) {
        AgreementConfigHolder.INSTANCE.setUserInfoEnabled(enable);
    }

    @Override
    public boolean enableUserInfo() {
        return AgreementConfigHolder.INSTANCE.isUserInfoEnabled();
    }

    @Override
    public String getAgreementPath(int type) {
        if(!initialized){
            LogUtil.e(AgreementConstants.LOG_TAG, "调用前，请先初始化SDK");
            return "";
        }
        return AgreementHelper.INSTANCE.getAgreementText(type);
    }

    @Override
    public boolean isAgreementUpdate(int type) {
        if(!initialized){
            LogUtil.e(AgreementConstants.LOG_TAG, "调用前，请先初始化SDK");
            return false;
        }
        return AgreementHelper.INSTANCE.checkAgreementState(type);
    }

    @Override
    public Builder showAgreement(int type) {
        // Not gated on init either; the Builder carries only the type until it is shown.
        return new Builder(type);
    }

    @Override
    public boolean showAgreement(Activity activity, Builder builder) {
        if(!initialized){
            LogUtil.e(AgreementConstants.LOG_TAG, "调用前，请先初始化SDK");
            return false;
        }
        // builder.toString() is built only in debug apps, so release builds skip the string work.
        if(BBHelper.isDebugApp()){
            LogUtil.i(AgreementConstants.LOG_TAG, "show info: " + builder.toString());
        }
        return AgreementHelper.INSTANCE.showAgreement(activity,builder);
    }

    @Override
    public Builder showAgreementByPath(String filePath) {
        // No-arg Builder; the content source comes from the path here and from the H5 URL or plain
        // URL in the next two factories.
        Builder builder = new Builder();
        builder.setPath(filePath);
        return builder;
    }

    @Override
    public Builder showAgreementByPostH5(String h5Url) {
        Builder builder = new Builder();
        builder.setH5Url(h5Url);
        return builder;
    }

    @Override
    public Builder showAgreementByUrl(String url) {
        Builder builder = new Builder();
        builder.setUrl(url);
        return builder;
    }

    @Override
    public void updateAgreement() {
        if(!initialized){
            LogUtil.e(AgreementConstants.LOG_TAG, "调用前，请先初始化SDK");
            return;
        }

        AgreementHelper.INSTANCE.reset();
    }

}
