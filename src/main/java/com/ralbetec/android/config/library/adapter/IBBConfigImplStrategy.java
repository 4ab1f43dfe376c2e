/*
 * Provides the shared base for config services. It records package settings, holds four parsed
 * config beans, and reconciles server config entries with rows stored in the local database.
 * initModuleApp builds a BasicPackageInfoBean, saves it as JSON in SpUtil, notes app version
 * changes, opens the database module and adds a converter to BBNetwork; getBasicPackageInfoBean
 * falls back to that JSON copy when the field is empty. Subclasses pass server data, a map from
 * server class name to an entry list, to two places: handleConfigForBeans fills the beans, and
 * startConfigDataProcess sets each entry's showData flag. A stored random percentage draw is
 * reused while an entry's version is unchanged, so a device keeps its rollout result. Subclasses
 * create new rows through assmebleConfigData and can act on the flags through
 * handleAfterCalculateConfig.
 */
package com.ralbetec.android.config.library.adapter;

import android.text.TextUtils;

import com.ralbetec.android.base.util.L;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.android.config.library.BBConfig;
import com.ralbetec.android.config.library.IBBConfig;
import com.ralbetec.android.config.library.bean.BasicPackageInfoBean;
import com.ralbetec.android.config.library.bean.CommentConfigBean;
import com.ralbetec.android.config.library.bean.ConfigDataProcess;
import com.ralbetec.android.config.library.bean.GrayReleaseConfigBean;
import com.ralbetec.android.config.library.bean.PushConfigBean;
import com.ralbetec.android.config.library.bean.RequestResultParam;
import com.ralbetec.android.config.library.bean.ServerCommonBean;
import com.ralbetec.android.config.library.bean.UpdateConfigBean;
import com.ralbetec.android.config.library.interfaces.IConfigCallback;
import com.ralbetec.android.config.library.interfaces.IRequestResultCallback;
import com.ralbetec.android.config.library.network.convert.ConfigConverterFactory;
import com.ralbetec.android.db.DatabaseManager;
import com.ralbetec.android.db.IDatabase;
import com.ralbetec.android.util.AppUtils;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.network.BBNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 当前类功能描述：配置服务实现类
 */
public abstract class IBBConfigImplStrategy<T extends ConfigDataProcess, R> implements IBBConfig<R> {

    //更新实体类
    private UpdateConfigBean mUpdateConfigBean;
    //灰度实体类
    private GrayReleaseConfigBean mGrayReleaseConfigBean;
    //app评论配置实体类
    private CommentConfigBean mCommentConfigBean;
    //push配置实体类
    private PushConfigBean mPushConfigBean;
    //基础包信息实体类
    private BasicPackageInfoBean basicPackageInfoBean;
    //请求结果回调
    private IRequestResultCallback iRequestResultCallback;

    /**
     * 初始化模块（pad 默认为 false）
     *
     * @param packageType             母包大类型
     * @param isDebug                 是否调试
     * @param configDataProcessSwitch 配置文件的各个配置项数据处理逻辑开关
     */
    @Override
    public void initModuleApp(int packageType, boolean isDebug, boolean configDataProcessSwitch) {
        // Delegates with isPad fixed to false; note that in the four-argument overload isPad comes
        // before configDataProcessSwitch, so the two booleans shift position.
        initModuleApp(packageType, isDebug, false, configDataProcessSwitch);
    }

    /**
     * 初始化模块
     *
     * @param packageType             母包大类型
     * @param isDebug                 是否调试
     * @param configDataProcessSwitch 配置文件的各个配置项数据处理逻辑开关
     * @param isPad                   是否是pad
     */
    @Override
    public void initModuleApp(int packageType, boolean isDebug, boolean isPad, boolean configDataProcessSwitch) {
        initConfigModuleApp(packageType, isDebug, isPad, configDataProcessSwitch);
    }

