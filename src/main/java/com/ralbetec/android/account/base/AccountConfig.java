/*
 * Keeps the account module's settings: the logged-in user and the baby list, both decoded from
 * JSON in ConfigStore, the personal-center, order and payment service hosts, and the single-device
 * login check. Each host setter writes both its field and ConfigStore. Each host getter refills an
 * empty field from ConfigStore and caches it with a trailing slash. The debug flag is held in
 * memory only and picks debug or release hosts. The user and baby list stay null until loadUser
 * and loadBabyInfoList run, and those reset them to null when nothing is stored.
 */
package com.ralbetec.android.account.base;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.interfaces.AccountDataSource;
import com.ralbetec.android.account.base.interfaces.OnlyDeviceCheckCallback;
import com.ralbetec.android.base.BaseCore;
import com.ralbetec.android.base.BaseModule;
import com.ralbetec.android.base.module.DeveloperModule;
import com.ralbetec.android.base.util.ConfigStore;
import com.ralbetec.android.util.GsonUtils;

import java.util.List;

/**
 * Describe：数据源管理
 */
public class AccountConfig implements AccountDataSource {
    /**
     * Null until loadUser runs, and still null afterwards when no user JSON is stored, so callers
     * of getUser must handle null.
     */
    private UserBean user;
    private List<BabyInfo> babyInfoList;
    //调试模式
    private boolean debugMode;
    //个人中心debug环境
    private String personalDebugHost;
    //个人中心环境
    private String personalReleaseHost;
    //订单 环境
    private String orderReleaseHost;
    //支付 debug环境
    private String payDebugHost;
    //支付 环境
    private String payReleaseHost;
    //互斥登录
    private boolean onlyDeviceCheck;
    //登录互斥检查间隔
    private long onlyDeviceInterval;
    //互斥回调
    private OnlyDeviceCheckCallback checkCallback;

    /**
     * The anonymous TypeToken subclass captures List<BabyInfo> as a runtime Type, which a class
     * literal cannot express, so the elements are built as BabyInfo. An empty stored string clears
     * the list to null rather than to an empty list.
     */
    public void loadBabyInfoList() {
        String json = ConfigStore.getInstance().getString("baby_info_data", "");
        if (!TextUtils.isEmpty(json)) {
            babyInfoList = GsonUtils.fromJson(json, new TypeToken<List<BabyInfo>>() {
            }.getType());
        } else {
            babyInfoList = null;
        }
    }

    /**
     * Unlike the pay and personal hosts, this one has no debug variant and no built-in default.
     * With nothing set it returns an empty string and adds no slash. A stored "api/v1" comes back
     * as "api/v1/", and that slashed form is kept in the field.
     */
    protected String getOrderReleaseHost() {
        if (TextUtils.isEmpty(orderReleaseHost)) {
            orderReleaseHost = ConfigStore.getInstance().getString("spf_order_release_host", "");
        }
        if (!TextUtils.isEmpty(orderReleaseHost) && !orderReleaseHost.endsWith("/")) {
            orderReleaseHost = orderReleaseHost + "/";
        }
        return orderReleaseHost;
    }

    public void loadUser() {
        String json = ConfigStore.getInstance().getString("login_user_data", "");
        if (!TextUtils.isEmpty(json)) {
            user = GsonUtils.fromJson(json, UserBean.class);
        } else {
            user = null;
        }
    }

    /**
     * 设置登录互斥
     */
    protected void saveOnlyDeviceCheck(boolean onlyDeviceCheck, long onlyDeviceInterval, OnlyDeviceCheckCallback checkCallback) {
        this.onlyDeviceCheck = onlyDeviceCheck;
        ConfigStore.getInstance().putBoolean("spf_personal_check_only_device", onlyDeviceCheck);
        // The in-memory interval is at least 15000 ms: 5000 becomes 15000, while 60000 stays
        // 60000. The store line below receives the unclamped argument, and getOnlyDeviceInterval
        // clamps again when it reads it.
        this.onlyDeviceInterval = Math.max(onlyDeviceInterval, 1000 * 15);
        ConfigStore.getInstance().putLong("spf_personal_check_only_device_interval", onlyDeviceInterval);
        this.checkCallback = checkCallback;
    }

    /**
     * 设置debug模式
     */
    protected void setDebugMode(boolean debug) {
        this.debugMode = debug;
    }


    @Override
    public UserBean getUser() {
        return user;
    }

