/*
 * Resolves the SDK's device id and its type code once per process and publishes them in
 * AiolosConfig.devid and AiolosConfig.bid. initOnCreate picks one of two paths by
 * AppUtil.isSpecialBuild(). Both paths read the pair from preferences under deviceIdKey and
 * deviceIdTypeKey, and generate and persist a new pair only when no id is stored. setContext must
 * be called first, because every preference read and write here goes through the held context.
 */
package com.jalnoren.aiolos.collect;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.util.AppUtil;
import com.jalnoren.aiolos.util.IdGenerator;
import com.jalnoren.aiolos.util.Logger;
import com.jalnoren.aiolos.util.PreferenceUtils;

import java.util.UUID;

/**
 * 用于获取或存储 device id，这里要根据不同的 SDK 初始化方式，做不同的处理
 */

public class DeviceIdLogic {

    private static final DeviceIdLogic instance = new DeviceIdLogic();
    private Context context;
    private String deviceIdKey = "dl_d";
    private String deviceIdTypeKey = "dl_t";
    /**
     * Set before the work runs, so initOnCreate runs its body at most once, even when that body
     * throws.
     */
    private boolean created;

    private DeviceIdLogic() {
    }

    /**
     * Copies the stored pair into AiolosConfig first, then replaces it only when the stored id is
     * exactly the empty string, which is the preference default. A new id is "bb-" plus a random
     * UUID, stored with type "1"; with preferExternalId set, it is also passed to
     * SdkInitializer.logGaid.
     */
    private void initDeviceIdByMsa() {

        String deviceIdInSp = getStoredDeviceId();
        String deviceIdType = getDeviceIdType();

        AiolosConfig.devid = deviceIdInSp;
        AiolosConfig.bid = deviceIdType;

        if ("".equals(AiolosConfig.devid)) {
            //如果设置了使用外部生成的 id
            if (AiolosConfig.preferExternalId) {
                AiolosConfig.devid = "bb-" + UUID.randomUUID().toString();
                AiolosConfig.bid = "1";
                saveDeviceId(context, AiolosConfig.devid);
                saveDeviceIdType(context, AiolosConfig.bid);

                SdkInitializer.getInstance().logGaid(AiolosConfig.devid);

            } else {

                AiolosConfig.devid = "bb-" + UUID.randomUUID().toString();
                AiolosConfig.bid = "1";
                saveDeviceId(context, AiolosConfig.devid);
                saveDeviceIdType(context, AiolosConfig.bid);
            }
        }
    }

    public static synchronized DeviceIdLogic getInstance() {
        return instance;
    }

    /**
     * Unlike the special-build path, a null or empty stored id counts as missing here. With
     * preferExternalId the id comes from IdGenerator.getSystemDeviceId with type "4"; otherwise it
     * is "bb-" plus a random UUID with type "1". A new pair is persisted, and AiolosConfig
     * receives the pair on both the stored and the new path.
     */
    private void initDeviceIdFallback() {

        String deviceIdInSp = getStoredDeviceId();
        String deviceIdType = getDeviceIdType();

        if (TextUtils.isEmpty(deviceIdInSp)) {

            if (AiolosConfig.preferExternalId) {

                deviceIdInSp = IdGenerator.getSystemDeviceId(context);
                deviceIdType = "4";
            } else {

                deviceIdInSp = "bb-" + UUID.randomUUID().toString();
                deviceIdType = "1";
            }
            saveDeviceId(context, deviceIdInSp);
            saveDeviceIdType(context, deviceIdType);
        }
        AiolosConfig.devid = deviceIdInSp;
        AiolosConfig.bid = deviceIdType;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Only the exact empty string counts as having no id.
     */
    public boolean hasDeviceId() {
        return !"".equals(AiolosConfig.devid);
    }

    public String getDeviceIdType() {
        return PreferenceUtils.getStringInContext(context, deviceIdTypeKey, "");
    }
    public void initOnCreate() {
        if (created) {
            return;
        }
        created = true;
        try {

            boolean specialType = AppUtil.isSpecialBuild();
            //特殊包和其他包分别使用不同的方法生成 device id
            if (specialType) {
                initDeviceIdByMsa();
            } else {
                initDeviceIdFallback();
            }

            Logger.info("DeviceidLogic onCreate");
        } catch (Exception e) {
            // The exception is only printed. Because created is already true, the id is not
            // resolved again in this process.
            e.printStackTrace();
        }
    }

    private void saveDeviceIdType(Context context, String bid) {
        PreferenceUtils.putStringInContext(context, deviceIdTypeKey, bid);
    }

    /**
     * 添加tryId
     * 如果当前包类型为特殊包，则使用传入的tryid
     */
    public void setTryId(String tryId) {
        //如果为特殊包
        if (AppUtil.isSpecialBuild()) {
            //如果tryId不为空，则存储
            if (!TextUtils.isEmpty(tryId)) {
                AiolosConfig.tryId = tryId;
            }
        }
    }

    public String getStoredDeviceId() {
        return PreferenceUtils.getStringInContext(context, deviceIdKey, "");
    }

    private void saveDeviceId(Context context, String devid) {
        PreferenceUtils.putStringInContext(context, deviceIdKey, devid);
    }
}