    /**
     * 初始化配置服务Module
     *
     * @param packageType             母包大类型
     * @param isDebug                 是否调试
     * @param configDataProcessSwitch 配置文件的各个配置项数据处理逻辑开关
     * @param isPad                   是否是pad
     */
    private void initConfigModuleApp(int packageType, boolean isDebug, boolean isPad, boolean configDataProcessSwitch) {
        // The debug flag is set on BBConfig first and then read back into the bean, so the bean
        // mirrors whatever BBConfig.isDebug returns rather than the raw argument.
        BBConfig.getInstance().setDebug(isDebug);
        //根据是否调试选择服务器地址
        // The system property "config_base_url" points the config server elsewhere (this machine in runs and tests).
        String baseUrl = System.getProperty("config_base_url", isDebug ? "https://config-dev.example/" : "https://config.example/");
        basicPackageInfoBean = new BasicPackageInfoBean();
        basicPackageInfoBean.setDebug(BBConfig.getInstance().isDebug());
        basicPackageInfoBean.setPackageType(packageType);
        basicPackageInfoBean.setBaseUrl(baseUrl);
        basicPackageInfoBean.setPad(isPad);
        basicPackageInfoBean.setConfigDataProcessSwitch(configDataProcessSwitch);
        // The JSON copy is what getBasicPackageInfoBean restores from when the field is null, for
        // example when this instance was never initialized.
        SpUtil.getInstance().set("basicPackageInfoBean", GsonUtils.toJson(basicPackageInfoBean));
        //app版本变更时记录新的版本号
        boolean isUpdateConfigData = AppUtils.getAppVersionCode() != SpUtil.getInstance().get("app_version_code", 0);
        // The stored code defaults to 0, so a first launch counts as a change and saves the
        // current version code; within this method isUpdateConfigData is used only for this write.
        if (isUpdateConfigData)
            SpUtil.getInstance().set("app_version_code", AppUtils.getAppVersionCode());
        //初始化数据库
        try {
            // An exception while opening the database is only printed; initialization goes on and
            // the converter factory below is still added.
            DatabaseManager.getInstance().initModule("dbconfig_dataprocess", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each call to either initModuleApp overload reaches this line, so addConverterFactory is
        // called once per initialization.
        BBNetwork.getInstance().addConverterFactory(ConfigConverterFactory.create());

    }

    /**
     * 获取基础包信息
     *
     * @return 基础包信息bean
     */
    @Override
    public BasicPackageInfoBean getBasicPackageInfoBean() {
        // Restores lazily: the JSON saved by initialization or setConfigDataProcessSwitch is
        // parsed when present, and a default bean is built when nothing is stored or parsing
        // throws.
        if (basicPackageInfoBean == null) {
            try {
                String tempData = SpUtil.getInstance().get("basicPackageInfoBean", "");
                if (!TextUtils.isEmpty(tempData))
                    basicPackageInfoBean = GsonUtils.fromJson(tempData, BasicPackageInfoBean.class);
                else basicPackageInfoBean = new BasicPackageInfoBean();
            } catch (Exception e) {
                e.printStackTrace();
                basicPackageInfoBean = new BasicPackageInfoBean();
            }
        }
        return basicPackageInfoBean;
    }

    /**
     * 设置请求结果回调
     *
     * @param iRequestResultCallback 请求结果回调
     */
    @Override
    public void setRequestResultCallback(IRequestResultCallback iRequestResultCallback) {
        this.iRequestResultCallback = iRequestResultCallback;
    }


    /**
     * 设置是否执行各个配置项数据处理逻辑
     *
     * @param configDataProcessSwitch 是否执行各个配置项数据处理逻辑
     */
    @Override
    public void setConfigDataProcessSwitch(boolean configDataProcessSwitch) {
        // Does nothing while the field is null, so calling it before initModuleApp or
        // getBasicPackageInfoBean neither changes nor saves the switch.
        if (basicPackageInfoBean != null) {
            basicPackageInfoBean.setConfigDataProcessSwitch(configDataProcessSwitch);
            SpUtil.getInstance().set("basicPackageInfoBean", GsonUtils.toJson(basicPackageInfoBean));
        }
    }

    /**
     * 获取更新配置信息
     *
     * @return 更新信息bean
     */
    @Override
    public UpdateConfigBean getUpdateConfig() {
        // Holds what the last handleConfigForBeans produced; null before any parse, after
        // resetConfigBeans, or when the updateConfig entry failed.
        return mUpdateConfigBean;
    }

    /**
     * 获取灰度信息
     *
     * @return 灰度信息bean
     */
    @Override
    public GrayReleaseConfigBean getGrayReleaseConfig() {
        // Same lifecycle as the update bean, keyed by grayReleaseConfig.
        return mGrayReleaseConfigBean;
    }

    /**
     * 获取评论信息
     *
     * @return 评论信息bean
     */
    @Override
    public CommentConfigBean getCommentConfigBean() {
        // Same lifecycle, keyed by appCommentConfig in the server map.
        return mCommentConfigBean;
    }

    /**
     * 获取推送信息
     *
     * @return 推送信息bean
     */
    @Override
    public PushConfigBean getPushConfigBean() {
        // Same lifecycle, keyed by pushConfig in the server map.
        return mPushConfigBean;
    }

    /**
     * 处理请求结果
     *
     * @param result 服务器返回配置内容
     */
    protected void handleRequestResultCallback(String result, boolean isFile) {
        // With no callback registered the raw result is dropped without wrapping it in a
        // RequestResultParam.
        if (iRequestResultCallback == null)
            return;
        iRequestResultCallback.handle(RequestResultParam.build(result, isFile));
    }

    /**
     * 解析配置实体类
     *
     * @param serverData 服务器配置类名，配置实例集合映射体（key=配置服务器给的类名，value=配置实例集合）
     */
    protected synchronized void handleConfigForBeans(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverData) {
        // synchronized stops two calls on the same instance from overlapping; a null map returns
        // early and leaves the beans from the previous parse in place.
        if (serverData == null) {
            L.i("ConfigService", " gson server config fail ");
            return;
        }
        // Each of the four blocks reads only the first entry under its key. A missing key, an
        // empty list or a failed parse throws inside that block's try, so only that bean becomes
        // null and the other three are still parsed.
        try {
            mUpdateConfigBean = GsonUtils.fromJson(serverData.get("updateConfig").get(0).getData(), UpdateConfigBean.class);
            mUpdateConfigBean.setStartTime(serverData.get("updateConfig").get(0).getStartTime());
            mUpdateConfigBean.setEndTime(serverData.get("updateConfig").get(0).getEndTime());
        } catch (Exception e) {
            L.i("ConfigService", " gson update config fail ");
            mUpdateConfigBean = null;
        }
        try {
            mGrayReleaseConfigBean = GsonUtils.fromJson(serverData.get("grayReleaseConfig").get(0).getData(), GrayReleaseConfigBean.class);
            mGrayReleaseConfigBean.setStartTime(serverData.get("grayReleaseConfig").get(0).getStartTime());
            mGrayReleaseConfigBean.setEndTime(serverData.get("grayReleaseConfig").get(0).getEndTime());
        } catch (Exception e) {
            L.i("ConfigService", " gson gray release config fail ");
            mGrayReleaseConfigBean = null;
        }
        try {
            mCommentConfigBean = GsonUtils.fromJson(serverData.get("appCommentConfig").get(0).getData(), CommentConfigBean.class);
            mCommentConfigBean.setStartTime(serverData.get("appCommentConfig").get(0).getStartTime());
            mCommentConfigBean.setEndTime(serverData.get("appCommentConfig").get(0).getEndTime());
        } catch (Exception e) {
            L.i("ConfigService", " gson comment config fail ");
            mCommentConfigBean = null;
        }
        try {
            mPushConfigBean = GsonUtils.fromJson(serverData.get("pushConfig").get(0).getData(), PushConfigBean.class);
            mPushConfigBean.setStartTime(serverData.get("pushConfig").get(0).getStartTime());
            mPushConfigBean.setEndTime(serverData.get("pushConfig").get(0).getEndTime());
        } catch (Exception e) {
            L.i("ConfigService", " gson push config fail ");
            mPushConfigBean = null;
        }
    }

    /**
     * 重置配置实例
     */
    protected void resetConfigBeans() {
        // Clears all four beans, so every getter returns null until the next handleConfigForBeans.
        mUpdateConfigBean = null;
        mGrayReleaseConfigBean = null;
        mCommentConfigBean = null;
        mPushConfigBean = null;
    }

    /**
     * 开始处理ConfigId重复，版本号优先，XX%百分比等逻辑处理入口（默认）
     *
     * @param serverData 服务器配置类名，配置实例集合映射体（key=配置服务器给的类名，value=配置实例集合）
     * @param cPType     泛型中T类型本地实体类对应的class
     */
    protected void startConfigDataProcess(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverData, Class<T> cPType) {
        // Passes a null commonKey; it travels to handleAfterCalculateConfig, whose default form
        // ignores the key.
        startConfigDataProcess(null, serverData, cPType);
    }

    /**
     * 开始处理ConfigId重复，版本号优先，XX%百分比等逻辑处理入口（默认）
     *
     * @param commonKey  泛型中T类型本地实体类与配置服务器类名对应的key
     * @param serverData 服务器配置类名，配置实例集合映射体（key=配置服务器给的类名，value=配置实例集合）
     * @param cPType     泛型中T类型本地实体类对应的class
     */
    protected void startConfigDataProcess(String commonKey, ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverData, Class<T> cPType) {
        configDataProcess(commonKey, serverData, cPType);
    }

    /**
     * 配置处理逻辑入口(将服务器拿到的配置，跟本地配置实体类做处理)
     *
     * @param commonKey  泛型中T类型本地实体类与配置服务器类名对应的key
     * @param serverData 拿到的服务器数据
     * @param cPType     泛型参数的类类型
     */
    private void configDataProcess(String commonKey, ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverData, Class<T> cPType) {
        //数据测试开始时间
        L.e("\u6570\u636e\u6d4b\u8bd5", "\u65b9\u6cd5\u5f00\u59cb\u65f6\u95f4\uff1a" + System.currentTimeMillis());
        // Null or empty input returns before any database read, so stored rows and showData flags
        // stay untouched.
        if (serverData == null || serverData.isEmpty()) {
            L.e("\u6570\u636e\u6d4b\u8bd5", "\u65b9\u6cd5\u7ed3\u675f\u65f6\u95f4\uff1a" + System.currentTimeMillis());
            return;
        }
        //将数据库里面当前的配置信息全部拿出来（根据class分门别类）
        L.e("\u6570\u636e\u6d4b\u8bd5", "\u6570\u636e\u5e93\u8bfb\u6570\u636e\u5f00\u59cb\u65f6\u95f4\uff1a" + System.currentTimeMillis());
        // Loads every stored row of cPType and indexes it by configID. If two rows share an ID,
        // the later one replaces the earlier in the cache. New or redrawn percentage rows are
        // added here later, so the cache ends up as the set of rows to save.
        List<T> list = DatabaseManager.where("").find(cPType);
        ConcurrentHashMap<Integer, T> cache = new ConcurrentHashMap<>();
        if (list != null && !list.isEmpty()) {
            for (ConfigDataProcess configDataProcess : list) {
                cache.put(configDataProcess.getConfigID(), (T) configDataProcess);
            }
        }
        L.e("\u6570\u636e\u6d4b\u8bd5", "\u6570\u636e\u5e93\u8bfb\u6570\u636e\u7ed3\u675f\u65f6\u95f4\uff1a" + System.currentTimeMillis());
        //数据筛选开始
        L.e("\u6570\u636e\u6d4b\u8bd5", "\u6570\u636e\u7b5b\u9009\u5f00\u59cb\u65f6\u95f4\uff1a" + System.currentTimeMillis());
        //收集该需要删除的配置内容
        List<T> removeList = new ArrayList<>();
        for (Map.Entry<String, CopyOnWriteArrayList<ServerCommonBean>> entry : serverData.entrySet()) {
            CopyOnWriteArrayList<ServerCommonBean> value = entry.getValue();
            if (value == null || value.isEmpty())
                continue;
            // Four cases per entry. Unknown ID with isPercent 1 draws a result and adds a row.
            // Unknown ID otherwise is shown but not stored. Known ID with a new version redraws
            // when isPercent is 1, or is shown and queued for deletion otherwise. Same version
            // reuses the stored isShow. Example: stored row 7 at version 2 with isShow 0 gives
            // showData false while the server still sends version 2; at version 3 with isPercent 1
            // it is redrawn.
            for (ServerCommonBean serverCommonBean : value) {
                T configDataProcess = cache.get(serverCommonBean.getConfigID());
                if (configDataProcess == null) {
                    //不存在的配置
                    //是百分比的才会累计到数据库当中
                    if (serverCommonBean.getIsPercent() == 1) {
                        changeOrUpdateConfigData(cache, serverCommonBean, null);
                    } else {
                        serverCommonBean.setShowData(true);
                    }
                    continue;
                }
                //存在此配置项，判断是否需要更新数据
                if (configDataProcess.getConfigVerID() != serverCommonBean.getConfigVerID()) {
                    //如果是百分比的，直接计算结果更新数据库即可
                    if (serverCommonBean.getIsPercent() == 1) {
                        changeOrUpdateConfigData(cache, serverCommonBean, configDataProcess);
                    } else {
                        //非百分比的，移除原有配置项
                        serverCommonBean.setShowData(true);
                        removeList.add(configDataProcess);
                    }
                } else {
                    //版本号一致，直接使用数据库里面的配置百分比的结果即可
                    serverCommonBean.setShowData(configDataProcess.getIsShow() == 1);
                }
            }
        }
        // Runs after every entry's showData flag is final and before any database write, so the
        // hook sees the flags while new rows exist only in the cache.
        handleAfterCalculateConfig(commonKey, serverData);
        L.e("\u6570\u636e\u6d4b\u8bd5", "\u6570\u636e\u7b5b\u9009\u7ed3\u675f\u65f6\u95f4\uff1a" + System.currentTimeMillis());
        //数据库操作开始
        L.e("\u6570\u636e\u6d4b\u8bd5", "\u6570\u636e\u5e93\u64cd\u4f5c\u5f00\u59cb\u65f6\u95f4\uff1a" + System.currentTimeMillis());
        // Every cached row is saved, including rows loaded unchanged and rows queued in
        // removeList, which stay in the cache. The deletions below run after the saves, so queued
        // rows end up deleted.
        if (!cache.isEmpty()) {
            for (Map.Entry<Integer, T> entry : cache.entrySet()) {
                T configData = entry.getValue();
                if (configData == null)
                    continue;
                configData.save();
            }
            cache.clear();
        }

        // 删除版本已变更的非百分比配置项
        if (!removeList.isEmpty()) {
            // Rows are deleted by configid through the cPType table handle. If no
            // database is registered for that class, the deletes are skipped, yet removeList is
            // still cleared.
            IDatabase database = DatabaseManager.getInstance().getIDatabaseForClass(cPType);
            // When no database is registered for cPType, none of the queued rows are deleted, and
            // the list is cleared anyway.
            if (database != null) {
                for (T delete : removeList) {
                    database.deleteAll(cPType, "configid = ?", String.valueOf(delete.getConfigID()));
                }
            }
            removeList.clear();
        }
        L.e("\u6570\u636e\u6d4b\u8bd5", "\u6570\u636e\u5e93\u64cd\u4f5c\u7ed3\u675f\u65f6\u95f4\uff1a" + System.currentTimeMillis());
        L.e("\u6570\u636e\u6d4b\u8bd5", "\u65b9\u6cd5\u7ed3\u675f\u65f6\u95f4\uff1a" + System.currentTimeMillis());
    }

    /**
     * 更新或者改换配置项
     *
     * @param cache              配置内容缓存集合
     * @param serverCommonBean   配置内容实体类
     * @param existConfigDataBle 已存在的配置数据
     */
    protected void changeOrUpdateConfigData(ConcurrentHashMap<Integer, T> cache, ServerCommonBean serverCommonBean, T existConfigDataBle) {
        // A fresh draw happens only for percentage entries that are new or have a changed version.
        // Example: percentValue 30 and a draw of 45 give isShow 0 and showData false. The server's
        // ID, percent value and version then overwrite the existing row object in place, or a new
        // one from assmebleConfigData, and the row is put into the cache for saving.
        boolean isShow = calculatePercentage(serverCommonBean.getPercentValue());
        serverCommonBean.setShowData(isShow);
        if (existConfigDataBle == null) {
            existConfigDataBle = assmebleConfigData();
        }
        existConfigDataBle.setIsShow(isShow ? 1 : 0);
        existConfigDataBle.setConfigID(serverCommonBean.getConfigID());
        existConfigDataBle.setPercentValue(serverCommonBean.getPercentValue());
        existConfigDataBle.setConfigVerID(serverCommonBean.getConfigVerID());
        cache.put(serverCommonBean.getConfigID(), existConfigDataBle);
    }

    /**
     * 计算百分比
     *
     * @param percentValue 百分比
     * @return 计算之后的结果
     */
    private boolean calculatePercentage(int percentValue) {
        // randomNum falls in 0..99 and the result is true when it is below percentValue. For
        // example, percentValue 40 passes for draws 0 through 39, and any value of 100 or more
        // always passes.
        Random random = new Random();
        int randomNum = random.nextInt(100);
        return randomNum < percentValue;
    }

    /**
     * 处理计算完配置数据后的其他业务，子类可重写
     *
     * @param commonKey  泛型中T类型本地实体类与配置服务器类名对应的key
     * @param serverData 拿到的服务器数据
     */
    protected void handleAfterCalculateConfig(String commonKey, ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverData) {
        // Drops commonKey and forwards to the one-argument hook, so a subclass can override either
        // form; overriding this form without calling super skips the other.
        handleAfterCalculateConfig(serverData);
    }

    /**
     * 处理计算完配置数据后的其他业务，子类可重写
     *
     * @param serverData 拿到的服务器数据
     */
    protected void handleAfterCalculateConfig(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverData) {
    }

    /**
     * 组装配置数据对象
     */
    public abstract T assmebleConfigData();

    /**
     * Overrides the interface method with an empty body, so on this class it sends nothing and
     * never calls iConfigCallback; the three overloads below are empty in the same way.
     */
    @Override
    public void request(String object, IConfigCallback<R> iConfigCallback) {

    }

    @Override
    public void request(String object, String method, IConfigCallback<R> iConfigCallback) {

    }

    @Override
    public void request(IConfigCallback<R> iConfigCallback, String object) {

    }

    @Override
    public void request(IConfigCallback<R> iConfigCallback) {

    }
}
