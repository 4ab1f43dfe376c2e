package com.ralbetec.android.base.module;

/**
 * The int constants 0, 1 and 2 have the same values as IDomain.DomainType.getStateValue().
 */
public interface IDeveloper extends IBaseDeveloper{

    /**
     * 内部调试
     */
    int DOMAIN_TYPE_INTERNAL_DEBUG = 0;

    /**
     * 外部调试
     */
    int DOMAIN_TYPE_EXTERNAL_DEBUG = 1;

    /**
     * 发布
     */
    int DOMAIN_TYPE_RELEASE = 2;


    //<editor-fold desc="Setting">

    //<editor-fold desc="--------BCP-----APP----Domain----设置---->">

    /**
     * 获取当前APP的域名类型
     *
     * @return 当前APP的域名类型
     */
    int getAppDomainType();

    /**
     * 设置App的域名类型
     *
     * {@link #DOMAIN_TYPE_INTERNAL_DEBUG}
     * {@link #DOMAIN_TYPE_EXTERNAL_DEBUG}
     * {@link #DOMAIN_TYPE_RELEASE}
     * @param domainType App域名类型
     */
    void setAppDomain(int domainType);

    /**
     *
     * @param domainType domain type for app
     */
    void setAppDomain(IDomain.DomainType domainType);
    //</editor-fold>

    //<editor-fold desc="--------BCP-----APP----Domain-----Local----->">

    /**
     * 获取App内部调试域名
     * @return App内部调试域名
     */
    String getInternalDebugAppDomain();

    /**
     * 设置App内部调试域名
     * @param domain App内部调试域名
     */
    void setInternalDebugAppDomain(String domain);

    /**
     * 获取App外部调试域名
     * @return App外部调试域名
     */
    String getExternalDebugAppDomain();

    /**
     * 设置App外部调试域名
     * @param domain App外部调试域名
     */
    void setExternalDebugAppDomain(String domain);

    /**
     * 获取App发布域名
     * @return App发布域名
     */
    String getReleaseAppDomain();

    /**
     * 设置App发布域名
     * @param domain App发布域名
     */
    void setReleaseAppDomain(String domain);
    //</editor-fold>

    //<editor-fold desc="--------BCP-----APP----Domain----getDomainUrl---->">

    /**
     * 获取当前APP的域名
     *
     * @return 当前APP的域名
     */
    String getAppDomainUrl();
    //</editor-fold>

    //<editor-fold desc="--------BCP-----APP----Domain----getDomainType---->">

    /**
     * 获取当前APP的域名类型
     *
     * @return 当前APP的域名类型
     */
    IDomain.DomainType getAppDomainTypeEnum();
    //</editor-fold>

    //<editor-fold desc="--------BCP-----ConfigDomain----设置---->">

    /**
     * 获取当前ConfigDomain的域名类型
     *
     * @return 当前ConfigDomain的域名类型
     */
    int getConfigDomainType();

    /**
     * 设置ConfigDomain的域名类型
     *
     * @param domainType ConfigDomain的域名类型
     */
    void setConfigDomain(int domainType);
    //</editor-fold>

    //<editor-fold desc="--------BCP-----ConfigDomain----Local--->">

    /**
     * 获取Config内部调试域名
     * @return Config内部调试域名
     */
    String getInternalDebugConfigDomain();

    /**
     * 设置Config内部调试域名
     * @param domain Config内部调试域名
     */
    void setInternalDebugConfigDomain(String domain);

    /**
     * 获取Config外部调试域名
     * @return Config外部调试域名
     */
    String getExternalDebugConfigDomain();

    /**
     * 设置Config外部调试域名
     * @param domain Config外部调试域名
     */
    void setExternalDebugConfigDomain(String domain);

    /**
     * 获取Config发布域名
     * @return Config发布域名
     */
    String getReleaseConfigDomain();

    /**
     * 设置Config发布域名
     * @param domain Config发布域名
     */
    void setReleaseConfigDomain(String domain);
    //</editor-fold>

    //<editor-fold desc="--------BCP-----ConfigDomain----getDomainUrl---->">

    /**
     * 获取当前ConfigDomain的域名
     *
     * @return 当前ConfigDomain的域名
     */
    String getConfigDomainUrl();
    //</editor-fold>

    //<editor-fold desc="--------BCP-----MediaDomain----设置---->">

