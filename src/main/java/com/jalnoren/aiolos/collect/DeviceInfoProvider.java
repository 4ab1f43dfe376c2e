/*
 * Builds a DevBean snapshot of the device: brand and model, the device id and type already held in
 * AiolosConfig, system version, screen resolution and language, plus IMEI, MAC, Android ID and
 * oaid on non-special builds. init must run first to hold the context that getResolution and the
 * IdGenerator calls use. DeviceIdLogic should fill AiolosConfig.devid beforehand, since the value
 * is only read here, not resolved.
 */
package com.jalnoren.aiolos.collect;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.pojo.DevBean;
import com.jalnoren.aiolos.util.AppUtil;
import com.jalnoren.aiolos.util.IdGenerator;

/**
 * 采集 「设备数据」的工具类
 */

public class DeviceInfoProvider {

    private static final DeviceInfoProvider instance = new DeviceInfoProvider();
    private Context context;

    private DeviceInfoProvider() {
    }

    /**
     * 获取分辨率
     */
    private String getResolution() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;

        // The larger side always comes first, whatever the orientation: a 1080 by 2340 portrait
        // screen gives "2340x1080", and the same screen in landscape gives the same string.
        return w < h ? h + "x" + w : w + "x" + h;
    }

    public static synchronized DeviceInfoProvider getInstance() {
        return instance;
    }

    /**
     * 主要是保存context
     */
    public void init(Context context, String appId, String channelId) {
        this.context = context;
    }

    public DevBean getDevBean() {

        //将 brand 和 model 用「_」拼接
        String brand = Build.BRAND + "_" + Build.MODEL;
        String devid = AiolosConfig.devid;
        String bid = AiolosConfig.bid;
        String devType = AiolosConfig.devType;
        String systemType = AiolosConfig.systemType;
        String systemVersion = Build.VERSION.RELEASE;
        final String resolution = getResolution();
        String language = IdGenerator.getLanguage();

        DevBean devBean = new DevBean();
        devBean.setDevid(devid);
        devBean.setBid(bid);
        devBean.setBrand(brand);
        devBean.setDevType(devType);
        devBean.setSystemType(systemType);
        devBean.setSystemVersion(systemVersion);
        devBean.setResolution(resolution);
        devBean.setLanguage(language);

        // On special builds the identifier fields below are not set at all; on other builds
        // bitmapid is sent as an empty string.
        if (!AppUtil.isSpecialBuild()) {
            String imei = IdGenerator.getImei(context);
            String mac = IdGenerator.getMac(context);
            String androidid = IdGenerator.getAndroidId(context);
            devBean.setBitmapid("");
            devBean.setImei(imei);
            devBean.setMac(mac);
            devBean.setAndroidid(androidid);
            devBean.setOaid(AiolosConfig.oaid);
        }
        return devBean;
    }
}
