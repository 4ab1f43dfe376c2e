/*
 * Sets up global configuration and fetches it from the network, and registers only when the SDK
 * flag is on. initSDK initialises config and adds extra matrix config keys, afterInitModule
 * registers config, and afterSDKInit requests the data at once or waits for a network change that
 * finds the network available. The outcome of each request is stored in AppGlobal.isLatestConfig.
 */
package com.jalnoren.plugin.config;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalnoren.app.AppGlobal;
import com.jalnoren.utils.NetworkUtils;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.manager.NetChangeManager;
import com.ralbetec.jalnoren.baseservice.business.AppBusinessHelper;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.module.BBAppModule;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;

public class PluginConfig extends BBAppModule {
    public static final String TAG = "PluginConfig";

    /**
     * Holds the comma-separated keys, passed as one string to ConfigManager.addMatrixConfigKey;
     * the string ends with a trailing comma.
     */
    private static final String GLOBAL_CONFIG_KEYS = "Matrix_Game_Purchase_VipIcon,Matrix_Overseas_Reward_Config,Matrix_GP_9Logo_bg,Matrix_WelcomeScene_Push_Icon,Matrix_Overseas_Recommend_Config,Matrix_Bus_Box_Url,Matrix_GP_PC_activity,Matrix_GP_PC_contact,Matrix_InAppShop_Common,Matrix_VIP_GoodsUnlockConfig,Matrix_Show_Rate_Dialog,Matrix_Account_Config,Matrix_Home_Webcar_Icon_Overseas,";

    public PluginConfig(Context mContext) {
        super(mContext);
    }

    @Override
    public boolean autoRegister() {
        return AppContext.isSdkEnabled();
    }

    @Override
    public String desc() {
        return "全局配置组件";
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "BBConfig";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        AppBusinessHelper.initConfig();
        ConfigManager.addMatrixConfigKey(GLOBAL_CONFIG_KEYS);
    }

    @Override
    public void afterInitModule() {
        super.afterInitModule();
        AppBusinessHelper.registerConfig();
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        if (!NetworkUtils.isNetworkAvailable()) {
            Log.d(TAG, "无网络。注册网络监听，等待有网发起全局配置请求");
            // Changes that arrive while the network is still unavailable leave the listener
            // registered. The first change that finds it available makes one request, and the
            // listener then removes itself, so later changes do not fetch again.
            NetChangeManager.getInstance().addListener(new NetChangeManager.NetWorkChangeListener() {
                @Override
                public void onNetChange(Context context, Intent intent, int state) {
                    Log.d(TAG, "onNetChange() called with: context = [" + context + "], intent = [" + intent + "], state = [" + state + "]");
                    if (NetworkUtils.isNetworkAvailable()) {
                        ConfigManager.getInstance().requestData();
                        NetChangeManager.getInstance().removeListener(this);
                    }
                }
            });
        } else {
            Log.d(TAG, "网发起全局配置请求");
            ConfigManager.getInstance().requestData();
        }
        //注册全局配置请求结果回调
        ConfigManager.getInstance().addRequestCallback(new IConfigManager.RequestCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                // Each result delivered to this callback overwrites the flag, so it reflects the
                // most recent request, whether it succeeded or failed.
                AppGlobal.isLatestConfig = isSuccess;
                Log.d(TAG, "AppGlobal.isLatestConfig:" + AppGlobal.isLatestConfig);
            }
        });
    }
}
