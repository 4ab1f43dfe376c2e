/*
 * Holds the app, SDK and device fields that Gson serializes under the names in each
 * @SerializedName. processBaseHeader fills them from the static AiolosConfig values, LanguageUtil,
 * NetworkUtil, the default Locale and TimeUtils, and the setters only store values. Until
 * processBaseHeader runs, every field except headVerID is null. Calling it again refreshes the
 * values that change at runtime, such as network type and language.
 */
package com.jalnoren.aiolos.pojo;

import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.util.NetworkUtil;
import com.jalnoren.aiolos.util.TimeUtils;
import com.google.gson.annotations.SerializedName;
import com.ralbetec.android.base.util.LanguageUtil;

import java.util.Locale;

public class AiolosBaseHeader {

    /**
     * 项目编号
     */
    @SerializedName("ProjectID")
    private String projectID;
    /**
     * 产品编号
     */
    @SerializedName("ProductID")
    private String productID;
    /**
     * 数据版本号
     */
    @SerializedName("HeadVerID")
    private String headVerID = "20";
    /**
     * appkey
     */
    @SerializedName("Appkey")
    private String appKey;
    /**
     * 包名
     */
    @SerializedName("PackageName")
    private String packageName;
    /**
     * 游戏版本名称
     */
    @SerializedName("VerCode")
    private String verCode;
    /**
     * 游戏版本号
     */
    @SerializedName("VerID")
    private String verID;
    /**
     * 渠道号
     */
    @SerializedName("CHCode")
    private String chCode;
    /**
     * 是否 debug 模式
     */
    @SerializedName("IsDebug")
    private String isDebugModel;
    /**
     * sdk 版本名称
     */
    @SerializedName("SdkVer")
    private String sdkVer;
    /**
     * sdk 版本号
     */
    @SerializedName("SdkVerID")
    private String sdkVerID;
    /**
     * 系统平台（一级）
     */
    @SerializedName("PlatForm")
    private String platform;
    /**
     * 系统平台（二级）
     */
    @SerializedName("PlatForm2")
    private String platform2;
    /**
     * 系统类型1:ios，2:
     */
    @SerializedName("OSType")
    private String osType;
    /**
     * 屏幕的宽*屏幕的高
     */
    @SerializedName("Screen")
    private String screen;
    /**
     * 语言 1" ：中文，“2" ：英文，“3" ：繁体中文，“4”：韩文
     */
    @SerializedName("DeviceLang")
    private String deviceLang;
    /**
     * 当前 app 设置的语言 1" ：中文，“2" ：英文，“3" ：繁体中文，“4”：韩文
     */
    @SerializedName("AppLang")
    private String appLang;
    /**
     * 当前系统语言 1" ：中文，“2" ：英文，“3" ：繁体中文，“4”：韩文
     */
    @SerializedName("Lang")
    private String lang;
    /**
     * 系统版本
     */
    @SerializedName("OSVer")
    private String osVer;
    /**
     * OSSDK 版本名称
     */
    @SerializedName("OSSdkVer")
    private String osSdkVer;
    /**
     * 手机型号
     */
    @SerializedName("DeviceModel")
    private String deviceModel;
    /**
     * 设备类型 1：手机 2：平板
     */
    @SerializedName("DeviceType")
    private String deviceType;
    /**
     * 网络类型 1：wifi，2：4G，3：3G，4：2G，6：5G, 0：OTHER
     */
    @SerializedName("Net")
    private String net;
    /**
     * 国家 CN：中国
     */
    @SerializedName("Country")
    private String country;
    /**
     * 世界标准时间挫（0，1，2）日本韩国越南以东+，加拿大美国以西-
     */
    @SerializedName("TimeZone")
    private String timeZone;
    /**
     * 移动网络MCC码
     */
    @SerializedName("MCC")
    private String mcc;

    /**
     * Reads the config and device state at call time, so a header built later reflects the network
     * and locale as they are then. The steps are independent except that the try around the MCC
     * lookup comes last, so a failure there leaves every earlier field already set.
     */
    public void processBaseHeader() {
        setProjectID(AiolosConfig.projectId);
        setProductID(AiolosConfig.productId);
        setAppKey(AiolosConfig.appKey);
        setPackageName(AiolosConfig.packageName);
        setChCode(AiolosConfig.channelCode);
        setVerCode(AiolosConfig.verCode);
        setVerID(AiolosConfig.verId);
        // Only the debug case writes a value. When not in debug mode, isDebugModel keeps its prior
        // value, which is null on a new instance.
        if (AiolosConfig.isDebug) {
            setIsDebug("1");
        }
        // Fixed literals rather than config values. The id is the version name with its dots
        // removed.
        setSdkVer("11.0.3.10");
        setSdkVerID("110310");
        setPlatform(AiolosConfig.platform);
        setPlatform2(AiolosConfig.platform2);
        // Hard-coded here, not taken from AiolosConfig, so every header sends "2".
        setOsType("2");
        // Joins width and height with "*". For example, a width of 1080 and a height of 2340 give
        // "1080*2340".
        setScreen(AiolosConfig.screenWidth + "*" + AiolosConfig.screenHeight);
        setDeviceLang(AiolosConfig.deviceLang);
        //选择语言
        String appLanguage = LanguageUtil.getAppLanguage();
        // An empty or null app language leaves appLang untouched, null by default, instead of
        // storing an empty string.
        if (!TextUtils.isEmpty(appLanguage)) {
            setAppLang(appLanguage);
        }
        setLang(LanguageUtil.getLanguage());
        setOsVer(AiolosConfig.osVer);
        setOsSdkVer(AiolosConfig.osSdkVer);
        setDeviceModel(AiolosConfig.deviceModel);
        setDeviceType(AiolosConfig.deviceType);
        // Needs the context held by the AiolosCore singleton. The value is looked up fresh on each
        // call.
        setNet(NetworkUtil.getNetType(AiolosCore.getInstance().getContext()));
        // Takes the country code of the JVM's default locale, e.g. "CN". It can be an empty string
        // when that locale has no country.
        setCountry(Locale.getDefault().getCountry());
        setTimeZone(TimeUtils.getTimezoneOffsetSecondsString());
        // Any exception from the MNC lookup is printed and swallowed, so mcc keeps its previous
        // value and the header is still usable.
        try {
            setMcc(LanguageUtil.getMNC());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setProjectID(String projectId) {
        this.projectID = projectId;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setVerID(String verID) {
        this.verID = verID;
    }

    public void setChCode(String chCode) {
        this.chCode = chCode;
    }

    public void setIsDebug(String isDebugModel) {
        this.isDebugModel = isDebugModel;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setSdkVerID(String sdkVerID) {
        this.sdkVerID = sdkVerID;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatform2(String platform2) {
        this.platform2 = platform2;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setDeviceLang(String deviceLang) {
        this.deviceLang = deviceLang;
    }

    public void setAppLang(String appLang) {
        this.appLang = appLang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setOsSdkVer(String osSdkVer) {
        this.osSdkVer = osSdkVer;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }
}