    /**
     * The debug flag picks which pair of field and store key is used. An empty field is filled
     * from ConfigStore, falling back to a built-in address. The slashed result is cached, so later
     * calls skip the store until a setter replaces the field.
     */
    protected String getPayHost() {
        if (debugMode) {
            if (TextUtils.isEmpty(payDebugHost)) {
                payDebugHost = ConfigStore.getInstance().getString("spf_pay_debug_host", "https://payapi.development.platform.jalnoren.com");
            }
            if (!payDebugHost.endsWith("/")) {
                payDebugHost += "/";
            }
            return payDebugHost;
        } else {
            if (TextUtils.isEmpty(payReleaseHost)) {
                payReleaseHost = ConfigStore.getInstance().getString("spf_pay_release_host", "https://payapi.jalnoren.com");
            }
            if (!payReleaseHost.endsWith("/")) {
                payReleaseHost += "/";
            }
            return payReleaseHost;
        }
    }


    /**
     * Writing both the field and ConfigStore makes the new host take effect at once and survive a
     * restart; the other host setters follow the same pattern.
     */
    protected void setPersonalDebugHost(String personalDebugHost) {
        this.personalDebugHost = personalDebugHost;
        ConfigStore.getInstance().putString("spf_personal_debug_host", personalDebugHost);
    }

    protected long getOnlyDeviceInterval() {
        // Reads the stored value rather than the in-memory field, never below 15000 ms. It falls
        // back to 15000 ms when nothing was saved.
        return Math.max(ConfigStore.getInstance().getLong("spf_personal_check_only_device_interval", 1000 * 15), 1000 * 15);
    }

    /**
     * Only the flag is restored here. The check callback lives only in memory and stays null until
     * saveOnlyDeviceCheck is called in this process.
     */
    protected boolean loadOnlyDeviceCheck() {
        onlyDeviceCheck = ConfigStore.getInstance().getBoolean("spf_personal_check_only_device", false);
        return onlyDeviceCheck;
    }

    @Override
    public List<BabyInfo> getBabyInfoList() {
        return babyInfoList;
    }

    protected void setPersonalReleaseHost(String personalReleaseHost) {
        this.personalReleaseHost = personalReleaseHost;
        ConfigStore.getInstance().putString("spf_personal_release_host", personalReleaseHost);
    }

    /**
     * The developer module counts only if the module registered as "developer" is a
     * DeveloperModule; otherwise setLocalAddress stays false. Debug mode with no local address
     * gives the debug host. Every other combination, such as debug mode with a local address set,
     * gives the release host.
     */
    protected String getPersonalHost() {
        BaseModule module = BaseCore.getModule("developer");
        boolean setLocalAddress = false;
        if (module instanceof DeveloperModule) {
            setLocalAddress = ((DeveloperModule) module).isSetLocalAddress();
        }
        if (debugMode && !setLocalAddress) {//调试模式下使用debug地址，除非开发者模块另有设置
            if (TextUtils.isEmpty(personalDebugHost)) {
                personalDebugHost = ConfigStore.getInstance().getString("spf_personal_debug_host", "http://udb.Development.platform.jalnoren.com/");
            }
            if (!personalDebugHost.endsWith("/")) {
                personalDebugHost += "/";
            }
            return personalDebugHost;
        } else {
            if (TextUtils.isEmpty(personalReleaseHost)) {
                personalReleaseHost = ConfigStore.getInstance().getString("spf_personal_release_host", "https://udb.jalnoren.com/");
            }
            if (!personalReleaseHost.endsWith("/")) {
                personalReleaseHost += "/";
            }
            return personalReleaseHost;
        }
    }

    protected void setOrderReleaseHost(String orderReleaseHost) {
        this.orderReleaseHost = orderReleaseHost;
        ConfigStore.getInstance().putString("spf_order_release_host", orderReleaseHost);
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    protected void setPayDebugHost(String payDebugHost) {
        this.payDebugHost = payDebugHost;
        ConfigStore.getInstance().putString("spf_pay_debug_host", payDebugHost);
    }

    protected OnlyDeviceCheckCallback getCheckCallback() {
        return checkCallback;
    }

    protected void setPayReleaseHost(String payReleaseHost) {
        this.payReleaseHost = payReleaseHost;
        ConfigStore.getInstance().putString("spf_pay_release_host", payReleaseHost);
    }

}