    /**
     * 获取当前 MediaDomain 的域名类型
     *
     * @return 当前 MediaDomain 的域名类型
     */
    int getMediaDoMainType();

    /**
     * 设置 MediaDomain 的域名类型
     *
     * @param domainType MediaDomain 的域名类型
     */
    void setMediaDomain(int domainType);
    //</editor-fold>

    //<editor-fold desc="--------BCP-----MediaDomain----Local----->">

    /**
     * 获取 MediaDomain 内部调试域名
     * @return MediaDomain 内部调试域名
     */
    String getInternalDebugMediaDomain();

    /**
     * 设置 MediaDomain 内部调试域名
     * @param domain MediaDomain 内部调试域名
     */
    void setInternalDebugMediaDomain(String domain);

    /**
     * 获取 MediaDomain 外部调试域名
     * @return MediaDomain 外部调试域名
     */
    String getExternalDebugMediaDomain();

    /**
     * 设置 MediaDomain 外部调试域名
     * @param domain MediaDomain 外部调试域名
     */
    void setExternalDebugMediaDomain(String domain);

    /**
     * 获取 MediaDomain 发布域名
     * @return MediaDomain 发布域名
     */
    String getReleaseMediaDomain();

    /**
     * 设置 MediaDomain 发布域名
     * @param domain MediaDomain 发布域名
     */
    void setReleaseMediaDomain(String domain);
    //</editor-fold>

    //<editor-fold desc="--------BCP-----MediaDomain----getDomainUrl---->">

    /**
     * 获取当前 MediaDomain 的域名
     *
     * @return 当前 MediaDomain 的域名
     */
    String getMediaDomainUrl();
    //</editor-fold>

    //<editor-fold desc="--------BCP-----App----getAppVersion---->">

    /**
     * 设置 App 版本信息
     *
     * @param appVersion App 版本信息
     */
    void setBcpAppVersion(String appVersion);
    //</editor-fold>

    //<editor-fold desc="--------BCP-----Developer----getIsDeveloper---->">
    /**
     * 设置是否是开发者模式
     * @param isDeveloper 是否是开发者模式
     */
    void setDeveloper(boolean isDeveloper);
    //</editor-fold>

    //<editor-fold desc="--------BCP-----Developer---地址类型开关--->">

    /**
     * 设置是否是外网调试模式
     * @param isDebug   是否是外网调试模式
     */
    void setIsDebug(boolean isDebug);

    //</editor-fold>

    //<editor-fold desc="--------BCP-----Developer---初始化信息开关--->">

    /**
     * 设置设备初始化信息
     * @param showDeviceInitInfo  设备初始化信息
     */
    void setDeviceInitInfo(String showDeviceInitInfo);

    /**
     * 获取设备初始化信息
     * @return 设备初始化信息
     */
    String getDeviceInitInfo();
    //</editor-fold>

    //<editor-fold desc="--------BCP-----Developer----getSwitch---->">


    /**
     * 根据 keyCode 判断对应的额外开关是否打开
     * @param keyCode 开关的key
     * @return boolean
     */
    boolean isExtraSwitchOpened(String keyCode);

    /**
     * 关闭XXTea加密模式
     *
     * @param close true-关闭
     */
    void setCloseXXTEncryptMode(boolean close);
    //</editor-fold>

    //<editor-fold desc="--------BCP-----Developer-----开发者模式-开关灯模式-------->">

    /**
     * 开发者模式，开关灯
     */
    void setDeveloperBean();

    /**
     * 用户设置广告日志开关
     *
     * @param showLog bool
     */
    void setShowAdLog(boolean showLog);

    /**
     * 用户设置友盟日志开关
     *
     * @param showLog bool
     */
    void setShowUmengLog(boolean showLog);

    /**
     * 用户设置日志开关
     *
     * @param showLog bool
     */
    void setShowAppLog(boolean showLog);

    /**
     * 用户设置接口日志开关
     *
     * @param showLog bool
     */
    void setShowApiLog(boolean showLog);

    /**
     * 设置广告SDK环境为测试环境
     *
     * @param enable bool
     */
    void setShowDebugAdData(boolean enable);

    /**
     * 根据key获取持久化信息
     * @param key 信息的key
     */
    Long getDevelopValue(String key);
    //</editor-fold>
    //</editor-fold>
}
