/*
 * Static entry point that keeps INetwork instances by name in NetWorkTaskPool and creates them on
 * first use. Two names are used: "platform", configured with the JSON converter, and
 * "framework_rx_scalars", configured with the String converter. init() must run first: it sets the
 * project keys and IDs, registers the callback, and applies the default config to both networks.
 */
package com.ralbetec.jalnoren.bbnetwork;

import com.ralbetec.jalnoren.bbnetwork.factory.JsonConverterFactory;
import com.ralbetec.jalnoren.bbnetwork.factory.StringConverterFactory;
import com.ralbetec.jalnoren.bbnetwork.util.CodeUtils;
import com.ralbetec.jalnoren.bbnetwork.util.InitCallbackHolder;
import com.ralbetec.jalnoren.bbnetwork.util.ProjectUtil;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class NetworkManager {
    private static final String FRAMEWORK_RX_SCALARS_NETWORK_NAME="framework_rx_scalars";
    private static final String PLATFORM_NETWORK_NAME = "platform";


    public static <T> T create(Class<T> service) {
        return getInstance(PLATFORM_NETWORK_NAME).create(service);
    }

    public static <T> T createString(Class<T> service) {
        return getInstance(FRAMEWORK_RX_SCALARS_NETWORK_NAME).create(service);
    }

    public static INetwork getInstance() {
        return getInstance(PLATFORM_NETWORK_NAME);
    }

    /**
     * 获取网络对象，如果没有则新建一个
     *
     * @param networkName 对应的网络接口名称
     */
    public static INetwork getInstance(String networkName) {
        // Get-or-create: the first call for a name builds a NetworkImpl and stores it, and later
        // calls return that stored object.
        INetwork iNetwork = NetWorkTaskPool.getInstance().get(networkName);
        if (iNetwork == null) {
            iNetwork = new NetworkImpl(networkName);
            NetWorkTaskPool.getInstance().add(networkName, iNetwork);
        }
        return iNetwork;
    }

    public static INetwork getStringInstance() {
        return getInstance(FRAMEWORK_RX_SCALARS_NETWORK_NAME);
    }

    public static int getVersion(){
        return BuildConfig.VERSION_CODE;
    }

    /**
     * 1 设置业务库相关的初始化参数
     * 2 初始化PLATFORM_NETWORK_NAME和FRAMEWORK_RX_SCALARS_NETWORK_NAME为名的网络
     * 3 添加实现Json/String转换和Rxjava转换的工厂类
     */
    public static void init(String platform, InitCallback callback) {
        ProjectHelper.setBusinessSecretKey(CodeUtils.getMd5Value());
        ProjectHelper.setBusinessXxteaKey(CodeUtils.getKeyValue());
        ProjectHelper.setChCode(ProjectUtil.getChannel());
        ProjectUtil.setPlatForm(platform);
        ProjectHelper.setBusinessProductID(ProjectUtil.getProductId());
        ProjectHelper.setProjectID(ProjectUtil.getProjectId());
        // Must come before the useDefaultConfig calls below, which read trust material from this
        // callback.
        InitCallbackHolder.setCallback(callback);

        // The adapter and converter are added before the preset so both networks share the same
        // defaults but use different body converters.
        NetworkManager.getInstance(PLATFORM_NETWORK_NAME)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .useDefaultConfig();

        NetworkManager.getInstance(FRAMEWORK_RX_SCALARS_NETWORK_NAME)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(StringConverterFactory.create())
                .useDefaultConfig();
    }
}
